package com.ld.phonestore.network.entry;

import java.util.List;

/** A VIP upgrade: the levels reached, the amount paid, the upgrade prize and the VIP service contact. */
public class VipInfo {
    /** The levels reached by this upgrade; the first is the new level. */
    public List<VipUp> vipup;
    public int tnum;
    public VipUpgradePrize vipUpgradePrize;
    public SdkVipCsConfig sdkVipCsConfig;

    public static class VipUp {
        public int vipLevel;
    }

    /** Levels 1–6 get a coupon, levels 7–15 coins (lb, in hundreds). */
    public static class VipUpgradePrize {
        public Coupon coupon;
        public double lb;
    }

    public static class Coupon {
        /** 1 discount rate, 2 "threshold,amount", 4 amount in hundredths. */
        public int couponType;
        public String couponRight;
        /** Days the coupon stays valid. */
        public int minDate;
        public int couponQuantity;
    }

    /** The VIP customer-service contact: a WeChat QR image, name, account and an optional link. */
    public static class SdkVipCsConfig {
        public String vipCsWxUrl;
        public String vipCsName;
        public String vipCsWxAccount;
        public String customerLink;
    }
}
