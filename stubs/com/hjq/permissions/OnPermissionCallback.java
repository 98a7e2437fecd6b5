// Stand-in for XXPermissions (com.hjq.permissions, getActivity/XXPermissions): the request result callback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some or all (allGranted) of the permissions were granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Some permissions were denied; doNotAskAgain when the system will not ask again. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
