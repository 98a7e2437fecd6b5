package com.ld.game.fragment;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.game.Net;
import com.ld.game.adapter.StackedCardAdapter;
import com.ld.phonestore.AgreedStart;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.GameLibActivity;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.game.activity.GameDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recommend feed (hosted by GameLibActivity) is filled from the backend's ldstore/page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendPageFragmentTest extends AgreedStart {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void feedShowsTheSectionsOfThePage() {
        GameLibActivity activity = Robolectric.buildActivity(GameLibActivity.class).setup().get();
        Net.settle();
        RecyclerView feed = activity.findViewById(R.id.rd_rc);
        assertTrue(feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
    }

    /** Lays the feed out tall enough to bind every row. */
    private static RecyclerView laidOut(RecyclerView feed) {
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 40000);
        return feed;
    }

    /** The page a ViewPager2 shows now. */
    private static View currentPage(ViewPager2 pager) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    /** Taps a view and opens the details page it starts: the game it shows. */
    private String tapOpensDetailsOf(View view) {
        view.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), next.getComponent().getClassName());
        GameDetailsActivity details = Robolectric.buildActivity(GameDetailsActivity.class, next).setup().get();
        Net.settle();
        return details.mGameInfo.gamename;
    }

    @Test
    public void bannerAndRecentUpdateCardsOpenTheirGames() {
        MainHomeActivity main = startFromLauncher();
        Net.settle();
        RecyclerView feed = laidOut(main.findViewById(R.id.rd_rc));
        View banner = currentPage(((com.youth.banner.Banner<?, ?>) feed.findViewById(R.id.banner)).getViewPager2());
        String bannerGame = ((TextView) banner.findViewById(R.id.image_title)).getText().toString();
        assertEquals(bannerGame, tapOpensDetailsOf(banner));
        laidOut(feed);
        ViewPager2 updates = null;
        for (int i = 0; i < feed.getChildCount() && updates == null; i++) {
            ViewPager2 pager = feed.getChildAt(i).findViewById(R.id.viewPager2);
            if (pager != null && pager.getAdapter() instanceof StackedCardAdapter) updates = pager;
        }
        assertNotNull("a recently updated row", updates);
        View card = currentPage(updates);
        String cardGame = ((TextView) card.findViewById(R.id.title_tv)).getText().toString();
        assertEquals(cardGame, tapOpensDetailsOf(card));
    }
}
