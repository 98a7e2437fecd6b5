package com.ld.phonestore.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ld.game.Net;
import com.ld.phonestore.R;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.entry.NewMyCommentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import backend.LdqArea;

import static com.ld.phonestore.CommunityScreens.find;
import static com.ld.phonestore.CommunityScreens.open;
import static com.ld.phonestore.CommunityScreens.shows;
import static com.ld.phonestore.CommunityScreens.signIn;
import static com.ld.phonestore.CommunityScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comments under an article: a comment and a reply written in ReplyDialog are kept and listed; only the author's
 * own comment offers delete, which the backend carries out; reading and commenting report their sign tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentsTest {

    private static Activity article(String id) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleDetailsActivity.startActivity(from, id, "Guide", null);
        Activity a = open(ArticleDetailsActivity.class, shadowOf(from).getNextStartedActivity());
        until(() -> a.findViewById(R.id.favorite_layout) != null);
        return a;
    }

    /** Opens ReplyDialog from the write bar (or the given view), types text and sends it. */
    private static void write(Activity a, View opener, String text) throws Exception {
        opener.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.input_comment)).setText(text);
        d.findViewById(R.id.btn_publish_comment).performClick();
        until(() -> shows(a, text));
    }

    /** The comment row (its root is sms_all) showing text. */
    private static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (v.getId() != R.id.sms_all) v = (View) v.getParent();
        return v;
    }

    private static long reports(String task) {
        return LdqArea.REPORTS.stream().filter(("activity/sign-task/report:" + task)::equals).count();
    }

    @Test
    public void replyOnCommentIsStoredAndListed() throws Exception {
        signIn("13800000071", true);
        Activity a = article("3001");
        write(a, a.findViewById(R.id.edite_add), "First thoughts");
        write(a, row(a, "First thoughts").findViewById(R.id.sms_text), "Agreed with that");
        Activity again = article("3001");
        until(() -> shows(again, "Agreed with that") && shows(again, "First thoughts"));
        // the row names its author
        assertFalse(((android.widget.TextView) row(again, "First thoughts").findViewById(R.id.user_name)).getText().toString().isEmpty());
    }

    @Test
    public void onlyOwnCommentOffersDeleteAndBackendRemovesIt() throws Exception {
        signIn("13800000072", true);
        Activity first = article("3002");
        write(first, first.findViewById(R.id.edite_add), "Written by another");

        signIn("13800000073", true);
        Activity a = article("3002");
        write(a, a.findViewById(R.id.edite_add), "Mine to delete");
        row(a, "Mine to delete").performClick();
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.delete).performClick();
        until(() -> !shows(a, "Mine to delete"));

        Activity again = article("3002");
        until(() -> shows(again, "Written by another"));
        assertFalse(shows(again, "Mine to delete"));
        row(again, "Written by another").performClick();
        assertSame(pop, shadowOf(a.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void readingAndCommentingReportTheirSignTasks() throws Exception {
        signIn("13800000074", true);
        long read = reports("READ_ARTICLE");
        long comment = reports("COMMENT");
        Activity a = article("3004");
        until(() -> reports("READ_ARTICLE") == read + 1);
        write(a, a.findViewById(R.id.edite_add), "Nice read");
        until(() -> reports("COMMENT") == comment + 1);
    }

    @Test
    public void publishTappedTwiceStoresOneComment() throws Exception {
        signIn("13800000075", true);
        Activity a = article("3003");
        a.findViewById(R.id.edite_add).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.input_comment)).setText("Said only once");
        d.findViewById(R.id.btn_publish_comment).performClick();
        d.findViewById(R.id.btn_publish_comment).performClick();
        Net.settle();
        AtomicReference<NewMyCommentBean> mine = new AtomicReference<>();
        ApiManager.getInstance().getNewMyCommentList(null, mine::set);
        until(() -> mine.get() != null);
        assertEquals(1, mine.get().records.stream().filter(r -> "Said only once".equals(r.content)).count());
    }
}
