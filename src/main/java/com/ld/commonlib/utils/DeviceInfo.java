package com.ld.commonlib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Device identifiers. Hardware ids (IMEI, MAC) are not readable by apps on current Android, so
 * those give "" unless a device id was saved; the saved id (e.g. the OAID) is kept in the
 * "device_info" preferences.
 */
public class DeviceInfo {

    private static final String PREFS = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        try {
            Context context = LibApplicationUtils.getApplication();
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /** "" (apps can no longer read the MAC address). */
    public static String getMacAddress(Context context) {
        return "";
    }

    /** The saved device id, or "" (apps can no longer read the IMEI). */
    public static String getImeiCode(Context context) {
        if (context == null) {
            return "";
        }
        return prefs(context).getString(KEY_DEVICE_ID, "");
    }

    /** Saves deviceId; with overwrite false an id already saved is kept. */
    public static void saveDeviceId(Context context, String deviceId, boolean overwrite) {
        if (context == null || TextUtils.isEmpty(deviceId)) {
            return;
        }
        SharedPreferences sp = prefs(context);
        if (overwrite || TextUtils.isEmpty(sp.getString(KEY_DEVICE_ID, ""))) {
            sp.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
