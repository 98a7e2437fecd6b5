// Stand-in for MobTech ShareSDK (cn.sharesdk, not served): a message from WeChat.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public IMediaObject mediaObject;
    public String wxminiprogram_ext_msg;
}
