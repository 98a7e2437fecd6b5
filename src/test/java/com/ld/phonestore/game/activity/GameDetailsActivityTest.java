package com.ld.phonestore.game.activity;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.analytics.sdk.AnalyticsManager;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.cloud.CloudTestUser;
import com.ld.game.adapter.GameCommendAdapter;
import com.ld.game.entry.NewDiscussBean;
import com.ld.game.fragment.GameDetailFragment;
import com.ld.game.Net;
import com.ld.phonestore.CommunityScreens;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.manager.LdReportManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** jumpDetailsActivity opens the details page of the game it is given, filled from the catalogue; an advertised game's page reports its display. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private GameDetailsActivity open(int gameId) {
        GameDetailsActivity.jumpDetailsActivity(app, gameId);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), intent.getComponent().getClassName());
        GameDetailsActivity activity = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
        Net.settle();
        return activity;
    }

    /** Taps a view and returns the FragmentContainerActivity page it opens. */
    private int tapOpensPage(View view) {
        view.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("page", 0);
    }

    @Test
    public void jumpOpensTheDetailsOfTheGivenGame() {
        GameDetailsActivity activity = open(1002);
        assertEquals("Puzzle Garden", activity.mGameInfo.gamename);
        TextView title = activity.findViewById(R.id.title_text_id);
        assertEquals("Puzzle Garden", title.getText().toString());
    }

    @Test
    public void detailsOfAdvertisedGamesReportTheirDisplayFromTheAdListKept() {
        CloudTestUser.agreed(); // analytics starts once the user agreed
        for (int id : new int[]{1001, 1002}) {
            open(id);
            List<String> events = AnalyticsManager.getInstance().getEvents();
            assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("ad_display ") && e.contains("\"offer_id\":\"" + id + "\"")));
        }
        List<?>[] kept = new List<?>[1];
        LdReportManager.INSTANCE.getAdList(list -> kept[0] = list); // answered from the list kept, no new request
        assertEquals(2, kept[0].size());
    }

    @Test
    public void aGameWithATrailerShowsItFirstInTheBanner() throws InterruptedException {
        GameDetailsActivity activity = open(1001);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View first = ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.banner_view)).getChildAt(0);
        // the trailer's page plays it over its poster once the poster has loaded
        CommunityScreens.until(() -> first.findViewById(R.id.video_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, first.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void giftsAndCouponsOfThePickedPlatformOpenTheirLists() {
        GameDetailsActivity activity = open(1002);
        // the LD edition (platform 101) shows its gifts and coupons side by side
        View both = activity.findViewById(R.id.ggac);
        assertEquals(View.VISIBLE, both.getVisibility());
        assertEquals("游戏礼包*1", ((TextView) both.findViewById(R.id.gift_tv)).getText().toString());
        assertEquals("优惠券*2", ((TextView) both.findViewById(R.id.coupon_tv)).getText().toString());
        assertEquals(1900, tapOpensPage(both.findViewById(R.id.gift_container)));
        assertEquals(2000, tapOpensPage(both.findViewById(R.id.coupon_container)));
        // the user picks the official platform: only its gift row, which opens the gift list
        activity.findViewById(R.id.source_all_button).performClick();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View official = CommunityScreens.find(activity.findViewById(R.id.channel_recycler), "Official");
        while (!official.hasOnClickListeners()) official = (View) official.getParent();
        official.performClick();
        assertEquals(View.GONE, both.getVisibility());
        View gift = activity.findViewById(R.id.ggoc);
        assertEquals(View.VISIBLE, gift.getVisibility());
        assertEquals("游戏礼包*1", ((TextView) gift.findViewById(R.id.game_tv)).getText().toString());
        assertEquals(1900, tapOpensPage(gift.findViewById(R.id.container_ll)));
    }

    /** A comment row reused for a comment whose author details are missing shows the default avatar, not the last author's. */
    @Test
    public void aCommentRowReusedForACommentWithoutAvatarShowsTheDefaultOne() throws InterruptedException {
        GameDetailsActivity activity = open(1001);
        RecyclerView list = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameDetailFragment) list = f.requireView().findViewById(R.id.rc_list);
        }
        GameCommendAdapter comments = (GameCommendAdapter) list.getAdapter();
        BaseViewHolder row = (BaseViewHolder) comments.createViewHolder(list, comments.getItemViewType(0));
        comments.bindViewHolder(row, 0);
        ImageView avatar = row.getView(R.id.header_image);
        CommunityScreens.until(() -> avatar.getDrawable() instanceof BitmapDrawable);
        NewDiscussBean.DataDTO.RecordsDTO noAuthor = new NewDiscussBean.DataDTO.RecordsDTO();
        noAuthor.content = "Fun";
        comments.addData(noAuthor);
        comments.bindViewHolder(row, comments.getData().size() - 1);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.user_default_portrait_img2, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }
}
