package com.ld.phonestore.network.entry;

/** WeChat OAuth tokens of the signed-in user (also the refresh_token answer). */
public class WxTokenInfo {
    public String thirdAccountAccessToken;
    public String thirdAccountOpenId;
    public String thirdAccountUnionId;
    public String thirdPlatformRefreshToken;
}
