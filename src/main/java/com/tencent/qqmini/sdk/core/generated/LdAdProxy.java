/*
 * Supplies the mini-app host with ad views that do nothing. The banner view has no view to return,
 * and the reward video view never loads or shows anything, so no ad is ever displayed.
 */
package com.tencent.qqmini.sdk.core.generated;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.proxy.AdProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.IGetAdPosInfo;

public class LdAdProxy extends AdProxy {
    private final String TAG = "LdAdProxy";

    @Override
    public AbsBannerAdView createBannerAdView(Activity activity,
            String appId,
            String adPosId,
            int adType, int autoSize,
            final IBannerAdListener bannerAdListener,
            Bundle extra,
            IMiniAppContext miniAppContext,
            IGetAdPosInfo getAdPosInfo) {

        // Every argument is ignored, including the banner listener. The anonymous view keeps no
        // state: loadAD and destroy are no-ops and getView returns null.
        return new AbsBannerAdView() {
            @Override
            public View getView() {
                return null;
            }

            @Override
            public void loadAD() {
            }

            @Override
            public void destroy(Context context) {

            }
        };
    }

    @Override
    public AbsRewardVideoAdView createRewardVideoAdView(Context context,
            String appId,
            String unitId,
            IRewardVideoAdListener listener,
            Bundle extra,
            IMiniAppContext miniAppContext) {

        // Neither the listener nor the unit id is kept, so callers get no load or show callbacks
        // from this view.
        return new AbsRewardVideoAdView() {
            @Override
            public void loadAD(Context context) {

            }

            @Override
            public void showAD(Context context, String unitId) {

            }
        };

    }
}
