/*
 * Launches a mini app from a home-screen shortcut. Both a fresh start and a re-delivered intent go
 * through parseShortcutScheme, which reads the shortcut_appid extra, asks MiniSDK to open that app
 * and finishes the activity.
 */
package com.ld.phonestore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.tencent.qqmini.sdk.MiniSDK;

public class SchemeActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_scheme);
            parseShortcutScheme(getIntent());
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        try {
            super.onNewIntent(newIntent);
            // Handling the new intent here lets a shortcut tapped while this activity is still
            // alive start its app too.
            parseShortcutScheme(newIntent);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    private boolean parseShortcutScheme(Intent newIntent) {
        // A null intent returns false and leaves the activity open; otherwise it finishes and
        // returns true.
        if (newIntent == null) {
            return false;
        }

        String appid = newIntent.getStringExtra("shortcut_appid");
        MiniSDK.startMiniAppById(this, appid);
        finish();

        return true;
    }
}
