package com.ld.phonestore.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ld.cloud.CloudTestUser;
import com.ld.phonestore.R;
import com.ld.phonestore.login.LoginManager;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in by account and password, reached from the phone page, and its drop-down of remembered accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginActivityTest {
    private static final String USER = "player01";
    private static final String PASS = "secret123";

    @Before
    public void anAccountWithAPassword() {
        CloudTestUser.online();
        AccountApiImpl api = AccountApiImpl.getInstance();
        api.logoutPage(0);
        api.register(new LoginInfo(USER, PASS), (c, m, s) -> { });
        ShadowLooper.idleMainLooper();
        api.logoutPage(0);
    }

    /** The phone page as LoginManager opens it, then its "account login" switch. */
    private static AccountLoginActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager.getInstance().jumpPhoneLoginPage(host);
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        phone.findViewById(R.id.switch_account_login).performClick();
        Intent next = shadowOf(phone).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), next.getComponent().getClassName());
        AccountLoginActivity a = Robolectric.buildActivity(AccountLoginActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static void submit(AccountLoginActivity a, String user, String pass) {
        ((EditText) a.findViewById(R.id.user_name_et)).setText(user);
        ((EditText) a.findViewById(R.id.user_pwd_et)).setText(pass);
        a.findViewById(R.id.login_btn).performClick();
        CloudTestUser.until(() -> a.isFinishing() || ShadowToast.getLatestToast() != null);
    }

    /** The latest toast's text, plain or the app's custom-view toast. */
    private static String toast() {
        String t = com.ld.phonestore.CommunityScreens.toast();
        return t != null ? t : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signInByAccountAndPasswordClosesThePage() {
        AccountLoginActivity a = open();
        a.findViewById(R.id.cb_agree).performClick();
        submit(a, " " + USER + " ", PASS);
        assertTrue(a.isFinishing());
        assertTrue(AccountApiImpl.getInstance().isLogin());
        assertEquals(USER, AccountApiImpl.getInstance().getCurSession().userName);
        assertTrue(LoginManager.getInstance().getUserInfoLiveData().getValue().isLogin);
    }

    @Test
    public void refusalsWithoutAgreementOrWithAWrongPassword() {
        AccountLoginActivity a = open();
        assertEquals(View.GONE, a.findViewById(R.id.show_account).getVisibility());
        submit(a, USER, PASS);
        assertEquals("请先同意服务条款", toast());
        ShadowToast.reset();
        a.findViewById(R.id.cb_agree).performClick();
        submit(a, USER, "12345");
        assertEquals("密码长度为6-20位", toast());
        ShadowToast.reset();
        submit(a, USER, "wrong-pass");
        assertEquals("账号或密码错误", toast());
        assertFalse(a.isFinishing());
        assertFalse(AccountApiImpl.getInstance().isLogin());
    }

    @Test
    public void rememberedAccountIsOfferedInTheDropDown() {
        AccountLoginActivity first = open();
        first.findViewById(R.id.cb_agree).performClick();
        submit(first, USER, PASS);
        AccountApiImpl.getInstance().logoutPage(0);

        AccountLoginActivity a = open();
        View show = a.findViewById(R.id.show_account);
        assertEquals(View.VISIBLE, show.getVisibility());
        show.performClick();
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) pop.getContentView();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(pop.isShowing());
        assertEquals(USER, ((EditText) a.findViewById(R.id.user_name_et)).getText().toString());
        assertEquals(PASS, ((EditText) a.findViewById(R.id.user_pwd_et)).getText().toString());
        assertFalse(show.isSelected());
    }
}
