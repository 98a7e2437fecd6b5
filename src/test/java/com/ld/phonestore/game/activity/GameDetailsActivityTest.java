package com.ld.phonestore.game.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ld.game.Net;
import com.ld.phonestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** jumpDetailsActivity opens the details page of the game it is given, filled from the catalogue. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailsActivityTest {

    @Test
    public void jumpOpensTheDetailsOfTheGivenGame() {
        Application app = RuntimeEnvironment.getApplication();
        GameDetailsActivity.jumpDetailsActivity(app, 1002);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), intent.getComponent().getClassName());
        GameDetailsActivity activity = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
        Net.settle();
        assertEquals("Puzzle Garden", activity.mGameInfo.gamename);
        TextView title = activity.findViewById(R.id.title_text_id);
        assertEquals("Puzzle Garden", title.getText().toString());
    }
}
