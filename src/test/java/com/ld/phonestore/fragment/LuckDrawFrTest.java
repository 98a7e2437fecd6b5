package com.ld.phonestore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.game.entry.GameInfoBean;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.adapter.LuckDrawAdapter;
import com.ld.phonestore.game.activity.GameDetailsActivity;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.network.hosts.NetApi;
import com.ld.phonestore.network.retrofit.GameNetApi;
import com.ld.sdk.account.AccountApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Lottery page 2500 (issue 9): the activity page as the list header, the event's games below it. */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawFrTest {

    private static void settle() {
        for (int quiet = 0, i = 0; quiet < 3 && i < 10_000; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            boolean busy = GameNetApi.getInstance().getOkHttpClient().dispatcher().runningCallsCount()
                    + NetApi.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
        }
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static Activity openLottery() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentContainerActivity.jumpPage(host, 2500);
        Activity a = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        return a;
    }

    @Test
    public void signedInLotteryShowsThePageForTheUserAndTheGames() {
        AccountApiImpl api = AccountApiImpl.getInstance();
        api.waitCode("13800000251", 1, (c, m, e) -> { });
        ShadowLooper.idleMainLooper();
        api.phoneLogin("13800000251", api.peekSentCode("13800000251"), (c, m, s) -> { });
        ShadowLooper.idleMainLooper();
        LoginManager.getInstance().updateUserInfo();
        settle();

        Activity a = openLottery();
        LoginManager lm = LoginManager.getInstance();
        assertEquals("https://activity.example/center?uid=" + lm.getUserId() + "&token=" + lm.getToken(),
                shadowOf(webView(a.getWindow().getDecorView())).getLastLoadedUrl());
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
        assertEquals("https://activity.example/center/", shadowOf(webView(a.getWindow().getDecorView())).getLastLoadedUrl());
    }
}
