package com.ld.game.entry;

/** Body of "my coupons" (paged, filtered by type and sorted). */
public class CouponBody2 {
    public int gameId;
    public String uid;
    public int type;
    public String deviceid;
    public String token;
    public String sort;
    public int current;
    public int size;
}
