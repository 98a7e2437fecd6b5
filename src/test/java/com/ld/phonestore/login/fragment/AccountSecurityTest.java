package com.ld.phonestore.login.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ld.cloud.CloudTestUser;
import com.ld.phonestore.CommunityScreens;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.login.dialog.VerifyCodeDialog;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account manager (page 10) and its security pages: real name, phone binding, password, cancellation, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    private static final String PHONE = "13800000081";
    private final AccountApiImpl api = AccountApiImpl.getInstance();

    @Before
    public void signedInByPhone() {
        CloudTestUser.online();
        api.logoutPage(0);
        api.waitCode(PHONE, 1, (c, m, e) -> { });
        ShadowLooper.idleMainLooper();
        api.phoneLogin(PHONE, api.peekSentCode(PHONE), (c, m, s) -> { });
        ShadowLooper.idleMainLooper();
        LoginManager.getInstance().updateUserInfo();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
    }

    /** Types into the field the user sees (an EditText). */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view that carries this word. */
    private static void tap(Activity a, String word) {
        CommunityScreens.find(a.getWindow().getDecorView(), word).performClick();
        idle();
    }

    /** The code dialog the page opened, filled with the code the SMS stand-in sent to phone. */
    private void enterCode(String phone) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof VerifyCodeDialog && d.isShowing());
        ((EditText) d.findViewById(R.id.verify_code_et)).setText(api.peekSentCode(phone));
        idle();
    }

    private static void clickRow(Activity manager, String title) {
        android.view.View item = CommunityScreens.find(manager.getWindow().getDecorView(), title);
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (android.view.View) item.getParent();
        item.performClick();
    }

    /** The account manager rows: row text → the FragmentContainerActivity page it opens. */
    private static int rowPage(Activity manager, String title) {
        clickRow(manager, title);
        Intent next = shadowOf(manager).getNextStartedActivity();
        return next.getIntExtra("page", 0);
    }

    @Test
    public void managerShowsTheAccountAndOpensItsPages() {
        FragmentContainerActivity a = CommunityScreens.page(10);
        idle();
        assertTrue(CommunityScreens.tree(a), CommunityScreens.shows(a, "138*****081"));
        assertTrue(CommunityScreens.shows(a, "用户0081"));
        assertEquals(21, rowPage(a, "实名认证"));
        assertEquals(22, rowPage(a, "绑定手机"));
        assertEquals(23, rowPage(a, "修改密码"));
    }

    @Test
    public void realNameNeedsAValidIdCard() {
        FragmentContainerActivity a = CommunityScreens.page(21);
        type(a, R.id.real_name_et, "张三");
        type(a, R.id.card_id_et, "110105194912310021");
        a.findViewById(R.id.verify_btn).performClick();
        idle();
        assertNull(api.getCurSession().realName);
        assertFalse(a.isFinishing());
        type(a, R.id.card_id_et, "11010519491231002X");
        a.findViewById(R.id.verify_btn).performClick();
        idle();
        assertEquals("张三", api.getCurSession().realName);
        assertTrue(a.isFinishing());
    }

    @Test
    public void anAccountWithoutPhoneBindsOneWithTheSmsCode() {
        api.logoutPage(0);
        api.register(new LoginInfo("nophone01", "secret123"), (c, m, s) -> { });
        idle();
        FragmentContainerActivity a = CommunityScreens.page(22);
        type(a, R.id.phone_et, "138000");
        tap(a, "获取验证码");
        assertEquals("手机号码格式不正确", CommunityScreens.toast());
        type(a, R.id.phone_et, "13800000082");
        tap(a, "获取验证码");
        enterCode("13800000082");
        assertEquals("13800000082", api.getCurSession().mobile);
        assertTrue(a.isFinishing());
    }

    @Test
    public void passwordChangeLetsTheAccountSignInWithTheNewPassword() {
        FragmentContainerActivity a = CommunityScreens.page(23);
        type(a, R.id.old_pwd_et, "anything");
        type(a, R.id.new_pwd_et, "newpass1");
        type(a, R.id.new_pwd_confirm_et, "newpass1");
        a.findViewById(R.id.modify_btn).performClick();
        idle();
        String[] answer = new String[1];
        api.accountLogin(new LoginInfo(PHONE, "newpass1"), (c, m, s) -> answer[0] = c + m);
        idle();
        assertEquals("1000登录成功", answer[0]);
    }

    @Test
    public void retrievedPasswordOpensTheSuccessPage() {
        FragmentContainerActivity a = CommunityScreens.page(24);
        type(a, R.id.et_phone, PHONE);
        tap(a, "获取验证码");
        type(a, R.id.et_code, api.peekSentCode(PHONE));
        type(a, R.id.et_password, "found123");
        tap(a, "提交");
        assertTrue(a.isFinishing());
        assertEquals(32, shadowOf(a).getNextStartedActivity().getIntExtra("page", 0));
        String[] answer = new String[1];
        api.accountLogin(new LoginInfo(PHONE, "found123"), (c, m, s) -> answer[0] = String.valueOf(c));
        idle();
        assertEquals("1000", answer[0]);
    }

    @Test
    public void cancellationAfterTheSmsCodeDeletesTheAccount() {
        String uid = api.getUserId();
        FragmentContainerActivity a = CommunityScreens.page(10);
        idle();
        clickRow(a, "注销账号");
        idle();
        enterCode(PHONE);
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(api.isLogin());
        assertTrue(a.isFinishing());
        // the phone now makes a new account
        api.waitCode(PHONE, 1, (c, m, e) -> { });
        idle();
        api.phoneLogin(PHONE, api.peekSentCode(PHONE), (c, m, s) -> { });
        idle();
        assertTrue(api.getCurSession().isRegister);
        assertFalse(uid.equals(api.getUserId()));
    }

    @Test
    public void aCancellationTheServerRefusesKeepsTheUserSignedIn() {
        FragmentContainerActivity a = CommunityScreens.page(10);
        idle();
        clickRow(a, "注销账号");
        idle();
        enterCode(PHONE);
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        api.toVoidUser(null); // closed meanwhile from elsewhere: the server answers this page's request with a failure
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(api.isLogin());
        assertFalse(a.isFinishing());
    }

    @Test
    public void exitLoginSignsOut() {
        FragmentContainerActivity a = CommunityScreens.page(10);
        a.findViewById(R.id.exit_login).performClick();
        idle();
        assertFalse(api.isLogin());
        assertFalse(LoginManager.getInstance().getUserInfoLiveData().getValue().isLogin);
        assertTrue(a.isFinishing());
    }
}
