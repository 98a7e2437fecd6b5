package com.ld.phonestore.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ld.game.Net;
import com.ld.phonestore.CommunityScreens;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.ui.login.PhoneLoginActivity;
import com.ld.sdk.ChargeActivity;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.pay.OrderManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bills (pages 17/18): a paid order shows in the user's bills. */
@RunWith(RobolectricTestRunner.class)
public class OrderBaseFragmentTest {

    private static void signInWithRealName(String phone) {
        Net.signIn(phone);
        AccountInfo info = new AccountInfo();
        info.realName = "张三";
        info.card = "11010519491231002X";
        AccountApiImpl.getInstance().verifyIdCard(info, (c, m) -> { });
        Net.settle();
    }

    private static Activity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        Net.settle();
        return a;
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static List<String> shownTexts(Activity a) {
        List<String> out = new ArrayList<>();
        texts(a.getWindow().getDecorView(), out);
        return out;
    }

    /** Recharge 6 yuan on page 13, the cashier is paid, then the page's "details" link opens the LD-coin tab. */
    @Test
    public void paidRechargeShowsInTheLdCoinDetails() {
        signInWithRealName("13800000181");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentContainerActivity.jumpPage(host, 13);
        Activity ldbit = open(host);
        ((EditText) ldbit.findViewById(R.id.ldbit_customize_money)).setText("6");
        ldbit.findViewById(R.id.charge_btn).performClick();
        ActivityController<ChargeActivity> c =
                Robolectric.buildActivity(ChargeActivity.class, shadowOf(ldbit).getNextStartedActivity()).setup();
        String orderId = null;
        for (int i = 0; i < 50 && orderId == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            String url = shadowOf(CommunityScreens.systemWebView(c.get().getWindow().getDecorView())).getLastLoadedUrl();
            if (url != null) orderId = url.substring(url.indexOf("orderId=") + 8);
        }
        assertNotNull(orderId);
        assertTrue(backend.PaymentArea.markPaid(orderId));
        assertTrue(backend.PaymentArea.markPaid(orderId)); // paying twice credits once

        ldbit.findViewById(R.id.ldbit_order_details).performClick();
        Activity bills = open(ldbit);
        assertEquals(1, ((ViewPager) bills.findViewById(R.id.view_pager)).getCurrentItem());
        List<String> shown = shownTexts(bills);
        assertTrue(shown.toString(), shown.contains("+600"));
        assertTrue(shown.contains("充值600雷币"));
        assertEquals(1, shown.stream().filter("+600"::equals).count());
    }

    /** An order for another product (e.g. a month card) paid at the cashier is a game bill: spent yuan and the pay way. */
    @Test
    public void paidProductIsAGameBillAndNoCoins() throws Exception {
        signInWithRealName("13800000182");
        ChargeInfo charge = new ChargeInfo();
        charge.uid = AccountApiImpl.getInstance().getCurSession().sessionId;
        charge.amount = "3000";
        charge.productId = "31";
        charge.productName = "月卡";
        charge.payHost = backend.BackendServer.host(backend.PaymentArea.PREFIX);
        String orderId = new JSONObject(OrderManager.getInstance().createOrder(charge)).getJSONObject("data").getString("orderId");
        assertTrue(backend.PaymentArea.markPaid(orderId));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderBaseFragment.jump(host);
        Activity bills = open(host);
        assertEquals(0, ((ViewPager) bills.findViewById(R.id.view_pager)).getCurrentItem());
        List<String> shown = shownTexts(bills);
        assertTrue(shown.toString(), shown.contains("-30.00"));
        assertTrue(shown.contains("月卡"));
        assertTrue(shown.contains("微信支付"));
        assertFalse(shown.stream().anyMatch(t -> t.startsWith("+")));
    }

    /** Signed out, the bills link asks for sign-in first. */
    @Test
    public void signedOutBillsOpenThePhoneLogin() {
        AccountApiImpl.getInstance().logoutPage(2);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderBaseFragment.jump(host, new Pair<String, Object>("details", true));
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
