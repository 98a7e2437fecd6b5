package com.ld.phonestore.fragment.welfare;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ld.game.Net;
import com.ld.phonestore.AgreedStart;
import com.ld.phonestore.CommunityScreens;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.common.base.event.RcEvent;
import com.ld.phonestore.fragment.HomesPageFragment;
import com.ld.sdk.account.AccountApiImpl;

import android.content.Intent;

import com.ld.phonestore.dialog.limitedActivity.LimitedActivityDialog;
import com.ld.phonestore.widget.dialog.AppUpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Welfare: the home's "web" sub-tab is TabWelfareFragment, whose first page is the activity centre; the month card's link opens its second. */
@RunWith(RobolectricTestRunner.class)
public class TabWelfareFragmentTest extends AgreedStart {

    /** The home tab's welfare sub-tab. */
    private static TabWelfareFragment welfareTab(MainHomeActivity main) {
        HomesPageFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomesPageFragment) home = (HomesPageFragment) f;
        }
        TabWelfareFragment welfare = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof TabWelfareFragment) welfare = (TabWelfareFragment) f;
        }
        assertNotNull(welfare);
        return welfare;
    }

    @Test
    public void welfareTabShowsTheActivityCentreForTheUser() {
        Net.signIn("13800000261");
        MainHomeActivity main = startFromLauncher();

        EventBus.getDefault().post(new RcEvent("home", "web"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TabWelfareFragment welfare = welfareTab(main);
        assertTrue(welfare.isResumed()); // ViewPager2 resumes only the shown sub-tab
        ViewPager pages = welfare.getView().findViewById(R.id.viewPager);
        assertEquals("福利", pages.getAdapter().getPageTitle(0));
        assertEquals("活动", pages.getAdapter().getPageTitle(1));
        assertEquals("https://activity.example/active/#/home?uid=" + AccountApiImpl.getInstance().getUserId() + "&token=" + AccountApiImpl.getInstance().getUserToken(),
                shadowOf(CommunityScreens.systemWebView(welfare.getView())).getLastLoadedUrl());
    }

    /** The month card page's toActivity() posts RcEvent("welfare", "activity"): the main screen shows the welfare tab's "活动" page. */
    @Test
    public void monthCardToActivityLandsOnTheActivityPageOfTheWelfareTab() throws Exception {
        Net.signIn("13800000271");
        MainHomeActivity main = startFromLauncher();
        FragmentContainerActivity.jumpPage(main, 3900, new Pair<>("title", "月卡"), new Pair<>("url", "https://activity.example/monthcard"));
        FragmentContainerActivity card = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        Object bridge = shadowOf(CommunityScreens.systemWebView(card.getWindow().getDecorView())).getJavascriptInterface("obj");
        bridge.getClass().getMethod("toActivity").invoke(bridge);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        TabWelfareFragment welfare = welfareTab(main);
        assertTrue(welfare.isResumed()); // the welfare tab is the one shown
        ViewPager pages = welfare.getView().findViewById(R.id.viewPager);
        assertEquals(1, pages.getCurrentItem());
    }

    /** Once the start's update offer is put off, the limited-time gift shows its preloaded page; the page's close closes it, and a page off its host gets no answer from its bridge. */
    @Test
    public void theLimitedTimeGiftShowsOnceTheUpdateOfferIsPutOff() {
        Net.signIn("13800000281");
        MainHomeActivity main = startFromLauncher();
        Net.settle();
        AppUpdateDialog update = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AppUpdateDialog && d.isShowing()) update = (AppUpdateDialog) d;
        update.findViewById(R.id.no_update_tv).performClick();
        Net.settle();
        Intent next;
        do next = shadowOf(main).getNextStartedActivity();
        while (next != null && !LimitedActivityDialog.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        LimitedActivityDialog gift = Robolectric.buildActivity(LimitedActivityDialog.class, next).setup().get();
        assertFalse(gift.isFinishing());
        android.webkit.WebView page = CommunityScreens.systemWebView(gift.getWindow().getDecorView());
        assertEquals("https://activity.example/ldzsActiveLimit/#/limitTimePrize?uid=" + AccountApiImpl.getInstance().getUserId()
                + "&token=" + AccountApiImpl.getInstance().getUserToken(), shadowOf(page).getLastLoadedUrl());
        LimitedActivityDialog.AndroidToJs bridge = (LimitedActivityDialog.AndroidToJs) shadowOf(page).getJavascriptInterface("obj");
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://other.example/page.html", null);
        assertEquals("", bridge.getUserInfo());
        bridge.close(true);
        assertFalse(gift.isFinishing());
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        bridge.close(true);
        assertTrue(gift.isFinishing());
    }

    /** A page off the activity centre's host that the welfare page reaches gets no answer from its bridge; back on that host it does. */
    @Test
    public void theWelfareBridgeAnswersOnlyPagesOfItsHost() throws Exception {
        Net.signIn("13800000291");
        MainHomeActivity main = startFromLauncher();
        EventBus.getDefault().post(new RcEvent("home", "web"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.webkit.WebView web = CommunityScreens.systemWebView(welfareTab(main).getView());
        Object bridge = shadowOf(web).getJavascriptInterface("obj");
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://other.example/page.html", null);
        assertEquals("", bridge.getClass().getMethod("getUserInfo").invoke(bridge));
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        assertTrue(((String) bridge.getClass().getMethod("getUserInfo").invoke(bridge)).contains(AccountApiImpl.getInstance().getCurSession().sessionId));
    }
}
