package com.ld.phonestore.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.ld.phonestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.ld.phonestore.CommunityScreens.shows;
import static com.ld.phonestore.CommunityScreens.tree;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The debug pages open from their manifest declarations. */
@RunWith(RobolectricTestRunner.class)
public class DebugPagesTest {

    @Test
    public void imageMonitorAndLeakCanaryPagesOpen() {
        Activity images = Robolectric.buildActivity(ImageMonitorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageMonitorActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(((ImageView) images.findViewById(R.id.image1)).getDrawable());
        assertTrue(tree(images), shows(images, "奥特曼系列"));

        Activity leak = Robolectric.buildActivity(LeakCanaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeakCanaryActivity.class)).setup().get();
        assertFalse(leak.isFinishing());
        assertNotNull(LeakCanaryActivity.Companion.getInnerClass());
    }
}
