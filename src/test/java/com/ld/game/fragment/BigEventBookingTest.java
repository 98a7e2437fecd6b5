package com.ld.game.fragment;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
import com.ld.game.Net;
import com.ld.gamemodel.R;
import com.ld.phonestore.game.activity.GameDetailsActivity;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.widget.dialog.GameBesSpeakPushHintDialog;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.GameArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user books a game's big event on its details page; the row then shows it booked. Reserving without a phone shows the launched games. */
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

    /** A user without a bound phone reserves a game that has just launched: the push hint lists it; 下载 opens its page, the close button closes the hint. */
    @Test
    public void reservingWithoutAPhoneShowsTheLaunchedGamesHint() {
        AccountApiImpl api = AccountApiImpl.getInstance();
        api.register(new LoginInfo("nophone02", "secret123"), (c, m, s) -> { });
        ShadowLooper.idleMainLooper();
        LoginManager.getInstance().updateUserInfo();
        Application app = RuntimeEnvironment.getApplication();
        GameDetailsActivity.jumpDetailsActivity(app, 1004);
        GameDetailsActivity activity = Robolectric.buildActivity(GameDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Net.settle();
        Button label = activity.findViewById(R.id.download_button).findViewById(R.id.downloadBtn);
        assertEquals("预约", label.getText().toString());
        GameArea.release(1004); // the game goes on sale while its page is open
        label.performClick();
        Net.settle();

        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof GameBesSpeakPushHintDialog && hint.isShowing());
        View row = CloudTestUser.firstRow(hint.findViewById(com.ld.phonestore.R.id.recyclerView));
        assertEquals("Dragon Valley", ((TextView) row.findViewById(com.ld.phonestore.R.id.tv_name)).getText().toString());
        assertEquals("删档测试开启", ((TextView) row.findViewById(com.ld.phonestore.R.id.tv_status)).getText().toString());
        TextView download = row.findViewById(com.ld.phonestore.R.id.tv_download);
        assertEquals("下载", download.getText().toString());
        download.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
        hint.findViewById(com.ld.phonestore.R.id.image_close).performClick();
        assertFalse(hint.isShowing());
    }
}
