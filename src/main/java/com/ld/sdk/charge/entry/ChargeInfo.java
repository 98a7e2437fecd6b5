package com.ld.sdk.charge.entry;

import android.util.Log;

/** One charge: who pays, what for and how much (amount in fen). */
public class ChargeInfo {
    public String username;
    public String uid;
    public String token;
    public String deviceId;
    public String appSecret;
    public String channel;
    public String sunChannel;
    public String gameId;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String amount;
    public String orderId;
    public String productId;
    public String productName;
    public String productDesc;
    public String payHost;
    public String payH5Host;
    public boolean isHideCoupon;
    public boolean isHideBitPay;
    public boolean isYunGame;

    /** Logs every field (the secret masked), e.g. when optional fields are missing. */
    public void dump() {
        Log.w("ChargeInfo", "username=" + username + ", uid=" + uid + ", deviceId=" + deviceId
                + ", appSecret=" + (appSecret == null ? null : "***") + ", channel=" + channel
                + ", sunChannel=" + sunChannel + ", gameId=" + gameId + ", serverId=" + serverId
                + ", serverName=" + serverName + ", roleId=" + roleId + ", roleName=" + roleName
                + ", amount=" + amount + ", orderId=" + orderId + ", productId=" + productId
                + ", productName=" + productName + ", productDesc=" + productDesc + ", payHost=" + payHost
                + ", payH5Host=" + payH5Host + ", isYunGame=" + isYunGame);
    }
}
