// Stand-in for MobTech ShareSDK (cn.sharesdk, not served): the WechatMoments platform's name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
