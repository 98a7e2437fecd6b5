package com.ld.sdk.charge.ui;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.ld.sdk.charge.listener.WebViewListener;

/** The "AndroidSdk" bridge of the payment page: it reads the charge and reports what the user did. */
public class PayWebViewJs {
    private final Activity activity;
    private final String payInfo;
    private final WebViewListener listener;

    public PayWebViewJs(Activity activity, String payInfo, WebViewListener listener) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.listener = listener;
    }

    /** The charge as JSON (appId, gameId, openUid, amount, appOrderId, token...). */
    @JavascriptInterface
    public String getPayInfo() {
        return payInfo;
    }

    @JavascriptInterface
    public void aliPay(String orderInfo) {
        activity.runOnUiThread(() -> listener.aliPay(orderInfo));
    }

    @JavascriptInterface
    public void wxPay(String url, String referer) {
        activity.runOnUiThread(() -> listener.wxPay(url, referer));
    }

    @JavascriptInterface
    public void paySuccess(String orderInfo) {
        activity.runOnUiThread(() -> listener.paySuccess(orderInfo));
    }

    @JavascriptInterface
    public void payFail(String desc) {
        activity.runOnUiThread(() -> listener.payFail(desc));
    }

    @JavascriptInterface
    public void payCancel() {
        activity.runOnUiThread(listener::payCancel);
    }

    @JavascriptInterface
    public void jumpUserCenter(String info) {
        activity.runOnUiThread(() -> listener.jumpUserCenter(info));
    }
}
