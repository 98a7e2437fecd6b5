// Stand-in for MobTech ShareSDK (cn.sharesdk, not served): an app message from WeChat.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
    public String filePath;
}
