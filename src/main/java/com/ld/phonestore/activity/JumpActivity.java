/*
 * Turns an incoming ldminigame deep link into a mini-app launch. onCreate makes the window
 * transparent and reads the link and scene query parameters. If the account is logged in, it opens
 * the link through MiniSDK at once. Otherwise it stores the link in MiniGameManager.sLink and
 * opens SplashActivity. A missing intent or URI, or an empty link, just closes the activity.
 */
package com.ld.phonestore.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.ld.commonlib.utils.SPUtils;
import com.ld.phonestore.base.MiniGameManager;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk.account.AccountApiImpl;
import com.tencent.qqmini.sdk.MiniSDK;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.utils.DisplayUtil;

public class JumpActivity extends Activity {
    private static final String MINI_DEMO_SCHEMA = "ldminigame";
    private static final String TAG = "JumpActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // The status flag and the transparency change are applied before super.onCreate; a
            // failure inside DisplayUtil is only printed, so link handling still proceeds.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                DisplayUtil.setActivityTransparent(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            super.onCreate(savedInstanceState);

            Intent intent = getIntent();
            if (intent == null) {
                QMLog.e(TAG, "Failed to start mini app. intent is null");
                finish();
                return;
            }
            Uri uri = intent.getData();
            if (uri == null) {
                QMLog.e(TAG, "Failed to start mini app. uri is null");
                finish();
                return;
            }
            String scheme = uri.getScheme();
            // The scheme is compared case-insensitively, so an upper-case scheme also matches;
            // scene is only logged and not passed on.
            if (MINI_DEMO_SCHEMA.equalsIgnoreCase(scheme)) {
                String link = uri.getQueryParameter("link");
                String scene = uri.getQueryParameter("scene");
                QMLog.i(TAG, "Get link: " + link+",scene = "+scene);
                if (!TextUtils.isEmpty(link)) {
                    // 如果已登录，直接走小程序的调用逻辑，如未登录，跳转app页做登录处理
                    if (AccountApiImpl.getInstance().isLogin()) {
                        MiniSDK.startMiniAppByLink(this, link);
                        finish();
                    }else{
                        // Reads the key_login flag from the key_login_name preferences, defaulting
                        // to true when unset; false adds jump=true to the splash intent, true
                        // starts it with no extras.
                        Boolean key_login = (Boolean) SPUtils.get(MyApplication.getContext(), "key_login_name", "key_login", true);
                        // The link is kept in a static field before SplashActivity starts, because
                        // neither splash intent carries the link itself.
                        MiniGameManager.sLink = link;
                        if (key_login) {
                            startActivity(new Intent(JumpActivity.this, SplashActivity.class));
                            finish();
                        } else {
                            Intent intent1 = new Intent(JumpActivity.this, SplashActivity.class);
                            intent1.putExtra("jump", true);
                            startActivity(intent1);
                            finish();
                        }
                    }
                } else {
                    finish();
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        try {
            super.onNewIntent(newIntent);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }
}
