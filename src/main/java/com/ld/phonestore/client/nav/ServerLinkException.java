/*
 * Wraps an exception raised while following an in-app link and reports it. handle logs the link
 * and shows a toast: a parameter-error message for NumberFormatException and a generic "jump
 * failed" message otherwise.
 */
package com.ld.phonestore.client.nav;

import android.net.Uri;

import com.ld.commonlib.utils.LogUtils;
import com.ld.phonestore.base.utils.ToastUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ServerLinkException extends Exception {

    private Exception mException;

    public ServerLinkException(Exception exception) {
        mException = exception;
    }

    public void handle(Uri uri) {

        try {

            if (mException != null) {
                mException.printStackTrace();
                // Logs the wrapped exception's cause, which is null for the
                // NumberFormatException("") thrown in handleNavGame.
                LogUtils.e(String.format("ServerLinkException 跳转出错(uri=%s\n),err=%s",uri.toString(), mException.getCause()));
                if (mException instanceof NumberFormatException) {
                    ToastUtils.showToastShortGravity("跳转链接参数错误");
                } else {
                    ToastUtils.showToastShortGravity("跳转出错");
                }
            } else {
                ToastUtils.showToastShortGravity("跳转出错");
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }
}
