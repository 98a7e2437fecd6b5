package com.ld.phonestore.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScan;
import com.ld.cloud.CloudTestUser;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.dialog.ForcedLoginOutDialog;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.login.dialog.ScanQrCodeLoginDialog;
import com.ld.sdk.account.AccountApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A scanned sign-in code reaching the main screen, and the forced sign-out dialog. */
@RunWith(RobolectricTestRunner.class)
public class ScanResultUtilsTest {
    private static final String CODE = "https://scan.invalid/s?ldScanLogin={\"qrcode\":\"qr-1\",\"gameName\":\"Star Knights\",\"gameId\":\"7\"}";

    private static MainHomeActivity scanned(String text) {
        MainHomeActivity main = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        shadowOf(main).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan(HmsScan.QRCODE_SCAN_TYPE, text)));
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void scannedSignInCodeIsAuthorisedFromTheDialog() {
        String uid = CloudTestUser.signIn("13800000095");
        scanned(CODE);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ScanQrCodeLoginDialog && d.isShowing());
        assertEquals("scanned", AccountApiImpl.getInstance().getQRcodeState("qr-1"));
        com.ld.phonestore.CommunityScreens.find(d.getWindow().getDecorView(), "确认登录").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
        assertEquals("verified:" + uid, AccountApiImpl.getInstance().getQRcodeState("qr-1"));
    }

    @Test
    public void signedOutScanOpensTheSignInPage() {
        CloudTestUser.agreed();
        AccountApiImpl.getInstance().logoutPage(0);
        MainHomeActivity main = scanned(CODE);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("com.ld.phonestore.ui.login.PhoneLoginActivity", next.getComponent().getClassName());
        assertEquals(null, AccountApiImpl.getInstance().getQRcodeState("qr-1"));
    }

    @Test
    public void forcedSignOutDialogSignsOutWhenShown() {
        CloudTestUser.signIn("13800000096");
        LoginManager.getInstance().updateUserInfo();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ForcedLoginOutDialog d = new ForcedLoginOutDialog(host);
        d.show();
        ShadowLooper.idleMainLooper();
        assertFalse(AccountApiImpl.getInstance().isLogin());
        assertFalse(LoginManager.getInstance().getUserInfoLiveData().getValue().isLogin);
        d.findViewById(R.id.sure_tv).performClick();
        assertFalse(d.isShowing());
        assertEquals(MainHomeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
