// Stand-in for ByteDance AppLog (com.bytedance.applog, not served): start settings.
package com.bytedance.applog;

public class InitConfig {
    public final String appId;
    public final String channel;
    public int uriConfig;
    public boolean imeiEnable;
    public boolean autoTrackEnabled;
    public boolean logEnable;
    public boolean enablePlay;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) { this.uriConfig = uriConfig; }
    public void setImeiEnable(boolean enable) { this.imeiEnable = enable; }
    public void setAutoTrackEnabled(boolean enable) { this.autoTrackEnabled = enable; }
    public void setLogEnable(boolean enable) { this.logEnable = enable; }
    public void setEnablePlay(boolean enable) { this.enablePlay = enable; }
}
