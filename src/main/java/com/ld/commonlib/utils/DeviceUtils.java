package com.ld.commonlib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Device and app facts used across the app. */
public class DeviceUtils {

    private static volatile String sOaid = "";

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(Context context, int dpValue) {
        return dip2px(context, (float) dpValue);
    }

    public static String getVerName(Context context) {
        return getVerName(context, false);
    }

    /**
     * The app's versionName; with withCode true it is followed by "." and the versionCode.
     */
    public static String getVerName(Context context, boolean withCode) {
        PackageInfo info = packageInfo(context);
        if (info == null || info.versionName == null) {
            return "";
        }
        return withCode ? info.versionName + "." + getVerCode(context) : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVerCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The advertising id (OAID) once the OAID task has read it, else "". */
    public static String getOAID() {
        return sOaid;
    }

    public static void setOAID(String oaid) {
        sOaid = oaid == null ? "" : oaid;
    }

    /** Now as "yyyy-MM-dd HH:mm:ss.SSS", for log lines. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
    }

    public static boolean isWeChatInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** true when running on an emulator whose model names MuMu. */
    public static boolean isMuMuEnum(boolean isEmulator, String model) {
        return isEmulator && model != null && model.toLowerCase(Locale.ROOT).contains("mumu");
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A tablet by configuration: screen layout large or bigger. */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The id analytics know this device by: the OAID when known, else the Android id. */
    public static String getUmengDeviceId() {
        return TextUtils.isEmpty(sOaid) ? DeviceInfo.getAndroidId() : sOaid;
    }

    /** The supported ABIs, comma separated, preferred first. */
    public static String getCPUABI() {
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }
}
