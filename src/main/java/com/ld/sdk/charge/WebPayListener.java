/*
 * Handles the payment page's requests through the bridge that initWebView gives to PayWebViewJs.
 * Alipay and WeChat requests start native payment. Success, failure and cancel record the outcome
 * on ChargeActivityImpl and close it through quitAll, so that finish can report it.
 */
package com.ld.sdk.charge;

import com.ld.sdk.charge.alipay.AliPayTask;
import com.ld.sdk.charge.listener.WebViewListener;

class WebPayListener implements WebViewListener {
    final ChargeActivityImpl activity;

    WebPayListener(ChargeActivityImpl activity) {
        this.activity = activity;
    }

    @Override
    public void aliPay(String orderInfo) {
        new AliPayTask(activity.mActivity, orderInfo, new AliPayCallbackImpl(this)).pay();
    }

    @Override
    public void jumpUserCenter(String info) {
        // Reports code 3 directly with the info string rather than through the outcome fields,
        // then finishes the host activity.
        PayApiImpl.getInstance()
                .callBack(3, activity.chargeInfo.uid,
                        activity.mOrderBean == null ? "" : activity.mOrderId,
                        info, "支付取消", "");
        activity.mActivity.finish();
    }

    @Override
    public void payCancel() {
        activity.isPayCancel = true;
        activity.quitAll();
    }

    @Override
    public void payFail(String desc) {
        activity.isPayFail = true;
        activity.payFailDesc = desc;
        activity.quitAll();
    }

    @Override
    public void paySuccess(String orderInfo) {
        activity.mOrderInfo = orderInfo;
        activity.isPaySuccess = true;
        activity.quitAll();
    }

    @Override
    public void wxPay(String url, String referer) {
        activity.startWeChatH5Pay(url, referer);
    }
}
