package com.ld.phonestore.activity;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** An article opens as on a device: the page must be declared in the manifest, else the start fails. */
@RunWith(RobolectricTestRunner.class)
public class ArticlePageDeclaredTest {

    @Test
    public void articlePageStartsWhenOnlyDeclaredActivitiesMayStart() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleDetailsActivity.startActivity(from, "3000", "Guide", null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("ArticleDetailsActivity could not be started", next);
        assertEquals(ArticleDetailsActivity.class.getName(), next.getComponent().getClassName());
    }
}
