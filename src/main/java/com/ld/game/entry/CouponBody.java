package com.ld.game.entry;

/** Body of "receive this coupon". */
public class CouponBody {
    public String couponId;
    public String gameId;
    public String deviceid;
    public String token;
    public String uid;
}
