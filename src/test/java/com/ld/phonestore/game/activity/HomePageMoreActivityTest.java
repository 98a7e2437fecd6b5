package com.ld.phonestore.game.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.game.Net;
import com.ld.game.utils.ApplicationUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.AgreedStart;
import com.ld.phonestore.activity.MainHomeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed sections' "more" lists: HomePageMoreActivity (subscribe sections), paged by 20. */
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
    private Activity moreOfFeedSection(String title) {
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
                Activity page = Robolectric.buildActivity(HomePageMoreActivity.class, next).setup().get();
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
        Activity more = moreOfFeedSection("Coming soon");
        assertEquals("Coming soon", ((TextView) more.findViewById(R.id.tv_center)).getText().toString());
        assertEquals(2, shown(more)); // three games not out yet; the page drops the first entry of a short page (its own rule)
        for (String game : new String[]{"Moon Harbor", "Frost Tower"}) {
            assertTrue(game, com.ld.phonestore.CommunityScreens.find(laidOut(more, R.id.recycler_view), game) != null);
        }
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
