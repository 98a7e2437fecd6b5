// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): keeps the open-platform settings.
package com.tencent.qqmini.minigame.opensdk;

import com.tencent.qqmini.minigame.opensdk.config.OpenSdkConfig;

public class OpenSdkLoginManager {
    private static OpenSdkConfig config;

    public static synchronized void init(OpenSdkConfig c) {
        config = c;
    }

    public static synchronized OpenSdkConfig getConfig() {
        return config;
    }
}
