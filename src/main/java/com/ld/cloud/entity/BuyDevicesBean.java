package com.ld.cloud.entity;

/** Answer of a buy or renew order (cph/pay/buy, cph/pay/renew): the order and where to pay it. */
public class BuyDevicesBean {

    public String orderId;
    public String payUrl;
    public long amount;
}
