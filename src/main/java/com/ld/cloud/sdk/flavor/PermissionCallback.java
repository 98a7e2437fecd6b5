/*
 * Adapts a Kotlin Function1 into an OnPermissionCallback. When permissions are granted, onGranted
 * passes the function, the granted list and the flag to ApkServiceImpl.onPermissionGranted.
 */
package com.ld.cloud.sdk.flavor;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PermissionCallback implements OnPermissionCallback {
    public final Function1 callback;

    public PermissionCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onGranted(List list, boolean bl) {
        ApkServiceImpl.onPermissionGranted(callback, list, bl);
    }
}
