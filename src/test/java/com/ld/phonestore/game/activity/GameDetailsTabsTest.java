package com.ld.phonestore.game.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.game.Net;
import com.ld.game.adapter.InformationAdapter;
import com.ld.game.fragment.GameDetailFragment;
import com.ld.game.fragment.GameInformationFragment;
import com.ld.game.model.GameModel;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;

import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The details page's information and forum tabs, its share link and QQ group copy, and an unknown game. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailsTabsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private GameDetailsActivity open(int gameId) {
        GameDetailsActivity.jumpDetailsActivity(app, gameId);
        GameDetailsActivity activity = Robolectric.buildActivity(GameDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Net.settle();
        return activity;
    }

    /** The text views of a laid-out view tree whose text is the given one. */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return find(root, text) != null;
    }

    /** Taps the tab title of the details page as a user does. */
    private static void tab(GameDetailsActivity activity, String title) {
        View v = find(activity.findViewById(R.id.magic_indicator), title);
        assertNotNull("tab " + title, v);
        while (!(v instanceof CommonPagerTitleView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        Net.settle();
    }

    private static <T extends Fragment> T fragment(GameDetailsActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private String clip() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text of the latest toast (the app's ToastUtils shows a custom view from the main looper). */
    private static String toast() {
        ShadowLooper.idleMainLooper();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(com.ld.commonlib.R.id.toast_tv)).getText().toString();
    }

    @Test
    public void informationTabListsTheGamesArticlesAndForumTabOpensItsForum() {
        GameDetailsActivity details = open(1001);
        tab(details, "资讯");
        RecyclerView list = fragment(details, GameInformationFragment.class).requireView().findViewById(R.id.content_rc);
        List<String> titles = new ArrayList<>();
        for (GameModel.GameInfoItem item : ((InformationAdapter) list.getAdapter()).getData()) {
            titles.add(item.getItem().title);
        }
        assertTrue(titles.toString(), titles.contains("Star Knights: beginner guide"));
        assertTrue(titles.toString(), titles.contains("Star Knights 1.2.0 update notes"));

        tab(details, "论坛");
        Intent forum = shadowOf(details).getNextStartedActivity();
        assertEquals(3200, forum.getIntExtra("page", 0));
        assertEquals(100, forum.getIntExtra("plate_id", 0));
        Activity plate = Robolectric.buildActivity(FragmentContainerActivity.class, forum).setup().get();
        Net.settle();
        assertTrue(shows(plate, "Best team in Star Knights?"));
        // back from the forum, the details page stands on the tab before it
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, ((ViewPager2) details.findViewById(R.id.vp2)).getCurrentItem());
    }

    @Test
    public void shareCopiesTheLinkTheServerMadeForTheGame() {
        GameDetailsActivity details = open(1002);
        details.findViewById(R.id.more_image).performClick();
        Net.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.fzlj_share).performClick();
        assertTrue(clip(), clip().startsWith("http://127.0.0.1"));
        assertTrue(clip(), clip().endsWith("share?from=game&url=1002"));
        assertEquals("复制成功", toast());
    }

    @Test
    public void qqGroupIsCopied() {
        GameDetailsActivity details = open(1001);
        View info = fragment(details, GameDetailFragment.class).requireView().findViewById(R.id.game_content_item);
        info.findViewById(R.id.qq_group).performClick();
        assertEquals(GameDetailsActivity.QQDefaultGroup, clip());
        assertEquals("已复制到剪贴板", toast());
    }

    @Test
    public void aGameWithoutForumPostsOpensNoForumAndAnUnknownGameCloses() {
        GameDetailsActivity details = open(1002);
        tab(details, "论坛");
        assertNull(shadowOf(details).getNextStartedActivity());

        GameDetailsActivity unknown = open(424242);
        assertTrue(unknown.isFinishing());
        assertEquals("数据获取异常", toast());
    }
}
