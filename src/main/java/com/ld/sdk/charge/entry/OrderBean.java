package com.ld.sdk.charge.entry;

/** Answer of the payment server to an order request: code 200 with the order, else msg tells why. */
public class OrderBean {
    public int code;
    public String msg;
    public DataBean dataBean;

    public static class DataBean {
        /** 0 created; -2 not created; -3 minor limit exceeded; -4 real-name verification needed. */
        public int state;
        public String orderId;
        /** Cashier page of the order. */
        public String url;
    }
}
