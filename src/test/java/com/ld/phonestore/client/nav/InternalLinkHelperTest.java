package com.ld.phonestore.client.nav;

import android.app.Activity;
import android.content.Intent;

import com.ld.phonestore.activity.PostDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.ld.phonestore.CommunityScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-app links: ldzs://nav/... opens the screen it names; other hosts and unknown paths are refused with a toast. */
@RunWith(RobolectricTestRunner.class)
public class InternalLinkHelperTest {

    @Test
    public void navLinkOpensThePostItNames() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        InternalLinkHelper links = InternalLinkHelper.getInstance();
        assertTrue(links.canNavScheme("ldzs://nav/bbs/posts/detail?id=5003"));
        assertTrue(links.nav(from, "ldzs://nav/bbs/posts/detail?id=5003"));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5003, next.getIntExtra("postId", 0));
    }

    @Test
    public void unknownLinksAreRefused() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        InternalLinkHelper links = InternalLinkHelper.getInstance();
        assertFalse(links.canNavScheme("market://details?id=x"));
        assertFalse(links.nav(from, "ldzs://other/bbs/posts/detail?id=1"));
        assertFalse(links.nav(from, "ldzs://nav/nowhere"));
        ShadowLooper.idleMainLooper();
        assertEquals("不支持的跳转链接，请升级到最新版本", toast());
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
