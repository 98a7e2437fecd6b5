package com.ld.phonestore.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ld.cloud.CloudTestUser;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.login.dialog.VerifyCodeDialog;
import com.ld.sdk.account.AccountApiImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in by phone number and SMS code, from the main screen's mine tab. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    private static final String PHONE = "13800001234";
    private MainHomeActivity main;

    @Before
    public void openMainScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("show_user_agreement", true).commit();
        CloudTestUser.online();
        AccountApiImpl.getInstance().logoutPage(0); // the stand-in's session outlives a test
        main = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** The phone page as the app opens it for a signed-out user (the sync tab asks for a sign-in). */
    private PhoneLoginActivity openPhoneLogin() {
        main.findViewById(R.id.app_sync_tab_id).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), intent.getComponent().getClassName());
        PhoneLoginActivity page = Robolectric.buildActivity(PhoneLoginActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static CheckBox checkBox(View v) {
        if (v instanceof CheckBox) return (CheckBox) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CheckBox c = checkBox(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    private static VerifyCodeDialog askForCode(PhoneLoginActivity page, String phone) {
        ((EditText) page.findViewById(R.id.phone_et)).setText(phone);
        CheckBox agree = checkBox(page.getWindow().getDecorView());
        if (!agree.isChecked()) agree.performClick();
        page.findViewById(R.id.login_btn).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof VerifyCodeDialog && dialog.isShowing() ? (VerifyCodeDialog) dialog : null;
    }

    @Test
    public void signInByPhoneAndCodeShowsTheUserOnTheMineTab() {
        PhoneLoginActivity page = openPhoneLogin();
        VerifyCodeDialog dialog = askForCode(page, PHONE);
        String code = AccountApiImpl.getInstance().peekSentCode(PHONE);
        ((EditText) dialog.findViewById(R.id.verify_code_et)).setText(code);
        CloudTestUser.until(page::isFinishing);
        assertTrue(AccountApiImpl.getInstance().isLogin());
        assertFalse(dialog.isShowing());

        main.findViewById(R.id.my_tab_id).performClick();
        ShadowLooper.idleMainLooper();
        TextView name = main.findViewById(R.id.user_name_tv);
        assertTrue(name.isShown());
        String shown = name.getText().toString();
        assertTrue(shown, shown.equals(AccountApiImpl.getInstance().getCurSession().nickName)
                || shown.equals(AccountApiImpl.getInstance().getCurSession().userName));
        assertTrue(LoginManager.getInstance().getUserInfoLiveData().getValue().isLogin);
    }

    @Test
    public void anEmptyPhoneOrAWrongCodeIsRefusedWithTheScreensMessage() {
        PhoneLoginActivity page = openPhoneLogin();
        assertNull(askForCode(page, ""));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        VerifyCodeDialog dialog = askForCode(page, PHONE);
        String code = AccountApiImpl.getInstance().peekSentCode(PHONE);
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
        ((EditText) dialog.findViewById(R.id.verify_code_et)).setText(wrong);
        CloudTestUser.until(() -> "验证码错误".contentEquals(((TextView) dialog.findViewById(R.id.phone_desc)).getText()));
        assertFalse(AccountApiImpl.getInstance().isLogin());
        assertFalse(page.isFinishing());
    }
}
