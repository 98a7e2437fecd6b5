package com.ld.phonestore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ld.phonestore.activity.ArticleDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ld.phonestore.CommunityScreens.find;
import static com.ld.phonestore.CommunityScreens.page;
import static com.ld.phonestore.CommunityScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Page 4300: the plan page lists the backend's articles; an article opens its details page. */
@RunWith(RobolectricTestRunner.class)
public class PlanPageFragmentTest {

    @Test
    public void listsArticlesAndOpensOne() throws Exception {
        Activity plan = page(4300);
        until(() -> find(plan.getWindow().getDecorView(), "Star Knights: beginner guide") != null);
        View row = find(plan.getWindow().getDecorView(), "Star Knights: beginner guide");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3000", next.getStringExtra("articleId"));
    }
}
