package com.ld.phonestore.fragment.welfare;

import android.content.Intent;
import android.webkit.WebView;

import com.ld.phonestore.CommunityScreens;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.common.base.event.RcEvent;
import com.ld.phonestore.login.dialog.VerIfyIdHintDialog;
import com.ld.phonestore.ui.login.PhoneLoginActivity;
import com.ld.sdk.ChargeActivity;
import com.ld.sdk.account.AccountApiImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Month card page 3900: what a card order's result does, and the sign-in the bridge asks for. */
@RunWith(RobolectricTestRunner.class)
public class MonthCardPayRulesTest {
    private static final String URL = "https://activity.example/monthcard";

    public static class Events {
        public final List<String> msgs = new ArrayList<>();

        @Subscribe
        public void on(RcEvent e) {
            msgs.add(e.msg);
        }
    }

    private static FragmentContainerActivity open() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FragmentContainerActivity.jumpPage(host, 3900, new kotlin.Pair<>("title", "月卡"), new kotlin.Pair<>("url", URL));
        FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** What the page's script calls: obj.name(args), the method picked by its parameter types. */
    private static void call(WebView web, String name, Class<?>[] types, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("obj");
        bridge.getClass().getMethod(name, types).invoke(bridge, args);
    }

    /** The page's obj.onPay for a 30-yuan card; returns the cashier the SDK opens. */
    private static ActivityController<ChargeActivity> buy(FragmentContainerActivity page, WebView web) throws Exception {
        Class<?>[] types = new Class<?>[11];
        java.util.Arrays.fill(types, String.class);
        call(web, "onPay", types, "MC9", "3000", "月卡", "31", "30天月卡", "1", "1", "1", "-1", "雷电圈", "s");
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), pay.getComponent().getClassName());
        return Robolectric.buildActivity(ChargeActivity.class, pay).setup();
    }

    private static String orderOf(ActivityController<ChargeActivity> cashier) {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            WebView w = CommunityScreens.systemWebView(cashier.get().getWindow().getDecorView());
            String url = w == null ? null : shadowOf(w).getLastLoadedUrl();
            if (url != null) return url.substring(url.indexOf("orderId=") + 8);
        }
        return null;
    }

    @Test
    public void anUnpaidCardOrderShowsNoSuccessAndAPaidOneReloadsTheCard() throws Exception {
        CommunityScreens.signIn("13800000911", true);
        FragmentContainerActivity page = open();
        WebView web = CommunityScreens.systemWebView(page.getWindow().getDecorView());
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            int reloads = shadowOf(web).getReloadInvocations();
            ActivityController<ChargeActivity> unpaid = buy(page, web);
            String first = orderOf(unpaid);
            assertNotNull(first);
            unpaid.get().finish(); // the user leaves the cashier without paying
            ShadowLooper.idleMainLooper();
            assertFalse(backend.PaymentArea.getOrder(first).paid);
            assertEquals(reloads, shadowOf(web).getReloadInvocations());
            assertFalse(events.msgs.contains("BuyMonthCard"));

            ActivityController<ChargeActivity> cashier = buy(page, web);
            String second = orderOf(cashier);
            assertTrue(backend.PaymentArea.markPaid(second));
            // the cashier page then tells the SDK: AndroidSdk.paySuccess(orderInfo)
            Object sdk = shadowOf(CommunityScreens.systemWebView(cashier.get().getWindow().getDecorView()))
                    .getJavascriptInterface("AndroidSdk");
            sdk.getClass().getMethod("paySuccess", String.class).invoke(sdk, "{\"orderId\":\"" + second + "\"}");
            ShadowLooper.idleMainLooper();
            assertTrue(cashier.get().isFinishing());
            assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
            assertTrue(events.msgs.contains("BuyMonthCard"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void withoutRealNameTheCardOrderShowsTheRealNameHint() throws Exception {
        CommunityScreens.signIn("13800000912", false);
        FragmentContainerActivity page = open();
        ActivityController<ChargeActivity> cashier = buy(page, CommunityScreens.systemWebView(page.getWindow().getDecorView()));
        for (int i = 0; i < 50 && !cashier.get().isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(cashier.get().isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof VerIfyIdHintDialog);
    }

    @Test
    public void signedOutTheCardsLinksAskForSignInFirst() throws Exception {
        AccountApiImpl.getInstance().logoutPage(2);
        FragmentContainerActivity page = open();
        WebView web = CommunityScreens.systemWebView(page.getWindow().getDecorView());
        assertEquals(URL, shadowOf(web).getLastLoadedUrl()); // no uid/token for a guest
        call(web, "toVip", new Class<?>[0]);
        assertSignIn(page, "toVip");
        call(web, "onBindWeChat", new Class<?>[0]);
        assertSignIn(page, "onBindWeChat");
        call(web, "onLogin", new Class<?>[0]);
        assertSignIn(page, "onLogin");
        call(web, "toPage", new Class<?>[]{String.class, String.class, int.class, int.class}, URL + "2", "抽奖", 0, 1);
        assertSignIn(page, "toPage");
    }

    private static void assertSignIn(FragmentContainerActivity page, String call) {
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(call, next);
        assertEquals(call, PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
