/*
 * Connects the mini-app share menu to the open SDK share helper. createMoreItems builds the menu.
 * share sends each chosen target to QZone, a WeChat chat, WeChat Moments or QQ, and remembers the
 * activity and ShareData. onShareActivityResult later reports the result through that remembered
 * ShareData before passing it on to the helper. Targets that MoreItem accepts as extended item ids
 * also go to shareToOther, which shows toasts and, for item 1, builds a QQ-style Bundle.
 */
package com.tencent.qqmini.sdk.core.generated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ld.phonestore.wxapi.WXEntryActivity;
import com.tencent.qqmini.minigame.opensdk.share.OpenSdkShareHelper;
import com.tencent.qqmini.sdk.R;
import com.tencent.qqmini.sdk.launcher.core.proxy.ShareProxy;
import com.tencent.qqmini.sdk.launcher.model.ShareData;
import com.tencent.qqmini.sdk.launcher.ui.MoreItem;
import com.tencent.qqmini.sdk.launcher.ui.MoreItemList;
import com.tencent.qqmini.sdk.manager.LoginManager;
import com.tencent.qqmini.sdk.widget.MiniToast;

import java.util.ArrayList;

public class ShareProxyImpl extends ShareProxy {

    /**
     * Extended item ids compared with ShareData.shareItemId in shareToOther; only
     * OTHER_MORE_ITEM_1 has its own branch.
     */
    public static final int OTHER_MORE_ITEM_1 = 101;
    public static final int OTHER_MORE_ITEM_2 = 102;

    private static final String TAG = "ShareProxyImpl";

    private OpenSdkShareHelper mShareHelper = new OpenSdkShareHelper();

    /**
     * Set by share and read by onShareActivityResult. They hold only the latest share, so a result
     * is always reported against the last ShareData passed to share.
     */
    private Activity mActivity;
    private ShareData mShareData;

    @Override
    public boolean isShareTargetAvailable(Context context, int shareTarget) {
        return mShareHelper.isShareTargetAvailable(context, shareTarget);
    }

    @Override
    public ArrayList<MoreItem> createMoreItems(MoreItemList.Builder builder) {
        // The menu shows items in call order: WeChat friends, WeChat Moments, QQ, QZone, restart,
        // then settings.
        builder.addShareWxFriends("微信好友", R.drawable.mini_sdk_channel_wx_friend).addShareWxMoments("微信朋友圈", R.drawable.mini_sdk_channel_wx_moment).addShareQQ("QQ", R.drawable.mini_sdk_channel_qq).addShareQzone("QQ空间", R.drawable.mini_sdk_channel_qzone).addRestart("重启小程序", R.drawable.mini_sdk_restart_miniapp).addSettings("设置", R.drawable.mini_sdk_about);
        return builder.build();
    }

    @Override
    public int getDefaultShareTarget() {
        // Login type 1 gives target 3, which share routes to shareToWxSession. Any other login
        // type gives target 0, which share routes to shareToQQ.
        if (LoginManager.getInstance().getOpenSdkLoginInfo().getLoginType() != 1) {
            // 默认分享到QQ
            return 0;
        }
        // 其它默认分享到微信好友
        return 3;
    }

    @Override
    public void onShareActivityResult(int requestCode, int resultCode, Intent data) {
        // Before the first share call mShareData is null, so only the helper receives the result.
        if (mShareData != null) {
            mShareData.notifyShareResult(mActivity, resultCode);
        }
        mShareHelper.onShareActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void share(Activity activity, ShareData shareData) {
        this.mShareData = shareData;
        this.mActivity = activity;
        switch (shareData.shareTarget) {
            case 1:
                mShareHelper.shareToQZone(activity, shareData);
                break;
            case 3:
                // Both WeChat targets store the data in the static WXEntryActivity.sShareData
                // before calling the helper. Targets 1, 0, 2, 5 and 6 do not.
                WXEntryActivity.sShareData = shareData;
                mShareHelper.shareToWxSession(activity, shareData);
                break;
            case 4:
                WXEntryActivity.sShareData = shareData;
                mShareHelper.shareToWxTimeline(activity, shareData);
                break;
            case 0:
            case 2:
            case 5:
            case 6:
                mShareHelper.shareToQQ(activity, shareData);
                break;
        }
        // This check runs regardless of the switch, so a target that matches no case above is
        // handled only if MoreItem accepts it as an extended item id.
        if (MoreItem.isValidExtendedItemId(shareData.shareTarget)) {
            shareToOther(activity, shareData);
        }
    }

    public void shareToOther(Activity activity, ShareData shareData) {
        switch (shareData.shareItemId) {
            case OTHER_MORE_ITEM_1:
                // Item 1 does nothing unless shareInMiniProcess is set. When it is, the toast is
                // posted to the UI thread while the Bundle is built on the calling thread.
                if (shareData.shareInMiniProcess) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MiniToast.makeText(activity, "模拟第三方实现", Toast.LENGTH_LONG).show();
                        }
                    });
                    shareToOtherItem1(activity, shareData);
                }
                break;
            default:
                // Any other item id shows its toast directly on the calling thread.
                MiniToast.makeText(activity, "待第三方实现", Toast.LENGTH_LONG).show();
                break;
        }
    }

    private void shareToOtherItem1(Activity activity, ShareData shareData) {
        //**注意**:ShareData.shareInMiniProcess该字段用来区分是否需要在小游戏app内分享，如果需要，需要业务侧自己编码去实现，否则非小游戏app内分享。这里提供QQ结合示例。
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareData.title);
        String summary = shareData.summary;
        bundle.putString("summary", summary);
        bundle.putString("targetUrl", shareData.targetUrl);
        ArrayList<String> imageSet = new ArrayList<>();
        // imageUrl always holds exactly one entry, sharePicPath, even when that path is null.
        imageSet.add(shareData.sharePicPath);
        bundle.putStringArrayList("imageUrl", imageSet);
    }
}
