/*
 * Handles account and token failures reported by the mini-game launcher, on top of the open SDK
 * base proxy. An invalid account triggers a logout and, one second later on the main thread, opens
 * the phone login page from the foreground activity. For token failure reason 2, if a saved WeChat
 * login file exists, it calls the WeChat OAuth refresh endpoint on a worker thread and waits for
 * it. It then reports the new login Bundle through the callback; all other paths fall back to the
 * base class. mCurrentRefreshToken, mBundle and isSuccess carry results from the worker thread
 * back to handleTokenInvalid.
 */
package com.tencent.qqmini.sdk.core.generated;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.commonlib.manager.AppActivityManager;
import com.ld.commonlib.utils.GsonUtil;
import com.ld.phonestore.base.MiniGameManager;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.login.fragment.AccountManagerFragment;
import com.ld.phonestore.login.utils.FileUtils;
import com.ld.phonestore.network.entry.WxTokenInfo;
import com.tencent.qqmini.minigame.opensdk.proxy.MimiGameOpenSdkInfoProxyImpl;
import com.tencent.qqmini.minigame.opensdk.wx.WXEntryActivityHelper;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniGameProxy;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;

import java.io.File;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class MiniGameProxyImpl extends MimiGameOpenSdkInfoProxyImpl {
    private final String TAG = "MiniGameProxyImpl";
    /**
     * Bound to the main looper so the delayed login redirect runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 当前玩游戏登录的refresh_token字符串
     **/
    private String mCurrentRefreshToken;

    @Override
    public void handleAccountInvalid(Context context,
            @Nullable MiniAppInfo updateMiniAppInfo, int reason,
            @Nullable final IMiniGameAccountCallback callback) {
        // The base handling runs first. The appId is recorded only when updated app info is given;
        // otherwise the earlier MiniGameManager.appId stays.
        super.handleAccountInvalid(context, updateMiniAppInfo, reason, callback);
        if (updateMiniAppInfo != null) {
            MiniGameManager.appId = updateMiniAppInfo.appId;
        }
        // Waits 1000 ms, then redirects only if a current activity exists and is neither destroyed
        // nor finishing. Otherwise nothing happens and no retry is scheduled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = AppActivityManager.getInstance().getCurrentActivity();
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    AccountManagerFragment.logout();
                    LoginManager.getInstance().jumpPhoneLoginPage(activity);
                }
            }
        }, 1000);
    }

    @Override
    public void handleShopStartGameInterceptor(String metaData,
            @NonNull IMiniGameInterceptorCallback callback) {
        super.handleShopStartGameInterceptor(metaData, callback);

    }

    @Override
    public void handleShopStartGameResult(String metaData, int errCode, @Nullable Bundle opensdkInfo) {
        super.handleShopStartGameResult(metaData, errCode, opensdkInfo);
    }

    /**
     * 当前微信登录信息
     **/
    private Bundle mBundle;

    private final String WX_APPID = "YOUR_WX_APP_ID";
    /**
     * Written by the worker thread in getThread and read after join in handleTokenInvalid.
     */
    private Boolean isSuccess = false;

    @Override
    public boolean handleTokenInvalid(Context context,
            @Nullable MiniAppInfo updateMiniAppInfo, int reason,
            @Nullable final TokenRefreshCallback callback) {
        // Cleared first so that a true value left by an earlier call cannot skip the refresh.
        isSuccess = false;
        switch (reason) {

            // Reason 1 does no work, so it reaches the isSuccess check with false and goes to the
            // base class; any reason other than 1 or 2 does the same.
            case 1:

                break;
            case 2:

                //如果已经微信登录，则直接刷新账号
                String wx_open_sdk_path = MyApplication.getContext().getFilesDir() + File.separator + "wx_open_sdk.txt";
                File wx_open_sdk_file = new File(wx_open_sdk_path);
                // When the saved file is missing, or its JSON does not map to WxTokenInfo, the
                // base class handles the refresh instead.
                if (wx_open_sdk_file.exists()) {
                    String jsonSdk = FileUtils.readFile(wx_open_sdk_path);
                    WxTokenInfo wxTokenInfo = GsonUtil.getDataInfo(jsonSdk, WxTokenInfo.class);
                    if (wxTokenInfo == null) {
                        return super.handleTokenInvalid(context, updateMiniAppInfo, reason, callback);
                    }

                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request.Builder request = new Request.Builder().get();
                    HttpUrl.Builder urlBuilder = HttpUrl.parse("https://api.weixin.qq.com/sns/oauth2/refresh_token").newBuilder();
                    urlBuilder.addQueryParameter("appid", WX_APPID);
                    urlBuilder.addQueryParameter("grant_type", "refresh_token");
                    // A token returned by an earlier successful refresh in this instance takes
                    // precedence over the one in the saved file, because getThread stores each
                    // newly returned refresh_token in mCurrentRefreshToken.
                    if (mCurrentRefreshToken != null && !mCurrentRefreshToken.isEmpty()) {
                        urlBuilder.addQueryParameter("refresh_token", mCurrentRefreshToken);
                    } else {
                        urlBuilder.addQueryParameter("refresh_token", wxTokenInfo.thirdPlatformRefreshToken);
                    }
                    request.url(urlBuilder.build());
                    // getThread has already started the request. join blocks the calling thread
                    // until the network call and parsing finish, so isSuccess and mBundle are
                    // settled before they are read below. An interrupt counts as failure.
                    Thread thread = getThread(callback, okHttpClient, request.build());
                    try {
                        thread.join();
                    } catch (InterruptedException e) {
                        isSuccess = false;
                    }
                } else {
                    return super.handleTokenInvalid(context, updateMiniAppInfo, reason, callback);
                }
        }
        // isSuccess becomes true only when callback is non-null and after mBundle has been
        // created. So a true result always calls notifyResult with the new login Bundle before
        // returning.
        if (isSuccess) {
            if (callback != null && mBundle != null) {
                callback.notifyResult(true, mBundle);
            }
            return true;
        }

        return super.handleTokenInvalid(context, updateMiniAppInfo, reason, callback);
    }

    @NonNull
    private Thread getThread(@Nullable TokenRefreshCallback callback, OkHttpClient okHttpClient, Request request) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String jsonData = "";
                try {
                    Response response = okHttpClient.newCall(request).execute();
                    // A fresh empty Bundle replaces the previous login info as soon as a response
                    // arrives, even if that response later turns out to be an error.
                    mBundle = new Bundle();
                    jsonData = response.body().string();
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // An error reply is recognised only by having both errcode and errmsg. Such a
                    // reply, an empty body, or a body the helper cannot convert into login info
                    // leaves isSuccess false.
                    boolean b = jsonObject.has("errcode") && jsonObject.has("errmsg");
                    if (!b) {
                        if (!jsonData.isEmpty()) {
                            jsonObject = new JSONObject(jsonData);
                            try {
                                if (jsonObject.has("refresh_token")) {
                                    // Stores the returned refresh token so the next refresh in
                                    // this instance sends it instead of the saved one.
                                    mCurrentRefreshToken = jsonObject.optString("refresh_token", "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            OpenSdkLoginInfo loginInfo = WXEntryActivityHelper.wxJsonToOpenSdkLoginInfo(jsonData);
                            if (loginInfo != null) {
                                mBundle.putParcelable("KEY_OPENSDKINFO", loginInfo);
                                if (callback != null) {
                                    isSuccess = true;
                                }
                            }
                        }
                    }

                } catch (Throwable e) {
                    // Any failure here, including a network error, a missing body or invalid JSON,
                    // ends as no success and the caller falls back to the base class.
                    isSuccess = false;
                }

            }
        });
        thread.start();
        return thread;
    }

}
