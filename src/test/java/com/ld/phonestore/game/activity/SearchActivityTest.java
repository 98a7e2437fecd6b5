package com.ld.phonestore.game.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ld.game.Net;
import com.ld.phonestore.CommunityScreens;
import com.ld.phonestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: a keyword shows the result pages and is kept in the history; an empty keyword searches the default title. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity open(String defaultText) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_text", defaultText);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        Net.settle();
        return activity;
    }

    private static String history() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("search_history", 0).getString("game_search_history", "");
    }

    @Test
    public void keywordShowsResultsAndIsKeptInHistory() {
        SearchActivity activity = open(null);
        ((EditText) activity.findViewById(R.id.search_et)).setText("RPG");
        activity.findViewById(R.id.search_tv).performClick();
        Net.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertTrue(history(), history().contains("RPG"));
        // the result rows show the games found; a tap on one opens its details
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (String game : new String[]{"Star Knights", "Dragon Valley", "Blade Legend"}) {
            assertTrue(game, CommunityScreens.find(root, game) != null);
        }
        View row = CommunityScreens.find(root, "Blade Legend");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1007, next.getIntExtra("gameid", 0));
    }

    @Test
    public void emptyKeywordSearchesTheDefaultTitle() {
        SearchActivity activity = open("Blade");
        activity.findViewById(R.id.search_tv).performClick();
        Net.settle();
        assertEquals("Blade", ((EditText) activity.findViewById(R.id.search_et)).getText().toString());
        assertTrue(history(), history().contains("Blade"));
    }
}
