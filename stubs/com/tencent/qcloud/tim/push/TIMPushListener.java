// Stand-in for Tencent TIM push / TUICore (com.tencent.qcloud, not served): hears arriving push messages.
package com.tencent.qcloud.tim.push;

public class TIMPushListener {
    public void onRecvPushMessage(TIMPushMessage message) {
    }

    public void onRevokePushMessage(String messageID) {
    }
}
