package com.ld.game.fragment;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
import com.ld.game.Net;
import com.ld.gamemodel.R;
import com.ld.phonestore.game.activity.GameDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user books a game's big event on its details page; the row then shows it booked. */
@RunWith(RobolectricTestRunner.class)
public class BigEventBookingTest {

    @Test
    public void bookingABigEventMarksItBooked() {
        Net.signIn("13800002222");
        Application app = RuntimeEnvironment.getApplication();
        GameDetailsActivity.jumpDetailsActivity(app, 1002);
        Intent intent = shadowOf(app).getNextStartedActivity();
        GameDetailsActivity activity = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
        Net.settle();
        ViewGroup gbe = activity.findViewById(R.id.gbe);
        assertEquals(View.VISIBLE, gbe.getVisibility());
        View row = CloudTestUser.firstRow(gbe.findViewById(R.id.rv));
        TextView button = row.findViewById(R.id.tv_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("预约", button.getText().toString());
        button.performClick();
        Net.settle();
        assertEquals("已预约", bookButton(activity).getText().toString());
        // The backend kept the booking: the page opened again shows it booked.
        GameDetailsActivity again = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
        Net.settle();
        assertEquals("已预约", bookButton(again).getText().toString());
    }

    private static TextView bookButton(GameDetailsActivity activity) {
        RecyclerView rv = ((ViewGroup) activity.findViewById(R.id.gbe)).findViewById(R.id.rv);
        return CloudTestUser.firstRow(rv).findViewById(R.id.tv_btn);
    }
}
