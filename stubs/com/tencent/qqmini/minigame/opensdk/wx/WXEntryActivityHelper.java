// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): turns a WeChat OAuth answer into a login.
package com.tencent.qqmini.minigame.opensdk.wx;

import com.tencent.qqmini.minigame.opensdk.OpenSdkLoginManager;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;

import org.json.JSONObject;

public class WXEntryActivityHelper {
    /** {access_token, expires_in (s), openid, unionid} → login of type 1 (WeChat); null when it has no token. */
    public static OpenSdkLoginInfo wxJsonToOpenSdkLoginInfo(String json) {
        try {
            JSONObject o = new JSONObject(json);
            String token = o.optString("access_token", "");
            if (token.isEmpty()) return null;
            String appId = OpenSdkLoginManager.getConfig() != null ? OpenSdkLoginManager.getConfig().wxOpenAppId : "";
            long expire = System.currentTimeMillis() + o.optLong("expires_in", 7200) * 1000;
            return new OpenSdkLoginInfo(appId, 1, o.optString("openid", ""), o.optString("unionid", ""), token, expire);
        } catch (Exception e) {
            return null;
        }
    }
}
