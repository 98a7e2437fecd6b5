package com.ld.cloud.entity;

import java.io.Serializable;

/**
 * One renewal price (cph/pay/get-price-list-by-device-type), shown on the item_ticket layout like
 * a purchase price. Prices are in fen, LD-coin prices in coins.
 */
public class RenewPacketBean implements Serializable {

    public int id;
    public int category;
    public String cornerMarker;//角标
    public String bitMarker;//雷币角标
    public long price;
    public long originalPrice;
    public long bitPrice;
    public long bitOriginal;
    public String name;
    public String description;
    public String bitIcon;
    public String bitContent;
    public boolean isSelect = false;
}
