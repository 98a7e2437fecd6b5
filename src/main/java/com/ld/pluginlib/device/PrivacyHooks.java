/*
 * Gates device-identifier reads behind a single consent flag. Every hook first calls isPermitted,
 * which returns the volatile privacyAgreed set by setPrivacyAgreed. Once permitted, a hook either
 * answers directly on Android 10 (API 29) and later or delegates to the DeviceIdCache singleton.
 * On API 29 and above, device-ID hooks substitute ANDROID_ID, read through an Application obtained
 * by reflection, while the IMEI and subscriber-ID hooks return "". Each HookMethod annotation
 * names the target class in slash-separated internal form, together with the call opcode.
 */
package com.ld.pluginlib.device;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentResolver;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Static replacements for device-identifier reads. Until setPrivacyAgreed(true), each returns ""
 * (or null for byte results, or an empty enumeration for addresses). After that, reads go
 * through DeviceIdCache.
 */
public class PrivacyHooks {
    public static final String PRIVACY_MESSAGE = "请先同意隐私协议";

    /**
     * JVM opcodes for invokevirtual and invokestatic, matching the targetMethodOpcode values on
     * the instance-method and static-method hooks below.
     */
    public static final int OPCODE_INVOKEVIRTUAL = 182;
    public static final int OPCODE_INVOKESTATIC = 184;

    public static final String TELEPHONY_MANAGER_CLASS = "android/telephony/TelephonyManager";
    public static final String PACKAGE_MANAGER_CLASS = "android/content/pm/PackageManager";
    public static final String WIFI_INFO_CLASS = "android/net/wifi/WifiInfo";
    public static final String NETWORK_INTERFACE_CLASS = "java/net/NetworkInterface";
    public static String configTag = "PrivacyConfig";

    /**
     * Volatile, so a change made by setPrivacyAgreed on one thread is seen by hooks running on
     * other threads.
     */
    private static volatile boolean privacyAgreed = false;

    static boolean isPermitted(String method) {
        boolean permitted = privacyAgreed;
        if (!permitted) {
            String content = "未同意隐私权限-" + method;
        }
        return permitted;
    }

    private static Application findApplication() {
        try {
            // Looked up by name at runtime. Any failure finding the class or method, or invoking
            // it, prints the trace and yields null.
            Class<?> cls = Class.forName("com.ld.commonlib.utils.LibApplicationUtils");
            Method method = cls.getDeclaredMethod("getApplication");
            return (Application) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    private static String getAndroidIdSafe() {
        String androidId = "";
        // Without an Application the result stays "", which callers treat as no identifier.
        Application application = findApplication();
        if (application != null) {
            androidId = DeviceIdCache.getInstance().getAndroidId(application.getContentResolver());
        }
        return androidId;
    }

    @HookMethod(targetClass = TELEPHONY_MANAGER_CLASS, targetMethodOpcode = 182, targetDesc = "", hook = true)
    @SuppressLint("HardwareIds")
    public static String getDeviceId(TelephonyManager telephonyManager) {
        if (!isPermitted("getDeviceId")) {
            return "";
        }
        // From Android 10 on, the device ID is replaced by ANDROID_ID, or by "" when no
        // Application is found.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String androidId = getAndroidIdSafe();
            if (!androidId.isEmpty()) {
                return androidId;
            }
            return "";
        }
        return DeviceIdCache.getInstance().getDeviceId(telephonyManager);
    }

    @HookMethod(targetClass = TELEPHONY_MANAGER_CLASS, targetMethodOpcode = 182, targetDesc = "", hook = true)
    @SuppressLint("HardwareIds")
    @RequiresApi(api = 23)
    public static String getDeviceIdForSlot(TelephonyManager telephonyManager, int slotIndex) {
        if (!isPermitted("getDeviceId")) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String androidId = getAndroidIdSafe();
            if (!androidId.isEmpty()) {
                return androidId;
            }
            return "";
        } else if (slotIndex == 1) {
            return DeviceIdCache.getInstance().getDeviceIdForSlot(telephonyManager);
        } else {
            return DeviceIdCache.getInstance().getDeviceId(telephonyManager);
        }
    }

