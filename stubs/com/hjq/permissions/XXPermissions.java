// Stand-in for XXPermissions (com.hjq.permissions, getActivity/XXPermissions): the permission request builder
// (with / permission / interceptor / unchecked / request) and the static checks. Permissions already granted
// are answered at once; the others are asked of the system through PermissionFragment.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private static IPermissionInterceptor sInterceptor;

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();
    private IPermissionInterceptor mInterceptor;

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public static void setInterceptor(IPermissionInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) if (!mPermissions.contains(p)) mPermissions.add(p);
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        for (String p : permissions) if (!mPermissions.contains(p)) mPermissions.add(p);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    /** Skips the library's manifest/target checks (the stand-in makes none). */
    public XXPermissions unchecked() {
        return this;
    }

    public void request(OnPermissionCallback callback) {
        IPermissionInterceptor interceptor = mInterceptor != null ? mInterceptor
                : sInterceptor != null ? sInterceptor : new IPermissionInterceptor() {
        };
        Activity activity = findActivity(mContext);
        List<String> permissions = new ArrayList<>(mPermissions);
        if (isGranted(mContext, permissions)) {
            interceptor.grantedPermissionRequest(activity, permissions, permissions, true, callback);
            interceptor.finishPermissionRequest(activity, permissions, true, callback);
            return;
        }
        if (activity == null) throw new IllegalArgumentException("The context is not an Activity");
        interceptor.launchPermissionRequest(activity, permissions, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Opens the app's settings page, where the user can grant what was refused. */
    public static void startPermissionActivity(Context context, String... permissions) {
        startPermissionActivity(context, permissions.length == 0 ? Collections.<String>emptyList() : Arrays.asList(permissions));
    }

    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
