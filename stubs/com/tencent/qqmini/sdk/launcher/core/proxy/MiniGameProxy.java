// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): the host's answers to account/token trouble of a mini game.
// The defaults do nothing and answer "not handled".
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.content.Context;
import android.os.Bundle;

import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

public abstract class MiniGameProxy {

    public interface IMiniGameAccountCallback {
        void onResult(boolean success);
    }

    public interface IMiniGameInterceptorCallback {
        void onInterceptResult(boolean intercept);
    }

    public interface TokenRefreshCallback {
        void notifyResult(boolean success, Bundle data);
    }

    public void handleAccountInvalid(Context context, MiniAppInfo info, int reason, IMiniGameAccountCallback callback) {
    }

    public void handleShopStartGameInterceptor(String metaData, IMiniGameInterceptorCallback callback) {
        if (callback != null) callback.onInterceptResult(false);
    }

    public void handleShopStartGameResult(String metaData, int errCode, Bundle opensdkInfo) {
    }

    public boolean handleTokenInvalid(Context context, MiniAppInfo info, int reason, TokenRefreshCallback callback) {
        return false;
    }
}
