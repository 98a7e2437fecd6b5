/*
 * Keeps one shared pair of permission popups and shows or hides them from anywhere in the app: an
 * explanation popup and a go-to-settings popup. Both popups are built on the application context,
 * not on an activity. The settings popup is rebuilt on each show, and its dismiss listener also
 * closes the explanation popup, so closing the settings prompt clears the explanation behind it.
 * Every call catches any Throwable and hands it to MethodExceptionHandler, so failures never reach
 * the caller.
 */
package com.ld.cloud.sdk.base.helper;

import androidx.annotation.NonNull;

import com.hjq.permissions.XXPermissions;
import com.ld.cloud.sdk.base.popup.PermissionExplainPopup;
import com.ld.cloud.sdk.base.popup.SettingPermissionPopup;
import com.ld.commonlib.utils.LibApplicationUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * desc: 权限管理界面-辅助类
 */
public class PermissionControlHelper {

    private PermissionExplainPopup permissionExplainPopup;
    private SettingPermissionPopup settingPermissionPopup;
    /**
     * Created lazily by the first getInstance call and kept for the life of the process; the
     * synchronized getter stops two threads from building two instances.
     */
    private static PermissionControlHelper instance;

    public static synchronized PermissionControlHelper getInstance() {
        if (instance == null) {
            instance = new PermissionControlHelper();
        }
        return instance;
    }

    public void dismissExplainPopup() {
        try {
            // A popup that exists but is not showing stays in the field, so the next
            // showExplainPopup reuses it instead of building a new one.
            if (permissionExplainPopup != null && permissionExplainPopup.isShowing()) {
                permissionExplainPopup.dismiss(false);
                permissionExplainPopup = null;
            }

        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void dismissGoSettingPopup() {
        try {
            if (settingPermissionPopup != null && settingPermissionPopup.isShowing()) {
                settingPermissionPopup.dismiss();
                settingPermissionPopup = null;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void showExplainPopup(PopPermission popPermission) {
        try {
            // Reuses any existing instance, so repeated calls only swap in the new PopPermission
            // and show it again.
            if (permissionExplainPopup == null) {
                permissionExplainPopup = new PermissionExplainPopup(LibApplicationUtils.getApplication());
            }
            permissionExplainPopup.setPopPermission(popPermission);
            permissionExplainPopup.showPopupWindow();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void showGoSettingPopup(PopPermission popPermission, @NonNull List<String> permissions, String desc) {
        try {
            showGoSettingPopup(popPermission, permissions, desc, null);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Builds a new popup on every call and replaces the field. An earlier one still showing is
     * dismissed first, so only one is ever on screen. callBack may be null.
     */
    public void showGoSettingPopup(PopPermission popPermission, @NonNull List<String> permissions, String desc, PermissionControlCallBack callBack) {
        try {
            // The old popup's listener is removed first so that dismissing it below does not also
            // close the explanation popup, which may stay up beside the new settings popup.
            if (settingPermissionPopup != null) {
                settingPermissionPopup.setOnDismissListener(null);
            }
            dismissGoSettingPopup();
            settingPermissionPopup = new SettingPermissionPopup(LibApplicationUtils.getApplication(), desc, new SettingPermissionPopup.SettingPermissionCallBack() {
                @Override
                public void goToSettingPermission() {
                    try {
                        // The callback runs before XXPermissions opens the system permission
                        // settings page for the given permissions.
                        if (callBack != null) {
                            callBack.goToSetting();
                        }
                        XXPermissions.startPermissionActivity(LibApplicationUtils.getApplication(), permissions);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
            // Any dismissal of this popup also closes the explanation popup, whether the user
            // closes it or a later dismissGoSettingPopup does.
            settingPermissionPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    try {
                        dismissExplainPopup();
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
            settingPermissionPopup.setPopPermission(popPermission);
            settingPermissionPopup.showPopupWindow();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Lets a caller react when the user chooses to go to settings; it is invoked just before the
     * settings page opens.
     */
    public interface PermissionControlCallBack {
        void goToSetting();
    }
}
