package com.ld.phonestore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import static org.robolectric.Shadows.shadowOf;

/** The mine tab of MainHomeActivity: header with the account, counters and the function grid. */
@RunWith(RobolectricTestRunner.class)
public class MinePageFragmentTest {

    @Test
    public void mineTabShowsAccountAndOpensItsPages() {
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putBoolean("show_user_agreement", true).commit();
        AccountApiImpl api = AccountApiImpl.getInstance();
        api.waitCode("13800000002", 1, (c, m, e) -> { });
        ShadowLooper.idleMainLooper();
        api.phoneLogin("13800000002", api.peekSentCode("13800000002"), (c, m, s) -> { });
        ShadowLooper.idleMainLooper();
        LoginManager.getInstance().updateUserInfo();

        Activity a = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        a.findViewById(R.id.my_tab_id).performClick();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals("用户0002", ((TextView) a.findViewById(R.id.user_nike)).getText().toString());
        assertEquals("账号：ld13800000002", ((TextView) a.findViewById(R.id.user_name)).getText().toString());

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
