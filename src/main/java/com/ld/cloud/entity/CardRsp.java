package com.ld.cloud.entity;

/** A cloud-phone card (device package) type. */
public class CardRsp {

    public int cardType;
    public String cardName;
}
