package com.ld.ld_data_trace.core;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

/** One analytics channel the trace manager reports to (e.g. BaiduTracker). */
public abstract class Tracker {
    public abstract void initialize();

    public abstract void onResume(Context context);

    public abstract void onPause(Context context);

    public abstract void logEvent(String eventName);

    public abstract void logCustomEvent(String eventName, HashMap<String, Object> params);

    public abstract void logJsonEvent(String eventName, JSONObject params);

    public abstract void setBackgroundRequestEnabled(boolean enabled);

    public abstract void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void setActivateInterval(int activateInterval);

    public abstract void setPrintLog(boolean enabled);

    public abstract void setOaid(String oaid);

    public abstract void setPrivacyStatus(int status);
}
