package com.ld.game.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.game.Net;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.GameLibActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The feed's load-more continues the first game section's menu after the games the section shows, and ends with it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFeedPagingTest {

    @Test
    public void loadMoreAppendsTheRestOfTheMenuThenStops() {
        GameLibActivity activity = Robolectric.buildActivity(GameLibActivity.class).setup().get();
        Net.settle();
        RecyclerView feed = activity.findViewById(R.id.rd_rc);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        int first = feed.getAdapter().getItemCount();
        refresh.autoLoadMore();
        Net.settle();
        int second = feed.getAdapter().getItemCount();
        assertTrue(first + " -> " + second, second > first); // the 4th Hot game
        refresh.autoLoadMore();
        Net.settle();
        assertEquals(second, feed.getAdapter().getItemCount());
    }
}
