package com.ld.sdk.charge;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The payment page's client: WeChat pay links leave to WeChat; the page itself stays in the view. */
class PayWebViewClient extends WebViewClient {
    final ChargeActivityImpl activity;

    PayWebViewClient(ChargeActivityImpl activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return activity.startWXPay(url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
