package com.ld.sdk.charge.listener;

/**
 * Result of a payment: code 0 paid, 1 failed, 2 cancelled, 3 user centre asked, -4 real-name verification
 * needed, 1004 bad parameters; then uid, order id, order info and a message.
 */
public interface PayListener {
    void callback(int code, String uid, String orderId, String orderInfo, String msg);
}
