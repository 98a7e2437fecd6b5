package com.ld.phonestore.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.ld.cloud.CloudTestUser;
import com.ld.phonestore.AgreedStart;
import com.ld.phonestore.R;
import com.ld.phonestore.common.base.event.RcEvent;
import com.ld.phonestore.fragment.HomesPageFragment;
import com.ld.phonestore.fragment.MinePageFragment;
import com.ld.phonestore.manager.PageManager;

import net.lucode.hackware.gamemodel.magicindicator.MagicIndicator;
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start after the agreement: MyApplication's startup project, the launcher, then the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeActivityTest extends AgreedStart {

    private static Fragment shown(MainHomeActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void startupAfterAgreementReachesTheMainScreenWithItsTabs() {
        MainHomeActivity main = startFromLauncher();
        String[] titles = {"首页", "连点器", "我的"};
        int[] ids = {R.id.home_tab_id, R.id.auto_click_tab_id, R.id.my_tab_id};
        for (int i = 0; i < ids.length; i++) {
            RadioButton tab = main.findViewById(ids[i]);
            assertTrue(tab.isShown());
            assertEquals(titles[i], tab.getText().toString());
        }
        assertTrue(main.findViewById(R.id.app_sync_tab_id).isShown());
        // home: the sub-tabs are the page modules the backend holds (home -> recommend, find games)
        HomesPageFragment home = (HomesPageFragment) shown(main);
        assertNotNull(home);
        CommonNavigator navigator = (CommonNavigator) ((MagicIndicator) home.getView().findViewById(R.id.magic_indicator)).getNavigator();
        assertEquals(PageManager.INSTANCE.getData().size(), navigator.getAdapter().getCount());

        main.findViewById(R.id.my_tab_id).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof MinePageFragment);
        assertTrue(home.isHidden());
        main.findViewById(R.id.home_tab_id).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof HomesPageFragment);
    }

    @Test
    public void rcEventsSwitchTabsAndBackTwiceIsNeededToLeave() {
        MainHomeActivity main = startFromLauncher();
        EventBus.getDefault().post(new RcEvent("mine"));
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) main.findViewById(R.id.my_tab_id)).isChecked());
        assertTrue(shown(main) instanceof MinePageFragment);
        EventBus.getDefault().post(new RcEvent("home", "find"));
        ShadowLooper.idleMainLooper();
        HomesPageFragment home = (HomesPageFragment) shown(main);
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) home.getView().findViewById(R.id.view_pager2)).getCurrentItem());

        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** A tab asked for while the main screen is still being created shows once the home pager is built. */
    @Test
    public void aHomeTabAskedForBeforeTheHomeViewExistsIsShownOnceItIs() {
        CloudTestUser.until(() -> PageManager.INSTANCE.getData() != null);
        org.robolectric.android.controller.ActivityController<MainHomeActivity> main =
                org.robolectric.Robolectric.buildActivity(MainHomeActivity.class).create();
        EventBus.getDefault().post(new RcEvent("home", "find"));
        main.start().resume().visible();
        ShadowLooper.idleMainLooper();
        HomesPageFragment home = (HomesPageFragment) shown(main.get());
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) home.getView().findViewById(R.id.view_pager2)).getCurrentItem());
        main.pause().stop().destroy();
    }

    /** Another user answers the signed-in user on a post: the badge over the mine tab lights; signing out clears it. */
    @Test
    public void aReplyLightsTheCommentBadgeUntilSignOut() {
        String author = CloudTestUser.signIn("13800000071");
        CloudTestUser.signIn("13800000072");
        java.util.concurrent.atomic.AtomicReference<Object> sent = new java.util.concurrent.atomic.AtomicReference<>();
        com.ld.phonestore.network.ApiManager.getInstance().commentFPosts("well said", 5003, 0, author, 0, sent::set);
        CloudTestUser.until(() -> sent.get() != null);
        CloudTestUser.signIn("13800000071");
        com.ld.phonestore.login.LoginManager.getInstance().updateUserInfo();
        MainHomeActivity main = startFromLauncher();
        View badge = main.findViewById(R.id.comment_hot_view);
        CloudTestUser.until(() -> badge.getVisibility() == View.VISIBLE);

        com.ld.sdk.account.AccountApiImpl.getInstance().logoutPage(2);
        com.ld.phonestore.login.LoginManager.getInstance().updateUserInfo();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, badge.getVisibility());
    }
}
