package com.ld.phonestore.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.login.LoginManager;
import com.ld.sdk.ChargeActivity;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.AccountInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account pages of FragmentContainerActivity and the LD coin recharge. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest extends com.ld.phonestore.AgreedStart {
    static final String PHONE = "13800000001";

    @Before
    public void signIn() {
        // the app's start-up LoginManagerTask has run: it posts the sign-in state it starts in
        com.ld.cloud.CloudTestUser.until(() -> LoginManager.getInstance().getLoginLiveData().getValue() != null);
        AccountApiImpl api = AccountApiImpl.getInstance();
        api.logoutPage(2);
        api.waitCode(PHONE, 1, (c, m, e) -> { });
        ShadowLooper.idleMainLooper();
        api.phoneLogin(PHONE, api.peekSentCode(PHONE), (c, m, s) -> { });
        ShadowLooper.idleMainLooper();
        LoginManager.getInstance().updateUserInfo();
    }

    static void idle() {
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
    }

    /** Opens a page the way the app does: FragmentContainerActivity.jumpPage, then the intent it started. */
    static Activity page(int page) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentContainerActivity.jumpPage(host, page);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        idle();
        return a;
    }

    @Test
    public void nicknamePageSavesTheNewNickname() {
        Activity a = page(20);
        EditText et = a.findViewById(R.id.nick_name_et);
        et.setText("Neo");
        a.findViewById(R.id.modify_btn).performClick();
        idle();
        assertEquals("Neo", AccountApiImpl.getInstance().getCurSession().nickName);
        assertEquals("Neo", LoginManager.getInstance().getNickName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void tooLongNicknameIsRefusedBeforeAnyRequest() {
        Activity a = page(20);
        String before = AccountApiImpl.getInstance().getCurSession().nickName;
        ((EditText) a.findViewById(R.id.nick_name_et)).setText("abcdefghijk");
        a.findViewById(R.id.modify_btn).performClick();
        idle();
        assertEquals(before, AccountApiImpl.getInstance().getCurSession().nickName);
        assertTrue(!a.isFinishing());
    }

    /** Recharge without real name: the billing stand-in answers -4 and the page shows the real-name hint. */
    @Test
    public void rechargeWithoutRealNameShowsTheHint() {
        Activity a = page(13);
        ((EditText) a.findViewById(R.id.ldbit_customize_money)).setText("6");
        a.findViewById(R.id.charge_btn).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertNotNull(pay);
        assertEquals(ChargeActivity.class.getName(), pay.getComponent().getClassName());
        ActivityController<ChargeActivity> c = Robolectric.buildActivity(ChargeActivity.class, pay).setup();
        for (int i = 0; i < 50 && !c.get().isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Robolectric.flushBackgroundThreadScheduler();
        }
        assertTrue(c.get().isFinishing());
        idle();
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("VerIfyIdHintDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
    }

    /** With real name the order is created and the pay page shown; the order stays unpaid. */
    @Test
    public void rechargeCreatesAnUnpaidOrder() {
        AccountInfo info = new AccountInfo();
        info.realName = "张三";
        info.card = "11010519491231002X";
        AccountApiImpl.getInstance().verifyIdCard(info, (c, m) -> { });
        idle();
        Activity a = page(13);
        ((EditText) a.findViewById(R.id.ldbit_customize_money)).setText("6");
        a.findViewById(R.id.charge_btn).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        ActivityController<ChargeActivity> c = Robolectric.buildActivity(ChargeActivity.class, pay).setup();
        String orderId = null;
        for (int i = 0; i < 50 && orderId == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            String url = shadowOf(findWebView(c.get().getWindow().getDecorView())).getLastLoadedUrl();
            if (url != null) orderId = url.substring(url.indexOf("orderId=") + 8);
        }
        assertNotNull(orderId);
        assertEquals(600, backend.PaymentArea.getOrder(orderId).amount);
        assertTrue(!backend.PaymentArea.getOrder(orderId).paid);
        assertTrue(!c.get().isFinishing());
    }

    /**
     * From the main screen after a normal start: the mine tab's LD-coin counter opens page 13; no amount chosen is
     * refused, a grid amount creates its order; the test pays it (the billing stand-in leaves it unpaid) and the
     * cashier reports success: the balance shows the coins, on the page and on the mine tab.
     */
    @Test
    public void rechargeFromTheMineTabShowsTheCoinsOncePaid() {
        com.ld.game.Net.signIn("13800000241"); // a user of its own: the other tests' user stays without real name
        AccountInfo info = new AccountInfo();
        info.realName = "张三";
        info.card = "11010519491231002X";
        AccountApiImpl.getInstance().verifyIdCard(info, (c, m) -> { });
        idle();
        com.ld.phonestore.activity.MainHomeActivity main = startFromLauncher();
        main.findViewById(R.id.my_tab_id).performClick();
        idle();
        main.findViewById(R.id.ldbit_layout).performClick();
        Activity a = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        a.findViewById(R.id.charge_btn).performClick();
        assertEquals("请选择充值雷币数量", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        android.widget.GridView grid = a.findViewById(R.id.customize_money_grid);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        a.findViewById(R.id.charge_btn).performClick();
        ActivityController<ChargeActivity> c = Robolectric.buildActivity(ChargeActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        String orderId = null;
        for (int i = 0; i < 50 && orderId == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            String url = shadowOf(findWebView(c.get().getWindow().getDecorView())).getLastLoadedUrl();
            if (url != null) orderId = url.substring(url.indexOf("orderId=") + 8);
        }
        assertEquals(10000, backend.PaymentArea.getOrder(orderId).amount);
        assertTrue(!backend.PaymentArea.getOrder(orderId).paid);
        assertTrue(backend.PaymentArea.markPaid(orderId));
        ((com.ld.sdk.charge.ui.PayWebViewJs) shadowOf(findWebView(c.get().getWindow().getDecorView()))
                .getJavascriptInterface("AndroidSdk")).paySuccess("");
        idle();
        assertTrue(c.get().isFinishing());
        assertEquals("10,000", ((android.widget.TextView) a.findViewById(R.id.ldbit_number)).getText().toString());
        assertEquals("10000", ((android.widget.TextView) main.findViewById(R.id.ldbit_number)).getText().toString());
    }

    static android.webkit.WebView findWebView(android.view.View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.webkit.WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
