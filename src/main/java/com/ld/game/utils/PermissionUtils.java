package com.ld.game.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Runtime-permission checks and requests.
 */
public class PermissionUtils {

    public static final int REQUEST_CODE = 0x1101;

    public static boolean checkPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app may write to shared storage (always true on scoped-storage Android). */
    public static boolean isSDCardPermission(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        }
        return checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Asks for the permissions not yet granted. When the user already turned one down and
     * showTip is set, the tip is shown so they know why it is asked again.
     */
    public static void requestPermissions(FragmentActivity activity, String[] permissions, boolean showTip, String tip) {
        if (activity == null || permissions == null || activity.isFinishing()) {
            return;
        }
        java.util.List<String> missing = new java.util.ArrayList<>();
        boolean deniedBefore = false;
        for (String permission : permissions) {
            if (!checkPermission(activity, permission)) {
                missing.add(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) activity, permission)) {
                    deniedBefore = true;
                }
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        if (showTip && deniedBefore && tip != null && !tip.isEmpty()) {
            Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }
}
