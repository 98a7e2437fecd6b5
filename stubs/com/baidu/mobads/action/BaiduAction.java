// Stand-in for Baidu's ad-conversion SDK (com.baidu.mobads.action, not served): keeps the actions it is given
// (getLoggedActions) instead of sending them; actions before init or without privacy consent are dropped.
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BaiduAction {
    private static final List<String> actions = new ArrayList<>();
    private static boolean initialized;
    private static boolean printLog;
    private static int privacyStatus;
    private static String oaid;

    public static synchronized void init(Context context, long appId, String appKey) {
        initialized = true;
    }

    public static void logAction(String action) {
        logAction(action, null);
    }

    public static synchronized void logAction(String action, JSONObject params) {
        if (!initialized || privacyStatus != 1) return;
        String entry = action + (params == null ? "" : " " + params);
        actions.add(entry);
        if (printLog) Log.d("BaiduAction", entry);
    }

    public static synchronized List<String> getLoggedActions() {
        return new ArrayList<>(actions);
    }

    public static void enableBackgroundRequest(boolean enabled) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void setActivateInterval(Context context, int days) {
    }

    public static synchronized void setPrintLog(boolean enabled) {
        printLog = enabled;
    }

    public static synchronized void setOaid(String id) {
        oaid = id;
    }

    public static synchronized void setPrivacyStatus(int status) {
        privacyStatus = status;
    }
}
