// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): open-platform settings (QQ/WeChat app ids).
package com.tencent.qqmini.minigame.opensdk.config;

import android.content.Context;

public class OpenSdkConfig {
    public final boolean useOauth;
    public final String qqOpenAppId;
    public final String wxOpenAppId;
    public final Context context;

    private OpenSdkConfig(Builder b, Context context) {
        this.useOauth = b.useOauth;
        this.qqOpenAppId = b.qqOpenAppId;
        this.wxOpenAppId = b.wxOpenAppId;
        this.context = context;
    }

    public static class Builder {
        private boolean useOauth;
        private String qqOpenAppId;
        private String wxOpenAppId;

        public Builder setUseOauth(boolean useOauth) {
            this.useOauth = useOauth;
            return this;
        }

        public Builder setQqOpenAppId(String id) {
            this.qqOpenAppId = id;
            return this;
        }

        public Builder setWxOpenAppId(String id) {
            this.wxOpenAppId = id;
            return this;
        }

        public OpenSdkConfig build(Context context) {
            return new OpenSdkConfig(this, context);
        }
    }
}
