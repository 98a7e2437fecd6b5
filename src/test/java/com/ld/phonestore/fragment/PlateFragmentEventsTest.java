package com.ld.phonestore.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.game.entry.ForumBean;
import com.ld.phonestore.R;
import com.ld.phonestore.adapter.community.PlatePostAdapter;
import com.ld.phonestore.network.entry.PostDetailContentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import static com.ld.phonestore.CommunityScreens.find;
import static com.ld.phonestore.CommunityScreens.page;
import static com.ld.phonestore.CommunityScreens.signIn;
import static com.ld.phonestore.CommunityScreens.until;
import static org.junit.Assert.assertFalse;

/** A forum already open reloads its PlateFragment lists when a post is published (PostSendEvent through EventBus). */
@RunWith(RobolectricTestRunner.class)
public class PlateFragmentEventsTest {

    /** The titles the forum's first post list holds. */
    private static List<String> listed(Activity forum) {
        RecyclerView list = forum.findViewById(R.id.content_rc);
        List<String> titles = new ArrayList<>();
        if (list == null || list.getAdapter() == null) return titles;
        for (Object post : ((PlatePostAdapter) list.getAdapter()).getData()) titles.add(((PostDetailContentBean) post).title);
        return titles;
    }

    @Test
    public void openForumShowsPostPublishedMeanwhile() throws Exception {
        signIn("13800000075", true);
        ForumBean bean = new ForumBean();
        bean.id = 100;
        bean.name = "Game talk";
        Activity forum = page(3200, "plate_id", 100, "plate_info", bean);
        until(() -> listed(forum).contains("Best team in Star Knights?"));
        assertFalse(listed(forum).contains("Red team guide"));

        Activity send = page(3500, "plate_id", 100, "plate_text", "Game talk");
        ((EditText) send.findViewById(R.id.et_title)).setText("Red team guide");
        ((RichEditor) send.findViewById(R.id.editor)).setHtml("<p>Use the red team.</p>");
        send.findViewById(R.id.chose_tv).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        until(() -> find(dialog, "Guides") != null);
        ((View) find(dialog, "Guides").getParent()).performClick();
        send.findViewById(R.id.submit_btn).performClick();
        until(send::isFinishing);
        until(() -> listed(forum).contains("Red team guide"));
    }
}
