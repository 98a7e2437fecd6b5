package com.ld.phonestore.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ld.phonestore.CommunityScreens.find;
import static com.ld.phonestore.CommunityScreens.next;
import static com.ld.phonestore.CommunityScreens.page;
import static com.ld.phonestore.CommunityScreens.shows;
import static com.ld.phonestore.CommunityScreens.signIn;
import static com.ld.phonestore.CommunityScreens.toast;
import static com.ld.phonestore.CommunityScreens.until;
import static com.ld.phonestore.activity.PostDetailsActivityTest.publish;
import static org.junit.Assert.assertEquals;

/** A reply sent on page 3400 appears under the post and in the post author's messages (page 3600); the author's answer in the comment thread (3700) reaches the commenter as a reply to the comment. */
@RunWith(RobolectricTestRunner.class)
public class PostMessageFragmentTest {

    /** The kind line ("回复了你的…") of the message row that shows text. */
    private static String kind(Activity messages, String text) {
        View v = find(messages.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return ((TextView) v.findViewById(R.id.type_tv)).getText().toString();
    }

    @Test
    public void replyShowsUnderPostAndInAuthorsMessages() throws Exception {
        signIn("13800000071", true);
        int id = publish("Stuck on level 3", "any tips?");

        signIn("13800000072", true);
        Activity reply = page(3400, "post_id", id, "plate_id", 100);
        ((EditText) reply.findViewById(R.id.content_ed)).setText("Try the blue team");
        reply.findViewById(R.id.submit_btn).performClick();
        until(reply::isFinishing);
        Activity post = com.ld.phonestore.activity.PostDetailsActivityTest.post(id, "Stuck on level 3");
        until(() -> shows(post, "Try the blue team"));

        // the author answers that comment in its thread
        signIn("13800000071", true);
        Activity mine = com.ld.phonestore.activity.PostDetailsActivityTest.post(id, "Stuck on level 3");
        until(() -> shows(mine, "Try the blue team"));
        mine.findViewById(R.id.content_rc).findViewById(R.id.commend_ll).performClick(); // the comment's reply link
        Activity thread = next(mine);
        ((EditText) thread.findViewById(R.id.submit_content)).setText("Thanks, it works");
        thread.findViewById(R.id.submit_btn).performClick();
        until(() -> "评论成功".equals(toast()));

        Activity messages = page(3600);
        until(() -> shows(messages, "Try the blue team"));
        assertEquals("回复了你的帖子", kind(messages, "Try the blue team"));

        signIn("13800000072", true);
        Activity theirs = page(3600);
        until(() -> shows(theirs, "Thanks, it works"));
        assertEquals("回复了你的评论", kind(theirs, "Thanks, it works"));
    }
}
