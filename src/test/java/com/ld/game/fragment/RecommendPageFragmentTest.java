package com.ld.game.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.game.Net;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.GameLibActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The recommend feed (hosted by GameLibActivity) is filled from the backend's ldstore/page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendPageFragmentTest {

    @Test
    public void feedShowsTheSectionsOfThePage() {
        GameLibActivity activity = Robolectric.buildActivity(GameLibActivity.class).setup().get();
        Net.settle();
        RecyclerView feed = activity.findViewById(R.id.rd_rc);
        assertTrue(feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
    }
}
