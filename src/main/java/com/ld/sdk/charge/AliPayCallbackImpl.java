/*
 * Relays Alipay task outcomes. A cancel asks the payment page to handle it. A failure records the
 * description, marks the charge failed and closes the activity.
 */
package com.ld.sdk.charge;

import com.ld.sdk.charge.pay.AliPayCallback;

class AliPayCallbackImpl implements AliPayCallback {

    final WebPayListener webListener;

    AliPayCallbackImpl(WebPayListener listener) {
        this.webListener = listener;
    }

    @Override
    public void onSuccess(String info) {
    }

    @Override
    public void onCancel() {
        webListener.activity.callWebViewMethod("aliPayCancel()");
    }

    @Override
    public void onFailure(final String desc) {
        webListener.activity.payFailDesc = desc;
        webListener.activity.isPayFail = true;
        webListener.activity.quitAll();
    }
}
