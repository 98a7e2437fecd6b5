package com.ld.phonestore;

import com.ld.cloud.CloudTestUser;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.activity.SplashActivity;
import com.ld.phonestore.manager.PageManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests that start the app as the user does after agreeing on an earlier run (-Dagree, read by TestMyApplication). */
public abstract class AgreedStart {

    @BeforeClass
    public static void agreedOnAnEarlierRun() {
        System.setProperty("agree", "true");
    }

    @AfterClass
    public static void reset() {
        System.clearProperty("agree");
    }

    /** The launcher, then the main screen it opens; MyApplication's PageTask has fetched the page modules first. */
    public static MainHomeActivity startFromLauncher() {
        return launch().get();
    }

    /** startFromLauncher, keeping the main screen's controller (to take it through the sign-in page and back). */
    public static ActivityController<MainHomeActivity> launch() {
        CloudTestUser.until(() -> PageManager.INSTANCE.getData() != null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainHomeActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainHomeActivity> main = Robolectric.buildActivity(MainHomeActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        return main;
    }
}