    @HookMethod(targetClass = NETWORK_INTERFACE_CLASS, targetMethodOpcode = 182, targetDesc = "", hook = true)
    @SuppressLint("HardwareIds")
    public static byte[] getHardwareAddress(NetworkInterface networkInterface) {
        if (!isPermitted("getHardwareAddress")) {
            return null;
        }
        return DeviceIdCache.getInstance().getHardwareAddress(networkInterface);
    }

    @HookMethod(targetClass = TELEPHONY_MANAGER_CLASS, targetMethodOpcode = 182, targetDesc = "", hook = true)
    @RequiresApi(api = 26)
    public static String getImei(TelephonyManager telephonyManager) {
        if (!isPermitted("getImei")) {
            return "";
        }
        String iemi26 = "";
        // Android 10 and later get "" even after consent; earlier versions read through the
        // device-ID cache shared with getDeviceId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return iemi26;
        }
        return DeviceIdCache.getInstance().getImei(telephonyManager);
    }

    @HookMethod(targetClass = TELEPHONY_MANAGER_CLASS, targetMethodOpcode = 182, targetDesc = "", hook = true)
    @RequiresApi(api = 26)
    public static String getImeiForSlot(TelephonyManager telephonyManager, int slotIndex) {
        if (!isPermitted("getImei")) {
            return "";
        }
        String iemi26 = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return iemi26;
        } else if (slotIndex == 1) {
            return DeviceIdCache.getInstance().getImeiForSlot(telephonyManager);
        } else {
            return DeviceIdCache.getInstance().getImei(telephonyManager);
        }
    }

    @HookMethod(targetClass = NETWORK_INTERFACE_CLASS, targetMethodOpcode = 182, targetDesc = "", hook = true)
    @SuppressLint("HardwareIds")
    public static Enumeration<InetAddress> getInetAddresses(NetworkInterface addresses) {
        if (!isPermitted("getInetAddresses")) {
            // Before consent this returns an empty enumeration rather than null, so callers can
            // iterate it without a check.
            return Collections.emptyEnumeration();
        }

        return DeviceIdCache.getInstance().getInetAddresses(addresses);
    }

    @HookMethod(targetClass = WIFI_INFO_CLASS, targetMethodOpcode = 182, targetDesc = "", hook = true)
    @SuppressLint("HardwareIds")
    public static String getMacAddress(WifiInfo wifiInfo) {
        if (!isPermitted("getMacAddress")) {
            return "";
        }
        return DeviceIdCache.getInstance().getMacAddress(wifiInfo);
    }

    @HookMethod(targetClass = "android/provider/Settings$System", targetMethodOpcode = 184, targetDesc = "", hook = true)
    public static String getSettingsString(ContentResolver contentResolver, String key) {
        // Only android_id is gated; every other key passes straight to Settings.System, even
        // before consent.
        if (!"android_id".equals(key)) {
            return Settings.System.getString(contentResolver, key);
        }
        if (!isPermitted("getAndroidId")) {
            return "";
        }
        return DeviceIdCache.getInstance().getAndroidId(contentResolver);
    }

    @HookMethod(targetClass = TELEPHONY_MANAGER_CLASS, targetMethodOpcode = 182, targetDesc = "", hook = true)
    @SuppressLint("HardwareIds")
    public static String getSubscriberId(TelephonyManager telephonyManager) {
        if (!isPermitted("getSubscriberId")) {
            return "";
        }
        String subscriberId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return subscriberId;
        }
        return DeviceIdCache.getInstance().getSubscriberId(telephonyManager);
    }

    /**
     * Only the flag changes here. After consent is revoked, new hook calls return blanks, but
     * DeviceIdCache still holds any values read earlier.
     */
    public static void setPrivacyAgreed(boolean agreed) {
        privacyAgreed = agreed;
    }

    public static void setConfigTag(String tag) {
        configTag = tag;
    }
}
