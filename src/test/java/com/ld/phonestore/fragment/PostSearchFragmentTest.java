package com.ld.phonestore.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ld.phonestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ld.phonestore.CommunityScreens.page;
import static com.ld.phonestore.CommunityScreens.shows;
import static com.ld.phonestore.CommunityScreens.until;
import static org.junit.Assert.assertEquals;

/** Page 4100: a search lists the matching posts (PlateFragment in search mode) with their count; no match shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class PostSearchFragmentTest {

    @Test
    public void searchListsMatchingPostsOrShowsEmpty() throws Exception {
        Activity search = page(4100);
        ((EditText) search.findViewById(R.id.content_ed)).setText("team");
        search.findViewById(R.id.search_tv).performClick();
        until(() -> shows(search, "Best team in Star Knights?"));
        until(() -> "1".equals(((TextView) search.findViewById(R.id.number_tv)).getText().toString()));

        ((EditText) search.findViewById(R.id.content_ed)).setText("nothing like this");
        search.findViewById(R.id.search_tv).performClick();
        until(() -> search.findViewById(R.id.content_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.rc_container).getVisibility());
    }
}
