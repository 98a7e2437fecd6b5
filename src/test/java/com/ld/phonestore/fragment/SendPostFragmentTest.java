package com.ld.phonestore.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ld.game.entry.ForumBean;
import com.ld.phonestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jp.wasabeef.richeditor.RichEditor;

import static com.ld.phonestore.CommunityScreens.find;
import static com.ld.phonestore.CommunityScreens.page;
import static com.ld.phonestore.CommunityScreens.shows;
import static com.ld.phonestore.CommunityScreens.signIn;
import static com.ld.phonestore.CommunityScreens.until;

/** Page 3500: a post with title, text and a chosen plate is published through ArticlePublisher and appears in its forum. */
@RunWith(RobolectricTestRunner.class)
public class SendPostFragmentTest {

    @Test
    public void publishedPostAppearsInItsForum() throws Exception {
        signIn("13800000061", true);
        Activity send = page(3500, "plate_id", 100, "plate_text", "Game talk");
        ((EditText) send.findViewById(R.id.et_title)).setText("Blue team guide");
        ((RichEditor) send.findViewById(R.id.editor)).setHtml("<p>Use the blue team.</p>");
        send.findViewById(R.id.chose_tv).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        until(() -> find(dialog, "Guides") != null);
        ((View) find(dialog, "Guides").getParent()).performClick();
        send.findViewById(R.id.submit_btn).performClick();
        until(send::isFinishing);

        ForumBean bean = new ForumBean();
        bean.id = 100;
        bean.name = "Game talk";
        Activity forum = page(3200, "plate_id", 100, "plate_info", bean);
        until(() -> shows(forum, "Blue team guide"));
    }
}
