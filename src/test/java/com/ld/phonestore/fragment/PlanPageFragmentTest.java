package com.ld.phonestore.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ld.phonestore.AgreedStart;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.ArticleDetailsActivity;
import com.ld.phonestore.activity.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.ld.phonestore.CommunityScreens.find;
import static com.ld.phonestore.CommunityScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The activities page (4300) as the welfare tab's "活动": it lists the backend's articles inside its refresh layout; an article opens its details page. */
@RunWith(RobolectricTestRunner.class)
public class PlanPageFragmentTest extends AgreedStart {

    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void activitiesTabListsArticlesAndOpensOne() throws Exception {
        MainHomeActivity main = startFromLauncher();
        View root = main.getWindow().getDecorView();
        tap(find(root, "福利"));
        TabLayout.Tab activities = ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1);
        assertEquals("活动", activities.getText().toString());
        activities.view.performClick();
        // below the activity blocks (the list's header) come the articles
        RecyclerView list = main.findViewById(R.id.plan_list);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        list.scrollToPosition(1);
        until(() -> find(root, "Star Knights: beginner guide") != null);
        assertNull("no empty-content warning", find(root, "SmartRefreshLayout"));
        View row = find(root, "Star Knights: beginner guide");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3000", next.getStringExtra("articleId"));
    }
}
