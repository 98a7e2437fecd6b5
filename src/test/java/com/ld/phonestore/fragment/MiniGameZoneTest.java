package com.ld.phonestore.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
import com.ld.game.Net;
import com.ld.phonestore.AgreedStart;
import com.ld.phonestore.CommunityScreens;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.activity.MineGameHotActivity;
import com.ld.phonestore.activity.SyncActivityTest;
import com.ld.phonestore.game.activity.SearchActivity;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.ui.login.PhoneLoginActivityTest;
import com.tencent.qqmini.sdk.MiniSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mini-game zone (the home tab's 小游戏, then QQ小游戏): games open through the mini SDK and show as recently played; a guest's game opens once signed in. */
@RunWith(RobolectricTestRunner.class)
public class MiniGameZoneTest extends AgreedStart {

    /** A tap on the title the user sees (its clickable tab). */
    private static void tap(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    private static MiniGameFragment openZone(MainHomeActivity main) throws Exception {
        tap(CommunityScreens.find(main.getWindow().getDecorView(), "小游戏"));
        ShadowLooper.idleMainLooper();
        tap(CommunityScreens.find(main.getWindow().getDecorView(), "QQ小游戏"));
        SyncActivityTest.until(() -> MiniGameFragment.Companion.getInstance() != null && MiniGameFragment.Companion.getInstance().getActivity() == main
                && MiniGameFragment.Companion.getInstance().getView() != null
                && "Sky Runner".contentEquals(((TextView) MiniGameFragment.Companion.getInstance().getView().findViewById(R.id.gameNameTv1)).getText()));
        return MiniGameFragment.Companion.getInstance();
    }

    private static String lastStarted() {
        List<MiniSDK.StartRecord> started = MiniSDK.getStartedMiniApps();
        return started.get(started.size() - 1).appId;
    }

    @Test
    public void gamesOpenThroughTheMiniSdkAndShowInRecentlyPlayed() throws Exception {
        SyncActivityTest.signIn("13800000041");
        MainHomeActivity main = startFromLauncher();
        MiniGameFragment zone = openZone(main);
        View latest = zone.getView().findViewById(R.id.latest_layout);
        assertEquals(View.GONE, latest.getVisibility());

        // a hot game's icon, then a recommended game's row
        zone.getView().findViewById(R.id.gameImg1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("qq1002", lastStarted());
        RecyclerView recent = zone.getView().findViewById(R.id.latest_rc);
        SyncActivityTest.until(() -> latest.getVisibility() == View.VISIBLE && recent.getAdapter() != null
                && recent.getAdapter().getItemCount() == 1);
        RecyclerView recommend = zone.getView().findViewById(R.id.recommendRv);
        CloudTestUser.firstRow(recommend);
        View second = recommend.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Tank Rush", ((TextView) second.findViewById(R.id.gameName)).getText().toString());
        second.findViewById(R.id.clRoot).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("qq1005", lastStarted());
        SyncActivityTest.until(() -> recent.getAdapter().getItemCount() == 2);
        View first = CloudTestUser.firstRow(recent);
        assertEquals("Tank Rush", ((TextView) first.findViewById(R.id.gameName)).getText().toString());

        // "更多": the full hot list, most played first
        shadowOf(main).clearNextStartedActivities();
        zone.getView().findViewById(R.id.moreLayout).performClick();
        Intent hot = shadowOf(main).getNextStartedActivity();
        assertEquals(MineGameHotActivity.class.getName(), hot.getComponent().getClassName());
        MineGameHotActivity more = Robolectric.buildActivity(MineGameHotActivity.class, hot).setup().get();
        assertEquals("Sky Runner", ((TextView) more.findViewById(R.id.gameNameTv1)).getText().toString());
        assertEquals("Action", ((TextView) more.findViewById(R.id.gameLabelTv1)).getText().toString());
        RecyclerView rest = more.findViewById(R.id.contentRv);
        assertEquals(6, rest.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        more.findViewById(R.id.gameImg1).performClick();
        assertEquals("qq1002", lastStarted());
        View row = CloudTestUser.firstRow(rest); // Bubble Pop, the fourth by plays
        row.findViewById(R.id.open).performClick();
        assertEquals("qq1001", lastStarted());
    }

    @Test
    public void theRecommendRefreshShowsTheNextPage() throws Exception {
        SyncActivityTest.signIn("13800000042"); // played nothing: all 9 minis are recommended, by plays
        MiniGameFragment zone = openZone(startFromLauncher());
        RecyclerView recommend = zone.getView().findViewById(R.id.recommendRv);
        assertEquals(6, recommend.getAdapter().getItemCount());
        zone.getView().findViewById(R.id.recommendRefreshLayout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, recommend.getAdapter().getItemCount()); // the 7th to 9th
        View first = CloudTestUser.firstRow(recommend);
        assertEquals("Poker Night", ((TextView) first.findViewById(R.id.gameName)).getText().toString());
    }

    /** A guest's tap asked for a sign-in: the game starts once signed in on the page the tap opened, not before. */
    private static void startsOnceSignedIn(ActivityController<?> page, String phone, String appId) {
        int before = MiniSDK.getStartedMiniApps().size();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(before, MiniSDK.getStartedMiniApps().size());
        PhoneLoginActivityTest.signInFrom(page, phone, true);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(before + 1, MiniSDK.getStartedMiniApps().size());
        assertEquals(appId, lastStarted());
        com.ld.sdk.account.AccountApiImpl.getInstance().logoutPage(2);
        LoginManager.getInstance().updateUserInfo();
    }

    @Test
    public void aGuestsGameStartsOnceSignedInNotBefore() throws Exception {
        com.ld.sdk.account.AccountApiImpl.getInstance().logoutPage(2);
        ActivityController<MainHomeActivity> main = launch();
        MiniGameFragment zone = openZone(main.get());
        // the zone's hot list
        zone.getView().findViewById(R.id.gameImg1).performClick();
        startsOnceSignedIn(main, "13800000414", "qq1002");
        // its more page, where a first try ends with a wrong code and the page closed
        zone.getView().findViewById(R.id.moreLayout).performClick();
        ActivityController<MineGameHotActivity> more = Robolectric.buildActivity(MineGameHotActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        View row = CloudTestUser.firstRow(more.get().findViewById(R.id.contentRv)); // Bubble Pop
        row.findViewById(R.id.open).performClick();
        PhoneLoginActivityTest.signInFrom(more, "13800000415", false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the list takes a tap again after its 500 ms throttle
        row.findViewById(R.id.open).performClick();
        startsOnceSignedIn(more, "13800000415", "qq1001");
        // a search's mini-game results
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class).setup();
        ((EditText) search.get().findViewById(R.id.search_et)).setText("Ninja");
        search.get().findViewById(R.id.search_tv).performClick();
        Net.settle();
        tap(CommunityScreens.find(search.get().getWindow().getDecorView(), "Ninja Jump"));
        startsOnceSignedIn(search, "13800000416", "qq1008");
    }
}
