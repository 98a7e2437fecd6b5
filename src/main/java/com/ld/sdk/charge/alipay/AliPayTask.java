package com.ld.sdk.charge.alipay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ld.sdk.charge.pay.AliPayCallback;

/**
 * Pays an order with Alipay: the order info (an alipays:// or https link from the payment server) is handed
 * to the Alipay app. Without an app that takes it, the payment fails with a message.
 */
public class AliPayTask {
    private final Activity activity;
    private final String orderInfo;
    private final AliPayCallback callback;

    public AliPayTask(Activity activity, String orderInfo, AliPayCallback callback) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    public void pay() {
        if (orderInfo == null || orderInfo.isEmpty()) {
            callback.onFailure("订单信息错误");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(orderInfo));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            callback.onFailure("未安装支付宝");
            return;
        }
        activity.startActivity(intent);
    }
}
