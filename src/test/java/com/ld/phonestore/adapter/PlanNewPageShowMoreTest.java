package com.ld.phonestore.adapter;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;
import com.ld.phonestore.network.entry.ActivityNewBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Plan page (4300) game-list row: "show more" opens page 2100 with the row's menu id, which ClassifyMoreFragment reads as an int. */
@RunWith(RobolectricTestRunner.class)
public class PlanNewPageShowMoreTest {

    @Test
    public void showMoreHandsTheMenuIdToTheClassifyPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNewBean.DataDTO row = new ActivityNewBean.DataDTO();
        row.listname = "package";
        row.aboutid = "2001";
        row.listdesc = "热门礼包";
        row.games = new ArrayList<>();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new PlanNewPageAdapter(new ArrayList<>(Collections.singletonList(row))));
        host.setContentView(list);
        ShadowLooper.idleMainLooper();

        list.getChildAt(0).findViewById(R.id.show_more).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(2100, next.getIntExtra("page", -1));
        assertEquals(2001, next.getIntExtra("common_id", 0)); // as ClassifyMoreFragment.onInitData reads it
        assertEquals("热门礼包", next.getStringExtra("common_title"));
    }
}
