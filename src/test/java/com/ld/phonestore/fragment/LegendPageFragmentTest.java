package com.ld.phonestore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.phonestore.AgreedStart;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.common.base.event.RcEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.ld.phonestore.CommunityScreens.find;
import static com.ld.phonestore.CommunityScreens.page;
import static com.ld.phonestore.CommunityScreens.tree;
import static com.ld.phonestore.CommunityScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's legend sub-page (RcEvent "legend") and the legend news page 4700. */
@RunWith(RobolectricTestRunner.class)
public class LegendPageFragmentTest extends AgreedStart {

    /** The launcher, then the main screen; the event the app posts picks the home sub-tab of this type. */
    public static <T extends Fragment> T homeTab(String type, Class<T> cls) throws Exception {
        MainHomeActivity main = startFromLauncher();
        EventBus.getDefault().post(new RcEvent("legend", type));
        ShadowLooper.idleMainLooper();
        HomesPageFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomesPageFragment) home = (HomesPageFragment) f;
        }
        ViewPager2 pager = home.getView().findViewById(R.id.view_pager2);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null && f.getView().getParent() != null) {
                View page = (View) f.getView().getParent();
                RecyclerView rv = (RecyclerView) pager.getChildAt(0);
                assertEquals("the shown sub-tab", pager.getCurrentItem(), rv.getChildAdapterPosition(page));
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " among the home sub-tabs: " + tree(main));
    }

    /** The shown page of the open-server pager: its game rows as "name|server". */
    private static String servers(ViewPager2 pager) {
        ShadowLooper.idleMainLooper();
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
        RecyclerView rv = holder.itemView.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tvName);
            if (name != null) {
                sb.append(name.getText()).append('|').append(((TextView) ((ViewGroup) name.getParent()).getChildAt(2)).getText()).append(';');
            }
        }
        return sb.toString();
    }

    @Test
    public void legendTabShowsEntriesOpenServersAndNews() throws Exception {
        LegendPageFragment legend = homeTab("legend", LegendPageFragment.class);
        View root = legend.getView();
        try {
            until(() -> root.findViewById(R.id.ll_open).getVisibility() == View.VISIBLE
                    && root.findViewById(R.id.cl_info).getVisibility() == View.VISIBLE);
        } catch (AssertionError e) {
            throw new AssertionError(tree(legend.requireActivity()), e);
        }
        // the entry slots: one per legend game of the catalog, the rest stay hidden
        ViewGroup slots = root.findViewById(R.id.container_ll2);
        assertEquals("Star Knights", ((TextView) slots.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        assertEquals(View.GONE, slots.getChildAt(4).getVisibility());
        // the open servers: today's tab first, then yesterday's and tomorrow's (servers of the day before / after)
        ViewPager2 open = root.findViewById(R.id.vp_legend);
        assertEquals(1, open.getCurrentItem());
        String today = servers(open);
        assertTrue(today, today.startsWith("Star Knights|S") && today.contains(";Blade Legend|S"));
        int n = Integer.parseInt(today.substring(today.indexOf("|S") + 2, today.indexOf(';')));
        open.setCurrentItem(0, false);
        assertTrue(servers(open).startsWith("Star Knights|S" + (n - 1) + ";"));
        open.setCurrentItem(2, false);
        assertTrue(servers(open).startsWith("Star Knights|S" + (n + 1) + ";"));
        // the news card's "more" opens page 4700
        root.findViewById(R.id.image_more).performClick();
        Intent more = shadowOf(legend.requireActivity()).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(4700, more.getIntExtra("page", 0));
    }

    /** Page 4700: four news tabs; the first lists every legend article, "公告" only the update notes. */
    @Test
    public void newsPageTabsFilterByKind() throws Exception {
        Activity news = page(4700);
        try {
            until(() -> find(news.getWindow().getDecorView(), "beginner guide") != null);
        } catch (AssertionError e) {
            throw new AssertionError(tree(news), e);
        }
        assertNotNull(find(news.getWindow().getDecorView(), "update notes"));
        ViewPager2 pager = news.findViewById(R.id.view_pager);
        find(news.getWindow().getDecorView(), "公告").performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        until(() -> pages.findViewHolderForAdapterPosition(2) != null
                && find(pages.findViewHolderForAdapterPosition(2).itemView, "update notes") != null);
        assertNull(find(pages.findViewHolderForAdapterPosition(2).itemView, "beginner guide"));
    }
}
