package com.ld.sdk.charge.listener;

/** Hears the id of the order created for a charge. */
public interface PayOrderIdListener {
    void callback(String orderId);
}
