package com.ld.sdk.charge.listener;

/** What the payment web page asks of the app (through {@link com.ld.sdk.charge.ui.PayWebViewJs}). */
public interface WebViewListener {
    void aliPay(String orderInfo);

    void wxPay(String url, String referer);

    void paySuccess(String orderInfo);

    void payFail(String desc);

    void payCancel();

    void jumpUserCenter(String info);
}
