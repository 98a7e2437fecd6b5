package com.ld.phonestore.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ld.gamemodel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.ld.phonestore.CommunityScreens.open;
import static com.ld.phonestore.CommunityScreens.systemWebView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 game page: loads the game, its download button opens the game's details with auto download, back asks before closing. */
@RunWith(RobolectricTestRunner.class)
public class GameWebActivityTest {

    @Test
    public void loadsGameDownloadsAndAsksBeforeClosing() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://127.0.0.1/h5/star-knights.html";
        GameWebActivity.jumpWebPage(from, url, 1);
        GameWebActivity game = open(GameWebActivity.class, shadowOf(from).getNextStartedActivity());
        assertEquals(url, shadowOf(systemWebView(game.findViewById(R.id.webView))).getLastLoadedUrl());

        game.new AndroidToJs().onDownload("", "1001");
        Intent details = shadowOf(game).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1001, details.getIntExtra("gameid", 0));
        assertEquals("AutoDownLoad", details.getStringExtra("AutoDownLoad"));

        game.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(game.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        assertTrue(game.isFinishing());
    }

    /** A link the game follows off its host leads to a page whose download call does nothing; back on the game's host it works. */
    @Test
    public void aPageOffTheGamesHostGetsNoBridge() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://127.0.0.1/h5/star-knights.html";
        GameWebActivity.jumpWebPage(from, url, 1);
        GameWebActivity game = open(GameWebActivity.class, shadowOf(from).getNextStartedActivity());
        android.webkit.WebView web = systemWebView(game.findViewById(R.id.webView));
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page.html"));
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://other.example/page.html", null);
        game.new AndroidToJs().onDownload("", "1001");
        assertNull(shadowOf(game).getNextStartedActivity());
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        game.new AndroidToJs().onDownload("", "1001");
        assertEquals(1001, shadowOf(game).getNextStartedActivity().getIntExtra("gameid", 0));
    }
}
