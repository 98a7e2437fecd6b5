/*
 * Checks and requests two permissions: drawing over other apps and running this app's
 * accessibility service. The two check methods read system state and return a boolean. The two
 * open methods start a settings screen with startActivityForResult, so the caller's Activity gets
 * the given request code back. Nothing is cached, so every check reads the settings again.
 */
package com.ld.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ld.pluginlib.device.SecureSettingsHooks;

public class ServiceUtils {
    public static boolean canDrawOverlays(Activity context) {
        // Before API 23 there is no runtime overlay check here, so the method reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    public static boolean isAccessibilityServiceEnabled(Context context, String name) {
        // Builds the flattened component form "package/name". For example, package com.a with name
        // .Svc gives "com.a/.Svc", so name must be passed in the same form as the stored entry.
        String service = context.getPackageName() + "/" + name;
        try {
            // getInt throws when the setting is absent; the catch below turns that into false.
            int enabled = Settings.Secure.getInt(
                    context.getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            if (enabled == 1) {
                TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
                // The enabled list is one colon-separated string, and each entry is compared whole
                // and case-insensitively. For example, "com.a/.Svc:com.b/.X" matches "com.a/.svc"
                // on its first entry.
                String enabledServices = SecureSettingsHooks.getSecureSettingString(
                        context.getContentResolver(),
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                if (enabledServices != null) {
                    mStringColonSplitter.setString(enabledServices);
                    while (mStringColonSplitter.hasNext()) {
                        String componentName = mStringColonSplitter.next();
                        if (componentName.equalsIgnoreCase(service)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void openAccessibilityService(Activity context, int requestCode) {
        try {
            // If the accessibility settings screen cannot be started, the catch retries with the
            // top-level settings screen and the same request code.
            Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivityForResult(intent, requestCode);
        }
    }

    public static void openDrawOverlays(Activity context, int requestCode) {
        try {
            Intent intent = null;
            // From API 23 the intent opens this app's own overlay permission page through a
            // "package:" URI; any failure while starting it is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
            }
            context.startActivityForResult(intent, requestCode);
        } catch (Throwable e) {}
    }
}
