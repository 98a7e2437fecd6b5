package com.ld.phonestore.fragment;

import android.app.Activity;
import android.content.Intent;

import com.ld.game.entry.ForumBean;
import com.ld.phonestore.R;
import com.ld.phonestore.ui.login.PhoneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ld.phonestore.CommunityScreens.page;
import static com.ld.phonestore.CommunityScreens.shows;
import static com.ld.phonestore.CommunityScreens.signIn;
import static com.ld.phonestore.CommunityScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Page 3200: a forum lists its posts in PlateFragment tabs, its own top post among them; its post button asks for sign-in, then real name, then opens 3500. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPlateFragmentTest {

    private static Activity forum() throws Exception {
        ForumBean bean = new ForumBean();
        bean.id = 100;
        bean.name = "Game talk";
        Activity a = page(3200, "plate_id", 100, "plate_info", bean);
        until(() -> shows(a, "Best team in Star Knights?"));
        return a;
    }

    @Test
    public void forumListsPostsAndPostButtonNeedsSignInAndRealName() throws Exception {
        Activity guest = forum();
        guest.findViewById(R.id.send_post).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000031", false);
        Activity noName = forum();
        until(() -> {
            noName.findViewById(R.id.send_post).performClick();
            return shadowOf(noName).peekNextStartedActivity() != null;
        });
        assertEquals(21, shadowOf(noName).getNextStartedActivity().getIntExtra("page", 0));

        signIn("13800000031", true);
        Activity named = forum();
        while (shadowOf(named).getNextStartedActivity() != null) {
            // the real-name pages that the taps above opened (until taps once more when it checks)
        }
        until(() -> {
            named.findViewById(R.id.send_post).performClick();
            return shadowOf(named).peekNextStartedActivity() != null;
        });
        Intent send = shadowOf(named).getNextStartedActivity();
        assertEquals(3500, send.getIntExtra("page", 0));
        assertEquals(100, send.getIntExtra("plate_id", 0));
    }

    @Test
    public void topPostShowsInItsOwnForumOnly() throws Exception {
        Activity forum = forum();
        // 全部 lists the top post first, then the forum's other posts, each once
        com.ld.phonestore.adapter.community.PlatePostAdapter all =
                (com.ld.phonestore.adapter.community.PlatePostAdapter) ((androidx.recyclerview.widget.RecyclerView) forum.findViewById(R.id.content_rc)).getAdapter();
        until(() -> !all.getData().isEmpty());
        assertEquals(2, all.getData().size());
        assertTrue(all.getData().get(0).top);
        ForumBean bean = new ForumBean();
        bean.id = 200;
        bean.name = "Help desk";
        Activity help = page(3200, "plate_id", 200, "plate_info", bean);
        until(() -> shows(help, "暂无内容"));
        assertFalse(shows(help, "Forum rules"));
    }
}
