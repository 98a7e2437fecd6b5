// Stand-in for Tencent TIM push / TUICore (com.tencent.qcloud, not served): the answer of a push call.
package com.tencent.qcloud.tim.push;

public class TIMPushCallback<T> {
    public void onSuccess(T data) {
    }

    public void onError(int errCode, String errMsg, T data) {
    }
}
