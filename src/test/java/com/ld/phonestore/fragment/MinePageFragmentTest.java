package com.ld.phonestore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;
import com.ld.phonestore.activity.CouponOfMineActivity;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.login.LoginManager;
import com.ld.sdk.account.AccountApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab of MainHomeActivity: header with the account, counters and the function grid. */
@RunWith(RobolectricTestRunner.class)
public class MinePageFragmentTest {

    /** Signs in by phone code (the account's earlier purchase of LD coins and messages given first), as the login page does, and opens the mine tab. */
    private static Activity signedInMineTab(String phone, long coins, String message) {
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putBoolean("show_user_agreement", true).commit();
        AccountApiImpl api = AccountApiImpl.getInstance();
        api.waitCode(phone, 1, (c, m, e) -> { });
        ShadowLooper.idleMainLooper();
        api.phoneLogin(phone, api.peekSentCode(phone), (c, m, s) -> { });
        ShadowLooper.idleMainLooper();
        if (coins > 0) api.recordCharge(7, coins, coins + "雷币");
        if (message != null) api.addMsg(1, message, "");
        LoginManager.getInstance().updateUserInfo();

        Activity a = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        a.findViewById(R.id.my_tab_id).performClick();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        return a;
    }

    @Test
    public void mineTabShowsAccountAndOpensItsPages() {
        Activity a = signedInMineTab("13800000002", 600, null);
        assertEquals("用户0002", ((TextView) a.findViewById(R.id.user_nike)).getText().toString());
        assertEquals("账号：ld13800000002", ((TextView) a.findViewById(R.id.user_name)).getText().toString());
        // the LD coins are asked for on sign-in, without opening the LD-coin page
        assertEquals("600", ((TextView) a.findViewById(R.id.ldbit_number)).getText().toString());

        shadowOf(a).clearNextStartedActivities();
        a.findViewById(R.id.coupon_layout).performClick();
        assertEquals(CouponOfMineActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        byText(a.findViewById(R.id.function_recycler), "我的奖品").performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(a.getApplication()).getNextStartedActivity();
        if (next == null) next = shadowOf(a).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1400, next.getIntExtra("page", 0));
    }

    /** An unread message lights the dot over the messages icon; the list keeps its height and scrolls; the icon opens the messages. */
    @Test
    public void anUnreadMessageLightsTheDotAndTheListStillScrolls() {
        Activity a = signedInMineTab("13800000003", 0, "Your gift is ready");
        View dot = a.findViewById(R.id.msg_hot_view);
        com.ld.cloud.CloudTestUser.until(() -> dot.isShown());
        RecyclerView list = a.findViewById(R.id.content_recycler);
        assertTrue(list.getHeight() > 0);
        list.scrollBy(0, 300);
        ShadowLooper.idleMainLooper();

        shadowOf(a).clearNextStartedActivities();
        a.findViewById(R.id.top_msg_layout).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(2710, next.getIntExtra("page", 0));
    }

    /** The grid item (the recycler's child) holding a text. */
    static View byText(View v, String text) {
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            View item = g.getChildAt(i);
            TextView t = item.findViewById(R.id.function_name);
            if (t != null && text.contentEquals(t.getText())) return item;
        }
        throw new AssertionError("no item " + text);
    }
}
