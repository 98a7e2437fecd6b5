package com.ld.game.fragment;

import android.app.Application;
import android.view.View;

import com.ld.game.Net;
import com.ld.gamemodel.R;
import com.ld.phonestore.AgreedStart;
import com.ld.phonestore.game.activity.GameDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A user who has not signed in sees a game's big events: the start tells the pages the state it begins in. */
@RunWith(RobolectricTestRunner.class)
public class BigEventsSignedOutTest extends AgreedStart {

    @Test
    public void aSignedOutUserSeesTheBigEvents() {
        startFromLauncher();
        Application app = RuntimeEnvironment.getApplication();
        GameDetailsActivity.jumpDetailsActivity(app, 1002);
        GameDetailsActivity activity = Robolectric.buildActivity(GameDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Net.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gbe).getVisibility());
    }
}
