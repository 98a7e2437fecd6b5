/*
 * Drives the off-screen WeChat H5 page: each navigation goes to startWXPay, which opens WeChat pay
 * links outside and keeps the page from loading them, and any SSL error cancels the load.
 */
package com.ld.sdk.charge;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WxPayWebViewClient extends WebViewClient {
    final ChargeActivityImpl activity;

    WxPayWebViewClient(ChargeActivityImpl activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return activity.startWXPay(url);
    }


    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error){
        handler.cancel();
    }
}
