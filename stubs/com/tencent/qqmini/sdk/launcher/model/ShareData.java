// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): a share request from a mini game, with its result.
package com.tencent.qqmini.sdk.launcher.model;

import android.content.Context;

public class ShareData {
    /** 0 QQ, 1 Qzone, 2/5/6 QQ variants, 3 WeChat friends, 4 WeChat moments, or an extended item id. */
    public int shareTarget;
    public int shareItemId;
    public boolean shareInMiniProcess;
    public String title;
    public String summary;
    public String sharePicPath;
    public String targetUrl;
    /** Result handed back: 0 success, 1 failed, 2 cancelled; -1 while none. */
    public int shareResult = -1;

    public void notifyShareResult(Context context, int result) {
        this.shareResult = result;
    }
}
