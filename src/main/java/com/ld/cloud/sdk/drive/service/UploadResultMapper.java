/*
 * RxJava mapper applied to the save-record response. If the response carries a code different from
 * LDApi's success code, it shows the server message as a toast through the SDK callback. It always
 * returns the UploadFileInfo given at construction, so downstream receives that info even when the
 * save failed.
 */
package com.ld.cloud.sdk.drive.service;

import com.ld.cloud.sdk.base.base.LDResult;
import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.ld.cloud.sdk.base.internal.LdCloudSdkCallBack;
import com.ld.cloud.sdk.base.net.LDApi;

import io.reactivex.functions.Function;

public final class UploadResultMapper implements Function {
    public final UploadFileInfo info;

    public UploadResultMapper(UploadFileInfo info) {
        this.info = info;
    }

    @Override
    public final Object apply(Object it) throws Exception {
        LDResult result = (LDResult) it;
        // 保存失败时提示服务端返回的信息
        if (result != null && result.getCode() != null) {
            Integer code = result.getCode();
            if (code.intValue() != LDApi.getInstance().getSuccessCode()) {
                LdCloudSdkCallBack cloudSdkCallBack = LDApi.getInstance().getLdCloudSdkCallBack();
                if (cloudSdkCallBack != null) {
                    String msg = result.getMsg();
                    if (msg != null) {
                        cloudSdkCallBack.showToast(msg);
                    }
                }
            }
        }

        return this.info;
    }
}
