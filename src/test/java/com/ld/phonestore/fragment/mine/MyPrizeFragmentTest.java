package com.ld.phonestore.fragment.mine;

import android.app.Activity;
import android.widget.TextView;

import com.ld.game.Net;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My prizes (page 1400): the signed-in user's lottery prizes from the prize service. */
@RunWith(RobolectricTestRunner.class)
public class MyPrizeFragmentTest {

    @Test
    public void myPrizesListsTheUsersPrize() {
        Net.signIn("13800000095");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentContainerActivity.jumpPage(host, 1400);
        Activity a = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Net.settle();
        assertEquals("Welcome gift", ((TextView) a.findViewById(R.id.prize_name)).getText().toString());
        assertEquals("新人抽奖", ((TextView) a.findViewById(R.id.activity_title)).getText().toString());
        assertEquals("活动正在进行", ((TextView) a.findViewById(R.id.activity_status)).getText().toString());
        assertEquals("领取", ((TextView) a.findViewById(R.id.see_btn)).getText().toString());
    }
}
