package com.ld.phonestore.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.ld.phonestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static com.ld.phonestore.CommunityScreens.open;
import static com.ld.phonestore.CommunityScreens.shows;
import static com.ld.phonestore.CommunityScreens.signIn;
import static com.ld.phonestore.CommunityScreens.toast;
import static com.ld.phonestore.CommunityScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An article: its page shows the article; a favourite is kept by the backend; sharing hands the server's link to the share SDK. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsActivityTest {

    private static Activity article(String id, String title) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleDetailsActivity.startActivity(from, id, "Guide", null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity a = open(ArticleDetailsActivity.class, intent);
        until(() -> shows(a, title) && a.findViewById(R.id.favorite_layout) != null);
        return a;
    }

    @Test
    public void favouriteIsKeptAndShareSendsServerLink() throws Exception {
        signIn("13800000081", true);
        Activity first = article("3000", "Star Knights: beginner guide");
        assertTrue(shows(first, "收藏"));
        first.findViewById(R.id.favorite_layout).performClick();
        until(() -> shows(first, "已收藏"));
        Activity again = article("3000", "Star Knights: beginner guide");
        until(() -> shows(again, "已收藏"));

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        again.findViewById(R.id.share_img).performClick();
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.container);
        until(() -> sheet.getVisibility() == View.VISIBLE);
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_share).performClick();
        List<String> shares = OnekeyShare.getShares();
        assertEquals(1, shares.size());
        assertTrue(shares.get(0), shares.get(0).startsWith("Wechat: Guide http://127.0.0.1"));
        assertTrue(shares.get(0), shares.get(0).contains("from=article&url=3000"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("分享失败", toast());
    }
}
