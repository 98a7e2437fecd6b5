package com.ld.phonestore.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.game.Net;
import com.ld.phonestore.R;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.entry.ApiResponse;
import com.ld.phonestore.network.entry.PostDetailContentBean;
import com.ld.sdk.account.AccountApiImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import static com.ld.phonestore.CommunityScreens.open;
import static com.ld.phonestore.CommunityScreens.shows;
import static com.ld.phonestore.CommunityScreens.signIn;
import static com.ld.phonestore.CommunityScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a post: a like counts once per user; the author can delete the post, others get no delete row. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailsActivityTest {

    public static Activity post(int id, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class).putExtra("postId", id);
        Activity a = open(PostDetailsActivity.class, intent);
        until(() -> shows(a, title));
        return a;
    }

    /** Publishes a post in forum 100 / plate 1 as the signed-in user through the app's own call; returns its id. */
    public static int publish(String title, String content) throws Exception {
        AtomicReference<ApiResponse<String>> result = new AtomicReference<>();
        ApiManager.getInstance().postArticle(100, 1, AccountApiImpl.getInstance().getUserId(), title, content, "", result::set);
        until(() -> result.get() != null);
        return Integer.parseInt(((ApiResponse.Success<String>) result.get()).getData());
    }

    private static String likes(Activity a) {
        return ((TextView) a.findViewById(R.id.good_num)).getText().toString();
    }

    @Test
    public void likeCountsOncePerUser() throws Exception {
        signIn("13800000041", true);
        Activity first = post(5003, "Best team in Star Knights?");
        String before = likes(first);
        View good = first.findViewById(R.id.good_image);
        good.performClick();
        until(good::isEnabled);
        Activity again = post(5003, "Best team in Star Knights?");
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), likes(again));
        View good2 = again.findViewById(R.id.good_image);
        good2.performClick();
        until(good2::isEnabled);
        assertEquals(before, likes(post(5003, "Best team in Star Knights?")));
    }

    @Test
    public void authorDeletesOwnPostOthersCannot() throws Exception {
        signIn("13800000042", true);
        int id = publish("Delete me soon", "short-lived");
        Activity mine = post(id, "Delete me soon");
        mine.findViewById(R.id.more_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        until(mine::isFinishing);
        AtomicReference<Object> after = new AtomicReference<>("pending");
        ApiManager.getInstance().getPostData(null, id, after::set);
        until(() -> !"pending".equals(after.get()));
        assertNull(after.get());

        Activity other = post(5003, "Best team in Star Knights?");
        other.findViewById(R.id.more_image).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, sheet.findViewById(R.id.delete_ll).getVisibility());
    }

    @Test
    public void loadMoreShowsTheSecondPageOfComments() throws Exception {
        signIn("13800000043", true);
        int id = publish("Many replies", "sixteen of them");
        for (int i = 1; i <= 16; i++) {
            AtomicReference<Object> done = new AtomicReference<>();
            ApiManager.getInstance().commentFPosts("Reply " + i + " of 16", id, 0, "", 0, done::set);
            until(() -> done.get() != null);
        }
        // newest first, 15 a page: the first reply is the only one on page 2
        Activity a = post(id, "Many replies");
        Net.settle();
        // "newest" picked twice in a row: two page-1 reloads answer together
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.sort_time).performClick();
            shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.first_choose).performClick();
        }
        Net.settle();
        ((SmartRefreshLayout) a.findViewById(R.id.refresh_layout)).autoLoadMore();
        Net.settle();
        RecyclerView list = a.findViewById(R.id.content_rc);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Net.settle();
        assertTrue("the reply on page 2 is listed after load-more", shows(a, "Reply 1 of 16"));
    }
}
