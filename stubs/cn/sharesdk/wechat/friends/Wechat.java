// Stand-in for MobTech ShareSDK (cn.sharesdk, not served): the Wechat platform's name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
