// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): shares a mini game's card. The stand-in reaches no QQ/WeChat
// app: each share is recorded (getShares) and its ShareData answered "failed" (1), as no share target is present.
package com.tencent.qqmini.minigame.opensdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqmini.sdk.launcher.model.ShareData;

import java.util.ArrayList;
import java.util.List;

public class OpenSdkShareHelper {
    private final List<String> shares = new ArrayList<>();

    /** No QQ or WeChat app is there to take a share. */
    public boolean isShareTargetAvailable(Context context, int shareTarget) {
        return false;
    }

    public void shareToQQ(Activity activity, ShareData data) {
        record("qq", activity, data);
    }

    public void shareToQZone(Activity activity, ShareData data) {
        record("qzone", activity, data);
    }

    public void shareToWxSession(Activity activity, ShareData data) {
        record("wx_session", activity, data);
    }

    public void shareToWxTimeline(Activity activity, ShareData data) {
        record("wx_timeline", activity, data);
    }

    public void onShareActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public synchronized List<String> getShares() {
        return new ArrayList<>(shares);
    }

    private synchronized void record(String target, Activity activity, ShareData data) {
        shares.add(target + ":" + (data == null ? "" : data.title));
        if (data != null) data.notifyShareResult(activity, 1);
    }
}
