package com.ld.phonestore.fragment.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ld.game.Net;
import com.ld.game.entry.GameInfoBean;
import com.ld.game.network.GameApiManager;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.CouponOfMineActivity;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.login.LoginManager;
import com.ld.sdk.account.AccountApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons: a game's coupons (page 2000), claiming one (page 5300), my coupons and their count. */
@RunWith(RobolectricTestRunner.class)
public class CouponPagesTest {

    /** The coupons of a game as its details answer them (GameDetailFragment passes couponConfigs to page 2000). */
    static ArrayList<GameInfoBean.Coupon> couponsOf(int gameId) {
        List<List<GameInfoBean>> got = new ArrayList<>();
        GameApiManager.getInstance().byNewGameIdGetData(null, gameId, true, AccountApiImpl.getInstance().getUserId(), got::add);
        Net.settle();
        return new ArrayList<>(got.get(0).get(0).couponConfigs);
    }

    /** Page 2000 for a game, opened as the details page opens it. */
    static Activity gameCoupons(int gameId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentContainerActivity.jumpPage(host, 2000, new Pair<>("common_list", couponsOf(gameId)),
                new Pair<>("game_id", gameId), new Pair<>("game_name", "Puzzle Garden"));
        Activity a = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Net.settle();
        return a;
    }

    /** Clicks the claim button of row i on page 2000 and opens the coupon page it starts (5300). */
    static Activity openCoupon(Activity list, int i) {
        views(list.getWindow().getDecorView(), R.id.tv_receive, new ArrayList<>()).get(i).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(5300, next.getIntExtra("page", 0));
        Activity a = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        Net.settle();
        return a;
    }

    static List<TextView> views(View v, int id, List<TextView> found) {
        if (v.getId() == id && v instanceof TextView && v.isShown()) found.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), id, found);
        }
        return found;
    }

    static List<String> texts(Activity a, int id) {
        List<String> out = new ArrayList<>();
        for (TextView t : views(a.getWindow().getDecorView(), id, new ArrayList<>())) out.add(t.getText().toString());
        return out;
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    @Test
    public void claimedCouponIsInMyCouponsAndCounted() throws InterruptedException {
        Net.signIn("13800000091");
        Activity list = gameCoupons(1002);
        assertEquals(List.of("领取", "领取"), texts(list, R.id.tv_receive));

        Activity details = openCoupon(list, 0);
        TextView get = details.findViewById(R.id.tv_get);
        assertEquals("领取", get.getText().toString());
        get.performClick();
        Net.settle();
        assertEquals("已领", get.getText().toString());
        assertEquals("领取成功", toast());
        assertTrue(!get.isEnabled());

        // the details answer now marks it claimed
        assertEquals(1, couponsOf(1002).get(0).status);

        // my coupons: usable tab (sorted by time) lists it, the expired tab has nothing
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponOfMineActivity.jump(host);
        Activity mine = Robolectric.buildActivity(CouponOfMineActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Net.settle();
        assertEquals(List.of("满50元可用"), texts(mine, R.id.tv_title));
        ((androidx.viewpager2.widget.ViewPager2) mine.findViewById(R.id.view_pager2)).setCurrentItem(1, false);
        Net.settle();
        assertEquals(List.of(), texts(mine, R.id.tv_title));

        // the mine tab's counter (LoginManager.getCouponNumber through the account SDK)
        LoginManager.getInstance().getCouponNumber();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("account-coupons")) t.join(); // the account SDK's request to its server
        }
        ShadowLooper.idleMainLooper();
        assertEquals(1, LoginManager.getInstance().getUserInfoLiveData().getValue().coupon_number);
    }

    /** An expired coupon can't be claimed: the server's refusal is shown and the button stays. */
    @Test
    public void expiredCouponIsRefused() {
        Net.signIn("13800000092");
        Activity details = openCoupon(gameCoupons(1003), 1);
        TextView get = details.findViewById(R.id.tv_get);
        get.performClick();
        Net.settle();
        assertEquals("优惠券已过期", toast());
        assertEquals("领取", get.getText().toString());
        assertEquals(0, couponsOf(1003).get(1).status);
    }

    /** Signed out, a coupon row sends the user to sign-in instead of the coupon page. */
    @Test
    public void signedOutCouponRowAsksForSignIn() {
        AccountApiImpl.getInstance().logoutPage(2);
        Activity list = gameCoupons(1004);
        views(list.getWindow().getDecorView(), R.id.tv_receive, new ArrayList<>()).get(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(com.ld.phonestore.ui.login.PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
