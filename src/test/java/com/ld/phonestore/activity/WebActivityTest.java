package com.ld.phonestore.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ld.phonestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ld.phonestore.CommunityScreens.open;
import static com.ld.phonestore.CommunityScreens.systemWebView;
import static com.ld.phonestore.CommunityScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The general web page opened by jumpWebPage(ctx, title, url, isShare): title, page in the X5 web view, share, back. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void opensPageWithTitleShareAndBack() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://127.0.0.1/help.html";
        WebActivity.jumpWebPage(from, "Help center", url, true);
        Intent intent = shadowOf(from).getNextStartedActivity();
        WebActivity web = open(WebActivity.class, intent);
        assertTrue(shows(web, "Help center"));
        android.webkit.WebView inner = systemWebView(web.findViewById(R.id.webView));
        assertNotNull(inner);
        assertEquals(url, shadowOf(inner).getLastLoadedUrl());

        web.findViewById(R.id.share_img).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }

    /** A page off the start page's host cannot close the screen through the bridge; the start page can. */
    @Test
    public void aPageOffTheStartHostCannotCloseTheScreen() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://127.0.0.1/help.html";
        WebActivity.jumpWebPage(from, "Help center", url, false);
        WebActivity web = open(WebActivity.class, shadowOf(from).getNextStartedActivity());
        android.webkit.WebView inner = systemWebView(web.findViewById(R.id.webView));
        inner.loadUrl("https://other.example/page.html");
        web.new AndroidToJs().closePage();
        assertFalse(web.isFinishing());
        inner.loadUrl(url);
        web.new AndroidToJs().closePage();
        assertTrue(web.isFinishing());
    }
}
