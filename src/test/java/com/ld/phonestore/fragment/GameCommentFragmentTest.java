package com.ld.phonestore.fragment;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.brv.BindingAdapter;
import com.ld.game.Net;
import com.ld.game.model.GameModel;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.game.activity.GameDetailsActivity;
import com.ld.phonestore.ui.login.PhoneLoginActivity;
import com.ld.phonestore.ui.model.CommentModel;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.AccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comment tab of game details (list, like, posting), page 4200, a comment with its replies, and a reply in the commenter's comments (page 1300). */
@RunWith(RobolectricTestRunner.class)
public class GameCommentFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the details of the game as the app does and turns to the comment tab. */
    private GameCommentFragment commentTab(int gameId) {
        GameDetailsActivity.jumpDetailsActivity(app, gameId);
        GameDetailsActivity activity = Robolectric.buildActivity(GameDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Net.settle();
        ((ViewPager2) activity.findViewById(R.id.vp2)).setCurrentItem(1, false);
        Net.settle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameCommentFragment) {
                return (GameCommentFragment) f;
            }
        }
        throw new AssertionError("no comment tab");
    }

    private static List<Object> models(Fragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.content_rc);
        @SuppressWarnings("unchecked") List<Object> models = (List<Object>) (List<?>) ((BindingAdapter) list.getAdapter()).getModels();
        return models;
    }

    private static void signIn(String phone) {
        Net.signIn(phone);
        AccountInfo info = new AccountInfo();
        info.realName = "Test User";
        info.card = "11010519491231002X";
        AccountApiImpl.getInstance().verifyIdCard(info, (c, m) -> { });
        ShadowLooper.idleMainLooper();
    }

    /** Types into the comment box the app opened and publishes. */
    private static void publish(String text) {
        Dialog box = ShadowDialog.getLatestDialog();
        assertNotNull("comment box", box);
        ((EditText) box.findViewById(R.id.input_comment)).setText(text);
        box.findViewById(R.id.btn_publish_comment).performClick();
        Net.settle();
    }

    private static RecyclerView.ViewHolder row(Fragment page, int position) {
        RecyclerView list = page.requireView().findViewById(R.id.content_rc);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void commentsAreListedAndALikeCountsOncePerUser() {
        AccountApiImpl.getInstance().logoutPage(0); // the stand-in's session outlives a test
        GameCommentFragment tab = commentTab(1001);
        GameModel.GameCommendItem first = (GameModel.GameCommendItem) models(tab).get(0);
        assertEquals("Great game!", first.getItem().content);
        // signed out: the like opens the sign-in page and sends nothing
        row(tab, 0).itemView.findViewById(R.id.good_ll).performClick();
        Net.settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, first.getItem().numInfo.supportNum);

        signIn("13800000041");
        row(tab, 0).itemView.findViewById(R.id.good_ll).performClick();
        Net.settle();
        first = (GameModel.GameCommendItem) models(tab).get(0);
        assertEquals(1, first.getItem().numInfo.supported);
        assertEquals(1, first.getItem().numInfo.supportNum);
        // a second tap takes the like back; the backend's list agrees
        row(tab, 0).itemView.findViewById(R.id.good_ll).performClick();
        Net.settle();
        assertEquals(0, first.getItem().numInfo.supportNum);
    }

    @Test
    public void aPostedCommentIsListedFirst() {
        signIn("13800000042");
        GameCommentFragment tab = commentTab(1002);
        int before = models(tab).size();
        tab.requireView().findViewById(R.id.edite_add).performClick();
        publish("Lovely colours");
        GameModel.GameCommendItem first = (GameModel.GameCommendItem) models(tab).get(0);
        assertEquals("Lovely colours", first.getItem().content);
        assertEquals(before + 1, models(tab).size());
    }

    @Test
    public void aCommentOpensWithItsRepliesAndTakesANewReply() {
        signIn("13800000043");
        GameCommentFragment tab = commentTab(1001);
        row(tab, 0).itemView.findViewById(R.id.commend_ll).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), page.getComponent().getClassName());
        FragmentContainerActivity all = Robolectric.buildActivity(FragmentContainerActivity.class, page).setup().get();
        Net.settle();
        Fragment replies = all.getSupportFragmentManager().getFragments().get(0);
        assertTrue(replies instanceof GameAllCommendFragment);
        assertEquals("Great game!", ((CommentModel.CommentHeader) ((BindingAdapter) ((RecyclerView) replies.requireView()
                .findViewById(R.id.content_rc)).getAdapter()).getHeaders().get(0)).getData().content);

        all.findViewById(R.id.submit_content).performClick();
        publish("Agreed!");
        List<Object> models = models(replies);
        assertEquals(1, models.size());
        CommentModel.Comment reply = (CommentModel.Comment) models.get(0);
        assertEquals("Agreed!", reply.getItem().content);
        // the comment list of the game counts the reply under its comment
        GameCommentFragment again = commentTab(1001);
        assertEquals(1, ((GameModel.GameCommendItem) models(again).get(0)).getItem().subCommentNum);
    }

    /** A reply reaches the commenter: the mine tab's 我的评论 shows the unread head over the user's comments; a row opens its game. */
    @Test
    public void aReplyShowsInTheCommentersCommentsUnderTheUnreadHead() {
        signIn("13800000044");
        commentTab(1003).requireView().findViewById(R.id.edite_add).performClick();
        publish("Ships look great");
        commentTab(1005).requireView().findViewById(R.id.edite_add).performClick();
        publish("Cosy farm");
        // another user answers the first comment on its replies page
        signIn("13800000045");
        row(commentTab(1003), 0).itemView.findViewById(R.id.commend_ll).performClick();
        FragmentContainerActivity replies = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Net.settle();
        replies.findViewById(R.id.submit_content).performClick();
        publish("Thanks for the tip");

        signIn("13800000044");
        app.getSharedPreferences("config", 0).edit().putBoolean("show_user_agreement", true).commit(); // agreed on an earlier start
        MainHomeActivity main = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        Net.settle();
        main.findViewById(R.id.my_tab_id).performClick();
        Net.settle();
        MinePageFragmentTest.byText(main.findViewById(R.id.function_recycler), "我的评论").performClick();
        FragmentContainerActivity mine = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Net.settle();
        RecyclerView list = mine.findViewById(R.id.content_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals("1", ((TextView) list.findViewById(R.id.hot_view)).getText().toString());
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Ships look great", ((TextView) first.findViewById(R.id.comment_content_tv)).getText().toString());
        assertEquals("Cosy farm", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.comment_content_tv)).getText().toString());
        first.performClick();
        Intent game = shadowOf(mine).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), game.getComponent().getClassName());
    }
}
