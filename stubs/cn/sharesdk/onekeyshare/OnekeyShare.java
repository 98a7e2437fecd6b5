// Stand-in for MobTech ShareSDK (cn.sharesdk, not served): the one-key share sheet. The stand-in reaches no platform: show()
// records the share (getShares) and answers the callback onError, as no share could be handed to a client app.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
    private static final List<String> shares = new ArrayList<>();
    private String platform;
    private String title;
    private String text;
    private String titleUrl;
    private String url;
    private String imageUrl;
    private Bitmap imageData;
    private boolean ssoDisabled;
    private boolean silentToast;
    private PlatformActionListener callback;

    public void setPlatform(String platform) { this.platform = platform; }
    public void setTitle(String title) { this.title = title; }
    public void setText(String text) { this.text = text; }
    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    public void setUrl(String url) { this.url = url; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setImageData(Bitmap bitmap) { this.imageData = bitmap; }
    public void disableSSOWhenAuthorize() { this.ssoDisabled = true; }
    public void setDisappearShareToast(boolean disappear) { this.silentToast = disappear; }
    public void setCallback(PlatformActionListener callback) { this.callback = callback; }

    public void show(Context context) {
        synchronized (shares) {
            shares.add(platform + ": " + title + " " + url);
        }
        if (callback != null) {
            Platform p = ShareSDK.getPlatform(platform);
            callback.onError(p, Platform.ACTION_SHARE, new IllegalStateException("no share client reachable"));
        }
    }

    public static List<String> getShares() {
        synchronized (shares) {
            return new ArrayList<>(shares);
        }
    }
}
