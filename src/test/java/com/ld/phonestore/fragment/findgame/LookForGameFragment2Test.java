package com.ld.phonestore.fragment.findgame;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.game.Net;
import com.ld.game.entry.CategoryModel;
import com.ld.phonestore.AgreedStart;
import com.ld.phonestore.CommunityScreens;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.common.base.event.RcEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Find game: the home tab's "find" sub-tab shows the pages of the page modules, each page's menus and their games. */
@RunWith(RobolectricTestRunner.class)
public class LookForGameFragment2Test extends AgreedStart {

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void findTabShowsMenusAndTheirGames() {
        MainHomeActivity main = startFromLauncher(); // the launcher, as the user starts the app
        Net.settle();
        EventBus.getDefault().post(new RcEvent("home", "find"));
        Net.settle();
        LookForGameFragment2 find = find(main.getSupportFragmentManager(), LookForGameFragment2.class);
        assertNotNull(find);
        RecyclerView.Adapter<?> pages = ((androidx.viewpager2.widget.ViewPager2) find.requireView().findViewById(R.id.view_pager)).getAdapter();
        assertTrue(pages != null && pages.getItemCount() > 1);
        CategoryGameFragment2 games = find(find.getChildFragmentManager(), CategoryGameFragment2.class);
        assertNotNull(games);
        RecyclerView list = games.requireView().findViewById(R.id.content_rc);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aCategoryTabListsOnlyTheGamesOfThatCategory() {
        MainHomeActivity main = startFromLauncher();
        Net.settle();
        CommunityScreens.find(main.getWindow().getDecorView(), "找游戏").performClick(); // the home tab's "find game" title (the page module's)
        Net.settle();
        CategoryPageFragment2 page = find(main.getSupportFragmentManager(), CategoryPageFragment2.class);
        assertNotNull(page);
        // the page's menus: its own list first, then the categories; the user taps "Strategy"
        ((android.view.View) CommunityScreens.find(page.requireView(), "Strategy").getParent().getParent().getParent()).performClick();
        Net.settle();
        androidx.viewpager2.widget.ViewPager2 pager = page.requireView().findViewById(R.id.viewPager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        RecyclerView list = pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.findViewById(R.id.content_rc);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object model : ((com.drake.brv.BindingAdapter) list.getAdapter()).getModels()) {
            names.add(((CategoryModel.CategoryGameItem) model).getItem().gamename);
        }
        assertEquals(java.util.Arrays.asList("Iron Fleet", "Castle Siege", "Frost Tower"), names);
    }
}
