package com.ld.sdk.charge.pay;

public interface AliPayCallback {
    void onSuccess(String info);

    void onCancel();

    void onFailure(String desc);
}
