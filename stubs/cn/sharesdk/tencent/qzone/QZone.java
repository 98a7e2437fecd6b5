// Stand-in for MobTech ShareSDK (cn.sharesdk, not served): the QZone platform's name.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
