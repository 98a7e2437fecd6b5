package com.ld.phonestore.fragment.mine;

import android.app.Activity;

import com.ld.phonestore.R;
import com.ld.phonestore.activity.ArticleDetailsActivity;
import com.ld.phonestore.network.entry.PushCommentBean;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.network.ApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import static com.ld.phonestore.CommunityScreens.open;
import static com.ld.phonestore.CommunityScreens.page;
import static com.ld.phonestore.CommunityScreens.shows;
import static com.ld.phonestore.CommunityScreens.signIn;
import static com.ld.phonestore.CommunityScreens.until;
import static org.robolectric.Shadows.shadowOf;

/** My favourites (2200) and my comments (1300) list what the user favourited and wrote. */
@RunWith(RobolectricTestRunner.class)
public class MyFavoriteCommentPagesTest {

    @Test
    public void favouritesAndCommentsPagesListTheUsersData() throws Exception {
        signIn("13800000097", true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleDetailsActivity.startActivity(from, "3000", "Guide", null);
        Activity article = open(ArticleDetailsActivity.class, shadowOf(from).getNextStartedActivity());
        until(() -> shows(article, "收藏") && article.findViewById(R.id.favorite_layout) != null);
        article.findViewById(R.id.favorite_layout).performClick();
        until(() -> shows(article, "已收藏"));

        Activity favourites = page(2200);
        until(() -> shows(favourites, "Star Knights: beginner guide"));

        PushCommentBean body = new PushCommentBean();
        body.content = "My own words on 3000";
        body.relateId = "3000";
        body.userId = LoginManager.getInstance().getUserId();
        AtomicBoolean sent = new AtomicBoolean();
        ApiManager.getInstance().commentNewArticle(null, "article", body, r -> sent.set(true));
        until(sent::get);
        Activity comments = page(1300);
        until(() -> shows(comments, "My own words on 3000"));
    }
}
