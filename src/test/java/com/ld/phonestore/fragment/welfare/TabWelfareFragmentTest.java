package com.ld.phonestore.fragment.welfare;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ld.game.Net;
import com.ld.phonestore.AgreedStart;
import com.ld.phonestore.CommunityScreens;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.common.base.event.RcEvent;
import com.ld.phonestore.fragment.HomesPageFragment;
import com.ld.sdk.account.AccountApiImpl;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Welfare (issue 9): the home's "web" sub-tab is TabWelfareFragment, whose first page is the activity centre. */
@RunWith(RobolectricTestRunner.class)
public class TabWelfareFragmentTest extends AgreedStart {

    @Test
    public void welfareTabShowsTheActivityCentreForTheUser() {
        Net.signIn("13800000261");
        MainHomeActivity main = startFromLauncher();

        EventBus.getDefault().post(new RcEvent("home", "web"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HomesPageFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomesPageFragment) home = (HomesPageFragment) f;
        }
        TabWelfareFragment welfare = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof TabWelfareFragment) welfare = (TabWelfareFragment) f;
        }
        assertNotNull(welfare);
        assertTrue(welfare.isResumed()); // ViewPager2 resumes only the shown sub-tab
        ViewPager pages = welfare.getView().findViewById(R.id.viewPager);
        assertEquals("福利", pages.getAdapter().getPageTitle(0));
        assertEquals("活动", pages.getAdapter().getPageTitle(1));
        assertEquals("https://activity.example/active/#/home?uid=" + AccountApiImpl.getInstance().getUserId() + "&token=" + AccountApiImpl.getInstance().getUserToken(),
                shadowOf(CommunityScreens.systemWebView(welfare.getView())).getLastLoadedUrl());
    }
}
