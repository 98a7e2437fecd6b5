package com.ld.phonestore.fragment.welfare;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ld.game.Net;
import com.ld.phonestore.CommunityScreens;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.sdk.ChargeActivity;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.AccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Month card (page 3900): the H5 page gets the user, and its JS bridge's onPay buys through the billing SDK. */
@RunWith(RobolectricTestRunner.class)
public class MonthCardFragmentTest {

    @Test
    public void payFromTheCardPageCreatesAnUnpaidOrder() throws Exception {
        Net.signIn("13800000096");
        AccountInfo info = new AccountInfo();
        info.realName = "张三";
        info.card = "11010519491231002X";
        AccountApiImpl.getInstance().verifyIdCard(info, (c, m) -> { });
        Net.settle();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = backend.BackendServer.host("vip") + "monthcard";
        FragmentContainerActivity.jumpPage(host, 3900, new Pair<>("title", "月卡"), new Pair<>("url", url));
        Activity a = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Net.settle();
        WebView web = CommunityScreens.systemWebView(a.getWindow().getDecorView());
        AccountApiImpl api = AccountApiImpl.getInstance();
        assertEquals(url + "?uid=" + api.getUserId() + "&token=" + api.getUserToken(), shadowOf(web).getLastLoadedUrl());

        // what the page's script calls: obj.onPay(...)
        Object bridge = shadowOf(web).getJavascriptInterface("obj");
        bridge.getClass().getMethod("onPay", String.class, String.class, String.class, String.class, String.class, String.class,
                String.class, String.class, String.class, String.class, String.class)
                .invoke(bridge, "MC1", "3000", "月卡", "31", "30天月卡", "1", "1", "1", "-1", "雷电圈", "s");
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), pay.getComponent().getClassName());
        ActivityController<ChargeActivity> c = Robolectric.buildActivity(ChargeActivity.class, pay).setup();
        String orderId = null;
        for (int i = 0; i < 50 && orderId == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            String page = shadowOf(CommunityScreens.systemWebView(c.get().getWindow().getDecorView())).getLastLoadedUrl();
            if (page != null) orderId = page.substring(page.indexOf("orderId=") + 8);
        }
        assertNotNull(orderId);
        assertEquals(3000, backend.PaymentArea.getOrder(orderId).amount);
        assertEquals("月卡", backend.PaymentArea.getOrder(orderId).productName);
        assertTrue(!backend.PaymentArea.getOrder(orderId).paid);
    }
}
