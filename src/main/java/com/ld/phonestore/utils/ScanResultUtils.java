package com.ld.phonestore.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.ld.phonestore.base.utils.ToastUtils;
import com.ld.phonestore.client.nav.InternalLinkHelper;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.login.dialog.ScanQrCodeLoginDialog;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk.account.AccountApiImpl;

/**
 * Acts on a scanned QR code: a scan-to-sign-in code ("ldScanLogin=...") opens the authorisation
 * dialog (after sign-in), any other link is opened through InternalLinkHelper.
 */
public class ScanResultUtils {
    public static void setResult(Activity activity, String result) {
        try {
            if (activity == null || TextUtils.isEmpty(result)) return;
            if (result.contains("ldScanLogin=")) {
                if (!AccountApiImpl.getInstance().isLogin()) {
                    LoginManager.getInstance().jumpPhoneLoginPage(activity);
                    return;
                }
                new ScanQrCodeLoginDialog(activity).setData(result);
            } else if (!InternalLinkHelper.getInstance().nav(activity, result)) {
                ToastUtils.showToastShortGravity("无法识别的二维码");
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
