package com.ld.phonestore.fragment.more;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.game.Net;
import com.ld.game.utils.ApplicationUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.game.activity.HomeLegendPageMoreActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The more-games pages opened by page id (4000, 3000, 2900 → 4500) and the legend "more" list. */
@RunWith(RobolectricTestRunner.class)
public class MoreGamesPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The page that opens the next one (an activity context, as in the app). */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    /** Builds the activity the app just started and lets its first page load. */
    private Activity started(Class<? extends Activity> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        Net.settle();
        return activity;
    }

    private Activity page(int page, Object... pairs) {
        Pair<?, ?>[] extras = new Pair<?, ?>[pairs.length / 2];
        for (int i = 0; i < extras.length; i++) {
            extras[i] = new Pair<>(pairs[2 * i], pairs[2 * i + 1]);
        }
        @SuppressWarnings("unchecked") Pair<String, Object>[] typed = (Pair<String, Object>[]) extras;
        FragmentContainerActivity.Companion.jumpPage(from, page, typed);
        return started(FragmentContainerActivity.class);
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static int shown(Activity activity) {
        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void homePageMorePageListsTheFirstPageOfAMenu() {
        Activity more = page(4000, "id", 40063, "attr", "game", "title", "Classics");
        assertEquals(20, shown(more)); // 22 classics, pages of 20
    }

    @Test
    public void classifyMoreLoadsTheShortLastPageWhole() {
        Activity more = page(2100, "common_id", 40063, "common_title", "Classics");
        assertEquals(20, shown(more));
        ((SmartRefreshLayout) more.findViewById(R.id.refreshLayout)).autoLoadMore();
        Net.settle();
        assertEquals(22, shown(more)); // the last 2 of the 22 classics
        View row = list(more).findViewHolderForAdapterPosition(20).itemView;
        assertEquals("Ping Pong", ((TextView) row.findViewById(R.id.title_text_id)).getText().toString());
    }

    @Test
    public void updateMorePageShowsTheUpdateCards() {
        Activity more = page(3000, "id", 40059, "title", "Updates");
        assertEquals(3, shown(more)); // one card per game of New games
    }

    @Test
    public void editorsPicksListSubjectsAndASubjectListsItsGames() {
        Activity picks = page(2900, "common_id", 7, "common_title", "Picks");
        assertEquals(6, shown(picks)); // one subject per menu
        list(picks).getChildAt(0).performClick(); // the first subject: Hot games
        Activity subject = started(FragmentContainerActivity.class);
        RecyclerView games = subject.findViewById(R.id.rc_list);
        assertEquals(1 + 4, games.getAdapter().getItemCount()); // header + the 4 hot games
    }

    @Test
    public void legendMoreListsTheCategoryPageByPage() {
        ApplicationUtils.getGameModelInterface().jumpLegendMoreGame(from, 0, new Pair<>("id", (Object) 40063),
                new Pair<>("title", (Object) "Classics"), new Pair<>("type", (Object) 0));
        Activity more = started(HomeLegendPageMoreActivity.class);
        assertEquals(20, shown(more));
    }

    @Test
    public void legendMoreShowsAShortFirstPageWhole() {
        ApplicationUtils.getGameModelInterface().jumpLegendMoreGame(from, 0, new Pair<>("id", (Object) 40058),
                new Pair<>("title", (Object) "Hot games"), new Pair<>("type", (Object) 0));
        Activity more = started(HomeLegendPageMoreActivity.class);
        assertEquals(4, shown(more)); // the 4 hot games
    }

    @Test
    public void anEmptySubjectShowsNoGames() {
        Activity subject = page(4500, "aboutId", "7", "Id", 999);
        RecyclerView games = subject.findViewById(R.id.rc_list);
        assertEquals(0, games.getAdapter() == null ? 0 : games.getAdapter().getItemCount());
    }
}
