package com.ld.game.fragment;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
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
 * an event opens the game's article about it.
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
        CloudTestUser.firstRow(rv).performClick();
        Activity update = CommunityScreens.next(activity);
        CommunityScreens.until(() -> shows(update, "Puzzle Garden 3.0.1 update notes"));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity gifts = CommunityScreens.next(activity);
        CommunityScreens.until(() -> shows(gifts, "Puzzle Garden gift codes"));
    }
}
