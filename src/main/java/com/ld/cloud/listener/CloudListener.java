/*
 * Declares the callbacks the cloud module uses to reach into the host app: event reporting,
 * request signing, hosts for pay and service calls, navigation to web, login, phone binding and
 * other screens, animated drawables and typefaces. CloudNetApi reads getDefaultServiceHost from it
 * to pick its base URL.
 */
package com.ld.cloud.listener;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.LiveData;

import kotlin.Pair;

public interface CloudListener {
    String AD_RECHARGE = "ad_recharge";

    void init();

    /**
     * Event parameters are passed as key/value pairs. Values are untyped Objects.
     */
    void reportEvent(String eventId, Pair<String, Object>... params);

    void jumpWeb(Context context, String url, String title);

    void report(String eventId, Pair<String, Object>... params);

    /**
     * Takes a JSON string and returns a header value for it.
     */
    String getSignHeader(String json);

    void requestUpLoadSts();

    int getCurrentIndex();

    void jumpHelper();

    void jumpToLBFragment(Context context);

    String getPayHost();

    Drawable getResetDrawable();

    void playResetApngStart(Drawable resetDrawable);

    void jumpLogin();

    void jumpBindPhone();

    boolean hasBottomAd();

    void VerIfyId(Context context);

    LiveData<String> getLoginLiveData();

    void stopPlayGuideApng(Drawable guideApngDrawable);

    Drawable getGuideApngDrawable();

    String getDefaultServiceHost();

    void playGuideApngStart(Drawable guideApngDrawable);

    Typeface getTypeface(int textStyle);
}
