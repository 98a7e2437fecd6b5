package com.ld.phonestore.game.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
import com.ld.game.Net;
import com.ld.game.widget.BlueDownloadButton;
import com.ld.game.widget.BlueDownloadButtonTest;
import com.ld.game.utils.ApplicationUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.AgreedStart;
import com.ld.phonestore.CommunityScreens;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.ui.login.PhoneLoginActivityTest;
import com.ld.sdk.account.AccountApiImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed sections' "more" lists: HomePageMoreActivity (subscribe sections), paged by 20; a guest's 预约 in Coming soon books once signed in. */
@RunWith(RobolectricTestRunner.class)
public class HomePageMoreActivityTest extends AgreedStart {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Lays the list out tall enough to bind every row. */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list;
    }

    /** Clicks the "more" the user sees on the feed section titled {@code title} and returns the activity it starts. */
    private ActivityController<HomePageMoreActivity> moreOfFeedSection(String title) {
        MainHomeActivity main = AgreedStart.startFromLauncher();
        Net.settle();
        RecyclerView list = laidOut(main, R.id.rd_rc);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.item_name);
            if (name != null && title.contentEquals(name.getText())) {
                TextView more = row.findViewById(R.id.show_more);
                assertTrue(more.isShown());
                assertEquals("更多", more.getText().toString());
                more.performClick();
                Intent next = shadowOf(app).getNextStartedActivity();
                assertEquals(HomePageMoreActivity.class.getName(), next.getComponent().getClassName());
                ActivityController<HomePageMoreActivity> page = Robolectric.buildActivity(HomePageMoreActivity.class, next).setup();
                Net.settle();
                return page;
            }
        }
        throw new AssertionError("no feed section " + title);
    }

    private static int shown(Activity activity) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void subscribeSectionMoreListsTheMenu() {
        Activity more = moreOfFeedSection("Coming soon").get();
        assertEquals("Coming soon", ((TextView) more.findViewById(R.id.tv_center)).getText().toString());
        assertEquals(3, shown(more)); // the three games not out yet: a short page is shown whole
        for (String game : new String[]{"Dragon Valley", "Moon Harbor", "Frost Tower"}) {
            assertTrue(game, com.ld.phonestore.CommunityScreens.find(laidOut(more, R.id.recycler_view), game) != null);
        }
    }

    /** The 预约 button of the row showing the game, in the list laid out whole. */
    private static Button book(Activity page, int list, String game) {
        View v = CommunityScreens.find(laidOut(page, list), game);
        while (BlueDownloadButtonTest.find(v, BlueDownloadButton.class, null) == null) v = (View) v.getParent();
        return BlueDownloadButtonTest.find(v, BlueDownloadButton.class, null).findViewById(R.id.downloadBtn);
    }

    @Test
    public void guestsBookComingSoonGamesOnceSignedIn() {
        AccountApiImpl.getInstance().logoutPage(2);
        ActivityController<MainHomeActivity> main = AgreedStart.launch();
        Net.settle();
        // two guests in turn, each booking a game of the feed's Coming soon through the sign-in page
        String[][] guests = {{"Moon Harbor", "13800000411"}, {"Frost Tower", "13800000412"}};
        for (String[] guest : guests) {
            book(main.get(), R.id.rd_rc, guest[0]).performClick();
            Net.settle();
            assertNotEquals("请先登录", CloudTestUser.lastToast()); // nothing is booked before the sign-in
            PhoneLoginActivityTest.signInFrom(main, guest[1], true);
            Net.settle();
            assertEquals("已预约", book(main.get(), R.id.rd_rc, guest[0]).getText().toString());
            AccountApiImpl.getInstance().logoutPage(2);
            LoginManager.getInstance().updateUserInfo();
        }
    }

    @Test
    public void aWrongCodeThenBackingOutBooksNothingAtALaterSignIn() {
        AccountApiImpl.getInstance().logoutPage(2);
        ActivityController<HomePageMoreActivity> more = moreOfFeedSection("Coming soon");
        book(more.get(), R.id.recycler_view, "Moon Harbor").performClick();
        PhoneLoginActivityTest.signInFrom(more, "13800000413", false); // a wrong code, then the user closes the page
        Net.signIn("13800000413"); // a later sign-in
        assertEquals("预约", book(more.get(), R.id.recycler_view, "Moon Harbor").getText().toString());
        AccountApiImpl.getInstance().logoutPage(2);
        LoginManager.getInstance().updateUserInfo();
        // backed out again, the guest books another game: that one is booked at the sign-in, not the first
        book(more.get(), R.id.recycler_view, "Moon Harbor").performClick();
        PhoneLoginActivityTest.signInFrom(more, "13800000417", false);
        book(more.get(), R.id.recycler_view, "Frost Tower").performClick();
        PhoneLoginActivityTest.signInFrom(more, "13800000417", true);
        Net.settle();
        assertEquals("预约", book(more.get(), R.id.recycler_view, "Moon Harbor").getText().toString());
        assertEquals("已预约", book(more.get(), R.id.recycler_view, "Frost Tower").getText().toString());
    }

    @Test
    public void loadMoreAsksForTheNextSliceAndStopsAtTheEnd() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ApplicationUtils.getGameModelInterface().jumpMoreGame(from, 0, new Pair<>("id", (Object) 40063),
                new Pair<>("attr", (Object) "game"), new Pair<>("title", (Object) "Classics"));
        Activity more = Robolectric.buildActivity(HomePageMoreActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Net.settle();
        assertEquals(20, shown(more)); // the Classics menu has 22 games, pages of 20
        SmartRefreshLayout refresh = more.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        Net.settle();
        assertEquals(22, shown(more));
        refresh.autoLoadMore(); // nothing more: no request, no change
        Net.settle();
        assertEquals(22, shown(more));
    }
}
