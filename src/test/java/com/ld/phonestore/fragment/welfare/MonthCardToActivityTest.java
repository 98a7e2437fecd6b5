package com.ld.phonestore.fragment.welfare;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ld.game.Net;
import com.ld.phonestore.AgreedStart;
import com.ld.phonestore.CommunityScreens;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.fragment.HomesPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The month card page's toActivity() posts RcEvent("welfare", "activity"): the main screen shows the welfare tab's "活动" page. */
@RunWith(RobolectricTestRunner.class)
public class MonthCardToActivityTest extends AgreedStart {

    @Test
    public void toActivityLandsOnTheActivityPageOfTheWelfareTab() throws Exception {
        Net.signIn("13800000271");
        MainHomeActivity main = startFromLauncher();
        FragmentContainerActivity.jumpPage(main, 3900, new Pair<>("title", "月卡"), new Pair<>("url", "https://activity.example/monthcard"));
        FragmentContainerActivity card = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        Object bridge = shadowOf(CommunityScreens.systemWebView(card.getWindow().getDecorView())).getJavascriptInterface("obj");
        bridge.getClass().getMethod("toActivity").invoke(bridge);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        HomesPageFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomesPageFragment) home = (HomesPageFragment) f;
        }
        TabWelfareFragment welfare = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof TabWelfareFragment) welfare = (TabWelfareFragment) f;
        }
        assertTrue(welfare.isResumed()); // the welfare tab is the one shown
        ViewPager pages = welfare.getView().findViewById(R.id.viewPager);
        assertEquals(1, pages.getCurrentItem());
    }
}
