package com.ld.game.entry;

import java.io.Serializable;
import java.util.List;

/** A page of the user's coupons (also the answer of "receive coupon"). */
public class MyCouponBean implements Serializable {
    public int current;
    public int size;
    public int total;
    public int pages;
    public List<GameInfoBean.Coupon> records;
}
