/*
 * Checked exception that carries an optional error code alongside its message; the code stays null
 * when built with the message-only constructor, and toString shows only the code, not the message.
 */
package com.ld.cloud.sdk.base.net;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class SmileException extends Exception {

    // 错误码
    private String code;

    public SmileException(String message) {
        super(message);
    }

    public SmileException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        try {
            this.code = code;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public String toString() {
        return "SmileException{" + "code='" + code + '\'' + '}';
    }
}
