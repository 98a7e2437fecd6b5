package com.ld.phonestore.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.phonestore.R;
import com.ld.phonestore.activity.MineGameHotActivity;
import com.ld.phonestore.activity.SyncActivityTest;
import com.tencent.qqmini.sdk.MiniSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mini-game zone (home tab's mini-game sub-tab): hot games open through the mini SDK and show as recently played. */
@RunWith(RobolectricTestRunner.class)
public class MiniGameZoneTest {

    private static MiniGameFragment openZone() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MiniGameContainerFragment zone = new MiniGameContainerFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, zone).commitNow();
        ViewPager2 pager = zone.mViewBind.getViewpager();
        pager.setCurrentItem(1, false);
        MiniGameFragment[] qq = new MiniGameFragment[1];
        SyncActivityTest.until(() -> {
            for (Fragment f : zone.getChildFragmentManager().getFragments()) if (f instanceof MiniGameFragment) qq[0] = (MiniGameFragment) f;
            return qq[0] != null && qq[0].getView() != null
                    && "Sky Runner".contentEquals(((TextView) qq[0].getView().findViewById(R.id.gameNameTv1)).getText());
        });
        return qq[0];
    }

    @Test
    public void aHotGameOpensThroughTheMiniSdkAndShowsInRecentlyPlayed() throws Exception {
        SyncActivityTest.signIn("13800000041");
        MiniGameFragment zone = openZone();
        View latest = zone.getView().findViewById(R.id.latest_layout);
        assertEquals(View.GONE, latest.getVisibility());

        zone.getView().findViewById(R.id.gameImg1).performClick();
        ShadowLooper.idleMainLooper();
        List<MiniSDK.StartRecord> started = MiniSDK.getStartedMiniApps();
        assertEquals("qq1002", started.get(started.size() - 1).appId);
        RecyclerView recent = zone.getView().findViewById(R.id.latest_rc);
        SyncActivityTest.until(() -> latest.getVisibility() == View.VISIBLE && recent.getAdapter() != null
                && recent.getAdapter().getItemCount() == 1);

        // "more hot": the full list, most played first
        MineGameHotActivity more = Robolectric.buildActivity(MineGameHotActivity.class).setup().get();
        assertEquals("Sky Runner", ((TextView) more.findViewById(R.id.gameNameTv1)).getText().toString());
        RecyclerView rest = more.findViewById(R.id.contentRv);
        assertEquals(6, rest.getAdapter().getItemCount());
    }

    @Test
    public void aGuestIsAskedToSignInBeforeTheGameOpens() throws Exception {
        com.ld.sdk.account.AccountApiImpl.getInstance().logoutPage(2);
        int before = MiniSDK.getStartedMiniApps().size();
        MiniGameFragment zone = openZone();
        zone.getView().findViewById(R.id.gameImg1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before, MiniSDK.getStartedMiniApps().size());
        android.content.Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        assertEquals("PhoneLoginActivity", next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }
}
