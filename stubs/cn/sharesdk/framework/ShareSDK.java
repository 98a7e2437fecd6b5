// Stand-in for MobTech ShareSDK (cn.sharesdk, not served): the platform registry.
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    /** The platform of that name (an unknown name gives a platform without client app). */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name)) return new Platform(name, "com.tencent.mm");
        if (QQ.NAME.equals(name) || QZone.NAME.equals(name)) return new Platform(name, "com.tencent.mobileqq");
        if (SinaWeibo.NAME.equals(name)) return new Platform(name, "com.sina.weibo");
        return new Platform(name, null);
    }
}
