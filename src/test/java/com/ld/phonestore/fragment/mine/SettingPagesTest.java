package com.ld.phonestore.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.ld.cloud.CloudTestUser;
import com.ld.phonestore.CommunityScreens;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.network.hosts.HostConfig;
import com.ld.sdk.account.AccountApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (1000), help (1200), customer web (4400), about (1100) with its hidden host page, agreements, the bell. */
@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {

    private static void idle() {
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
    }

    /** Clicks the recycler row holding title; returns the page number the started FragmentContainerActivity gets. */
    private static int rowPage(Activity a, String title) {
        View item = CommunityScreens.find(a.getWindow().getDecorView(), title);
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
        item.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        return next.getIntExtra("page", 0);
    }

    private static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = web(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void settingsRowsOpenTheirPages() {
        CloudTestUser.signIn("13800000091");
        FragmentContainerActivity a = CommunityScreens.page(1000);
        assertEquals(10, rowPage(a, "账号与安全"));
        assertEquals(1200, rowPage(a, "帮助中心"));
        assertEquals(4400, rowPage(a, "联系客服"));
        assertEquals(1100, rowPage(a, "关于我们"));
        assertTrue(CommunityScreens.shows(CommunityScreens.page(1200), "玩家QQ群"));
        FragmentContainerActivity service = CommunityScreens.page(4400);
        idle();
        assertTrue(shadowOf(web(service.getWindow().getDecorView())).getLastLoadedUrl() != null);
    }

    @Test
    public void aboutShowsTheVersionAndQuickTapsOpenTheHostPage() {
        FragmentContainerActivity a = CommunityScreens.page(1100);
        View version = a.findViewById(R.id.version_tv);
        assertTrue(CommunityScreens.shows(a, "1."));
        for (int i = 0; i < 5; i++) version.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(99999, next.getIntExtra("page", 0));
        // the hidden host page stays open and shows the hosts in use
        FragmentContainerActivity hosts = CommunityScreens.open(FragmentContainerActivity.class, next);
        assertFalse(hosts.isFinishing());
        assertEquals(HostConfig.getGameServiceHost(), ((EditText) hosts.findViewById(R.id.game_service_et)).getHint().toString());
        assertEquals(28, rowPage(a, "隐私政策"));
    }

    @Test
    public void pageRootIsPaddedBelowTheStatusBar() {
        FragmentContainerActivity a = CommunityScreens.page(1100);
        assertTrue(a.findViewById(R.id.root_layout).getPaddingTop() > 0);
    }

    @Test
    public void agreementPagesLoadTheirOwnText() {
        FragmentContainerActivity user = CommunityScreens.page(27);
        FragmentContainerActivity privacy = CommunityScreens.page(28);
        assertTrue(CommunityScreens.shows(user, "用户协议"));
        assertTrue(CommunityScreens.shows(privacy, "隐私政策"));
        String u = shadowOf(web(user.getWindow().getDecorView())).getLastLoadedUrl();
        String p = shadowOf(web(privacy.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(u + " " + p, u.endsWith("1035") && p.endsWith("1036"));
    }

    @Test
    public void bellListsTheInbox() {
        CloudTestUser.signIn("13800000092");
        AccountApiImpl.getInstance().addMsg(1, "Your gift is ready", "");
        FragmentContainerActivity a = CommunityScreens.page(2710);
        idle();
        assertTrue(CommunityScreens.tree(a), CommunityScreens.shows(a, "Your gift is ready"));
    }
}
