/*
 * Intercepts static Settings.Secure string reads. The accessibility-services key is read from
 * Settings.Secure unchanged, and android_id is gated by PrivacyHooks consent: it returns "" before
 * consent and the DeviceIdCache value after.
 */
package com.ld.pluginlib.device;

import android.content.ContentResolver;
import android.provider.Settings;

public class SecureSettingsHooks {

    @HookMethod(targetClass = "android/provider/Settings$Secure", targetMethodOpcode = 184, hook = true)
    public static String getSecureSettingString(ContentResolver contentResolver, String key) {
        if(key.equals("enabled_accessibility_services")){
            return Settings.Secure.getString(contentResolver, "enabled_accessibility_services");
        }
        if (!"android_id".equals(key)) {
            return Settings.System.getString(contentResolver, key);
        }
        if (!PrivacyHooks.isPermitted("getAndroidId")) {
            String tag = PrivacyHooks.configTag;
            return "";
        }
        return DeviceIdCache.getInstance().getAndroidId(contentResolver);
    }
}
