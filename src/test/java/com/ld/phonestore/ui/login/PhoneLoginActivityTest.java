package com.ld.phonestore.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.CloudArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in by phone number and SMS code, from the main screen's mine tab; signed in from the home tab's cloud page, it shows the user's devices. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    private static final String PHONE = "13800001234";
    private ActivityController<MainHomeActivity> home;
    private MainHomeActivity main;

    @Before
    public void openMainScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("show_user_agreement", true).commit();
        CloudTestUser.online();
        AccountApiImpl.getInstance().logoutPage(0); // the stand-in's session outlives a test
        home = Robolectric.buildActivity(MainHomeActivity.class).setup();
        main = home.get();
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

    /**
     * On the sign-in page a tap on the page under opened: types the phone and the SMS code sent (or a wrong one, then
     * closes the page); the user is then back on the page under, each page taken through its lifecycle as Android does.
     */
    public static void signInFrom(ActivityController<?> under, String phone, boolean rightCode) {
        Intent intent = shadowOf(under.get()).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), intent.getComponent().getClassName());
        under.pause().stop();
        ActivityController<PhoneLoginActivity> login = Robolectric.buildActivity(PhoneLoginActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        typeCode(login.get(), askForCode(login.get(), phone), phone, rightCode);
        if (!rightCode) login.get().findViewById(R.id.close_img).performClick();
        login.pause();
        under.restart().resume();
        login.stop().destroy();
        ShadowLooper.idleMainLooper();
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

    /** Types the SMS code sent to the phone (or a wrong one) and waits for the page to close or to tell the error. */
    private static void typeCode(PhoneLoginActivity page, VerifyCodeDialog dialog, String phone, boolean right) {
        String code = AccountApiImpl.getInstance().peekSentCode(phone);
        ((EditText) dialog.findViewById(R.id.verify_code_et)).setText(right ? code : String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        CloudTestUser.until(() -> page.isFinishing() || "验证码错误".contentEquals(((TextView) dialog.findViewById(R.id.phone_desc)).getText()));
        assertEquals(right, AccountApiImpl.getInstance().isLogin());
    }

    @Test
    public void signInByPhoneAndCodeShowsTheUserOnTheMineTab() {
        PhoneLoginActivity page = openPhoneLogin();
        VerifyCodeDialog dialog = askForCode(page, PHONE);
        typeCode(page, dialog, PHONE, true);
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
        typeCode(page, dialog, PHONE, false);
        assertEquals("验证码错误", ((TextView) dialog.findViewById(R.id.phone_desc)).getText().toString());
        assertFalse(page.isFinishing());
    }

    @Test
    public void theCodeCanBeSentAgainOnlyAfterTheCountdown() {
        VerifyCodeDialog dialog = askForCode(openPhoneLogin(), PHONE);
        TextView resend = dialog.findViewById(R.id.time_tv);
        assertFalse(resend.isClickable()); // a tap during the 60 s countdown does nothing
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS); // the countdown starts once the dialog's window is laid out
        assertEquals("重新发送", resend.getText().toString());
        assertTrue(resend.isClickable());
    }

    @Test
    public void signingInFromTheCloudPageOfTheHomeTabShowsTheUsersDevices() {
        String uid = CloudTestUser.signIn("13800001235"); // a user with a cloud phone, signed out again
        CloudArea.addDevice(uid, 54, 30);
        AccountApiImpl.getInstance().logoutPage(2);
        main.findViewById(R.id.my_tab_id).performClick(); // the user looks at the mine tab, then comes home
        main.findViewById(R.id.home_tab_id).performClick();
        View page = CloudTestUser.openCloudTab(main).requireView();
        CloudTestUser.until(() -> page.findViewById(com.ld.cloud.R.id.unlogin_view).isShown());
        CloudTestUser.tap(page.findViewById(com.ld.cloud.R.id.guide_bottom));
        signInFrom(home, "13800001235", true);
        RecyclerView rv = page.findViewById(com.ld.cloud.R.id.rv);
        CloudTestUser.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertTrue(page.findViewById(com.ld.cloud.R.id.login_view).isShown());
    }
}
