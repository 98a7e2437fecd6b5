// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): the ads a host gives mini games.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;

public abstract class AdProxy {

    public interface IBannerAdListener {
        void onADReceive();

        void onNoAD(int errCode, String errMsg);
    }

    public interface IRewardVideoAdListener {
        void onADLoad();

        void onNoAD(int errCode, String errMsg);

        void onADClose();
    }

    public abstract static class AbsBannerAdView {
        public abstract View getView();

        public abstract void loadAD();

        public abstract void destroy(Context context);
    }

    public abstract static class AbsRewardVideoAdView {
        public abstract void loadAD(Context context);

        public abstract void showAD(Context context, String unitId);
    }

    public abstract AbsBannerAdView createBannerAdView(Activity activity, String appId, String adPosId, int adType,
            int autoSize, IBannerAdListener listener, Bundle extra, IMiniAppContext miniAppContext,
            IGetAdPosInfo getAdPosInfo);

    public abstract AbsRewardVideoAdView createRewardVideoAdView(Context context, String appId, String unitId,
            IRewardVideoAdListener listener, Bundle extra, IMiniAppContext miniAppContext);
}
