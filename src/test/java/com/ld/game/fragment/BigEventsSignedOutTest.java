package com.ld.game.fragment;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.game.Net;
import com.ld.gamemodel.R;
import com.ld.phonestore.AgreedStart;
import com.ld.phonestore.CommunityScreens;
import com.ld.phonestore.game.activity.GameDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ld.phonestore.CommunityScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user who has not signed in sees a game's big events (the start tells the pages the state it begins in); a tap on
 * an event opens the game's article about it, whose title the event's row shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BigEventsSignedOutTest extends AgreedStart {

    @Test
    public void aSignedOutUserSeesTheBigEvents() throws Exception {
        startFromLauncher();
        Application app = RuntimeEnvironment.getApplication();
        GameDetailsActivity.jumpDetailsActivity(app, 1002);
        GameDetailsActivity activity = Robolectric.buildActivity(GameDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Net.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gbe).getVisibility());

        RecyclerView rv = activity.findViewById(R.id.gbe).findViewById(R.id.rv);
        String[] articles = {"Puzzle Garden 3.0.1 update notes", "Puzzle Garden gift codes"};
        for (int i = 0; i < articles.length; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            String title = articles[i]; // the row is titled as the article it opens
            assertEquals(title, ((TextView) row.findViewById(R.id.title)).getText().toString());
            row.performClick();
            Activity article = CommunityScreens.next(activity);
            CommunityScreens.until(() -> shows(article, title));
        }
    }
}
