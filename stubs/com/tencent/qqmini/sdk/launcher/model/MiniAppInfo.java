// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): a mini game's description.
package com.tencent.qqmini.sdk.launcher.model;

public class MiniAppInfo {
    public String appId;
    public String name;
    public String iconUrl;
}
