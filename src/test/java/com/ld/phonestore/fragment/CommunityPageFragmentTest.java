package com.ld.phonestore.fragment;

import android.app.Activity;
import android.content.Intent;

import com.ld.game.entry.ForumBean;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.PostDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ld.phonestore.CommunityScreens.find;
import static com.ld.phonestore.CommunityScreens.page;
import static com.ld.phonestore.CommunityScreens.shows;
import static com.ld.phonestore.CommunityScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Page 5200: the community home lists the backend's hot posts and forums; a hot post opens its details, a forum page 3200 with its id and bean. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPageFragmentTest {

    @Test
    public void homeShowsForumsAndOpensOne() throws Exception {
        Activity home = page(5200);
        until(() -> shows(home, "Game talk"));
        ((android.view.View) find(home.getWindow().getDecorView(), "Game talk").getParent().getParent()).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3200, next.getIntExtra("page", 0));
        assertEquals(100, next.getIntExtra("plate_id", 0));
        assertEquals("Game talk", ((ForumBean) next.getSerializableExtra("plate_info")).name);
    }

    @Test
    public void homeShowsHotPostsAndOpensOne() throws Exception {
        Activity home = page(5200);
        until(() -> shows(home, "Hot posts"));
        assertTrue(shows(home, "Best team in Star Knights?"));
        ((android.view.View) find(home.getWindow().getDecorView(), "Forum rules").getParent()).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5004, next.getIntExtra("postId", 0));
    }
}
