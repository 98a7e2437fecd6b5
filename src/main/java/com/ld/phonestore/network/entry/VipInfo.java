package com.ld.phonestore.network.entry;

/** The user's VIP state shown on the month-card page. */
public class VipInfo {
    public int vipup;
    public int tnum;
    public String vipUpgradePrize;
    public String sdkVipCsConfig;
}
