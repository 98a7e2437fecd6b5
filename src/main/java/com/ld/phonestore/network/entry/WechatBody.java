package com.ld.phonestore.network.entry;

/** Report of a WeChat mini-game the user opened. */
public class WechatBody {
    public String appId;
    public String userId;
}
