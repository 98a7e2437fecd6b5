package com.ld.phonestore.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.game.Net;
import com.ld.game.entry.GameInfoBean;
import com.ld.game.network.GameApiManager;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.fragment.coupon.CouponPagesTest;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.AccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Gifts: claiming a game's gift (page 1900, as the details page opens it) and my gift packs (page 14). */
@RunWith(RobolectricTestRunner.class)
public class GiftFragmentTest {

    /** Page 1900 with the gifts of a game as its details answer them. */
    static Activity gameGifts(int gameId) {
        List<List<GameInfoBean>> got = new ArrayList<>();
        GameApiManager.getInstance().byNewGameIdGetData(null, gameId, true, AccountApiImpl.getInstance().getUserId(), got::add);
        Net.settle();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentContainerActivity.jumpPage(host, 1900, new Pair<>("common_list", new ArrayList<>(got.get(0).get(0).packageInfos)));
        Activity a = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Net.settle();
        return a;
    }

    @Test
    public void claimedGiftIsInMyGiftPacks() {
        Net.signIn("13800000093");
        AccountInfo info = new AccountInfo();
        info.realName = "张三";
        info.card = "11010519491231002X";
        AccountApiImpl.getInstance().verifyIdCard(info, (c, m) -> { });
        Net.settle();

        Activity gifts = null;
        for (int game : new int[]{1002, 1005}) {
            gifts = gameGifts(game);
            Button b = gifts.findViewById(R.id.download_button);
            assertEquals("领取", b.getText().toString());
            b.performClick();
            Net.settle();
            assertEquals("领取成功", CouponPagesTest.toast());
            b = gifts.findViewById(R.id.download_button);
            assertEquals("复制", b.getText().toString());
        }

        GiftFragment.jump(gifts);
        Intent next = shadowOf(gifts).getNextStartedActivity();
        assertEquals(14, next.getIntExtra("page", 0));
        Activity mine = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        Net.settle();
        // the newest first, with the game's name, the redeem deadline and the way to redeem from the catalogue
        RecyclerView list = mine.findViewById(R.id.content_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("[Tiny Farm]Tiny Farm starter pack", ((TextView) mine.findViewById(R.id.nameView)).getText().toString());
        assertEquals("兑换期限: 2030-12-31", ((TextView) mine.findViewById(R.id.numberView)).getText().toString());
        assertEquals("领取方式：Enter the code in the game's settings",
                ((TextView) mine.findViewById(R.id.package_receive_mode)).getText().toString());
        assertEquals(AccountApiImpl.getInstance().querGiftCode("10051"),
                ((TextView) mine.findViewById(R.id.text_view)).getText().toString());
    }

    /** Without real name a gift is not claimed: the hint is shown and the real-name page opens. */
    @Test
    public void giftNeedsRealName() {
        Net.signIn("13800000094");
        Activity gifts = gameGifts(1005);
        gifts.findViewById(R.id.download_button).performClick();
        Net.settle();
        assertEquals("请实名后再进行领取", CouponPagesTest.toast());
        assertEquals(21, shadowOf(gifts).getNextStartedActivity().getIntExtra("page", 0));
        assertEquals("领取", ((Button) gifts.findViewById(R.id.download_button)).getText().toString());
    }
}
