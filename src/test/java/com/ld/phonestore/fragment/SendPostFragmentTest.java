package com.ld.phonestore.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.game.entry.ForumBean;
import com.ld.phonestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jp.wasabeef.richeditor.RichEditor;

import static com.ld.phonestore.CommunityScreens.find;
import static com.ld.phonestore.CommunityScreens.next;
import static com.ld.phonestore.CommunityScreens.page;
import static com.ld.phonestore.CommunityScreens.shows;
import static com.ld.phonestore.CommunityScreens.signIn;
import static com.ld.phonestore.CommunityScreens.toast;
import static com.ld.phonestore.CommunityScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Page 3500: a post with title, text and a chosen plate is published through ArticlePublisher and appears in its forum; its author edits it. */
@RunWith(RobolectricTestRunner.class)
public class SendPostFragmentTest {

    /** The row (list item) that shows text. */
    private static View row(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void publishedPostAppearsInItsForumAndItsAuthorEditsIt() throws Exception {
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

        // the author opens the post, picks 编辑 in its menu: the form holds the post
        View post = find(forum.getWindow().getDecorView(), "Blue team guide");
        while (!post.hasOnClickListeners()) post = (View) post.getParent();
        post.performClick();
        Activity details = next(forum);
        until(() -> shows(details, "Use the blue team."));
        details.findViewById(R.id.more_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.revise_ll).performClick();
        Activity edit = next(details);
        EditText title = edit.findViewById(R.id.et_title);
        RichEditor editor = edit.findViewById(R.id.editor);
        assertEquals("Blue team guide", title.getText().toString());
        assertEquals("<p>Use the blue team.</p>", editor.getHtml());
        until(() -> "Guides".equals(((android.widget.TextView) edit.findViewById(R.id.chose_tv)).getText().toString()));
        // an emptied text is refused
        editor.setHtml("");
        edit.findViewById(R.id.submit_btn).performClick();
        until(() -> "说点啥再发布吧~".equals(toast()));
        assertFalse(edit.isFinishing());
        title.setText("Red team guide");
        editor.setHtml("<p>Use the red team.</p>");
        edit.findViewById(R.id.submit_btn).performClick();
        until(edit::isFinishing);
        until(() -> shows(details, "Red team guide") && shows(details, "Use the red team."));
    }

    /** The game button opens the game search; a search finding nothing says so; a found game's 插入 puts its card into the post. */
    @Test
    public void searchedGameIsInsertedIntoThePost() throws Exception {
        signIn("13800000062", true);
        Activity send = page(3500, "plate_id", 100, "plate_text", "Game talk");
        RichEditor editor = send.findViewById(R.id.editor);
        // the editor page has loaded (Robolectric's WebView loads nothing): it now runs the editor's scripts
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        send.findViewById(R.id.input_view).findViewById(R.id.game_image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        EditText keyword = dialog.findViewById(R.id.content_ed);
        keyword.setText("zzz");
        dialog.findViewById(R.id.search_tv).performClick();
        until(() -> dialog.findViewById(R.id.content_empty).isShown());

        keyword.setText("le");
        dialog.findViewById(R.id.search_tv).performClick();
        until(() -> find(root, "Blade Legend") != null && find(root, "Castle Siege") != null);
        assertFalse(dialog.findViewById(R.id.content_empty).isShown());
        row(root, "Blade Legend").findViewById(R.id.insert_tv).performClick();
        assertFalse(dialog.isShowing());
        until(() -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).contains("data-game-id=\"1007\""));
        assertTrue(shadowOf(editor).getLastEvaluatedJavascript().contains("Blade Legend"));
    }
}
