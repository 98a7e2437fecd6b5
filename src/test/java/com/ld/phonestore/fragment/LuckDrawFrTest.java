package com.ld.phonestore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.game.Net;
import com.ld.game.entry.GameInfoBean;
import com.ld.phonestore.CommunityScreens;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.adapter.LuckDrawAdapter;
import com.ld.phonestore.game.activity.GameDetailsActivity;
import com.ld.phonestore.login.LoginManager;
import com.ld.sdk.account.AccountApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Lottery page 2500: the activity page as the list header, the event's games below it. */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawFrTest {

    private static Activity openLottery() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentContainerActivity.jumpPage(host, 2500);
        Activity a = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Net.settle();
        return a;
    }

    @Test
    public void signedInLotteryShowsThePageForTheUserAndTheGames() {
        Net.signIn("13800000251");

        Activity a = openLottery();
        LoginManager lm = LoginManager.getInstance();
        assertEquals("https://activity.example/center?uid=" + lm.getUserId() + "&token=" + lm.getToken(),
                shadowOf(CommunityScreens.systemWebView(a.getWindow().getDecorView())).getLastLoadedUrl());
        RecyclerView list = a.findViewById(R.id.rlv);
        LuckDrawAdapter adapter = (LuckDrawAdapter) list.getAdapter();
        assertFalse(adapter.getData().isEmpty());
        GameInfoBean first = adapter.getData().get(0);
        View row = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView;
        assertEquals(first.gamename, ((TextView) row.findViewById(R.id.title_text_id)).getText().toString());
        row.performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    /** Signed out the activity page is loaded as it is (the user's id and token are only added after sign-in). */
    @Test
    public void signedOutLotteryLoadsThePlainPage() {
        AccountApiImpl.getInstance().logoutPage(2);
        Activity a = openLottery();
        assertEquals("https://activity.example/center/", shadowOf(CommunityScreens.systemWebView(a.getWindow().getDecorView())).getLastLoadedUrl());
    }
}
