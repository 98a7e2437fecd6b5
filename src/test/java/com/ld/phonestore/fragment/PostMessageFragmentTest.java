package com.ld.phonestore.fragment;

import android.app.Activity;
import android.widget.EditText;

import com.ld.phonestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ld.phonestore.CommunityScreens.page;
import static com.ld.phonestore.CommunityScreens.shows;
import static com.ld.phonestore.CommunityScreens.signIn;
import static com.ld.phonestore.CommunityScreens.until;
import static com.ld.phonestore.activity.PostDetailsActivityTest.publish;

/** A reply sent on page 3400 appears under the post and in the post author's messages (page 3600). */
@RunWith(RobolectricTestRunner.class)
public class PostMessageFragmentTest {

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

        signIn("13800000071", true);
        Activity messages = page(3600);
        until(() -> shows(messages, "Try the blue team"));
    }
}
