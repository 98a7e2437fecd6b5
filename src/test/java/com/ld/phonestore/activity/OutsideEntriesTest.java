package com.ld.phonestore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ld.phonestore.R;
import com.ld.phonestore.base.MiniGameManager;
import com.ld.sdk.account.AccountApiImpl;
import com.tencent.qqmini.sdk.MiniSDK;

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

/** The app's outside entries: ldminigame:// links, the pinned mini-game shortcut, sign-in for another app. */
@RunWith(RobolectricTestRunner.class)
public class OutsideEntriesTest {

    private static final String LINK = "https://mini.example/game?appid=qq1003";

    private static Intent link() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("ldminigame://open?link=" + Uri.encode(LINK)));
    }

    private static MiniSDK.StartRecord lastStart() {
        List<MiniSDK.StartRecord> started = MiniSDK.getStartedMiniApps();
        return started.get(started.size() - 1);
    }

    @Test
    public void aLinkOpensTheMiniGameWhenSignedIn() {
        SyncActivityTest.signIn("13800000051");
        JumpActivity jump = Robolectric.buildActivity(JumpActivity.class, link()).setup().get();
        assertEquals(LINK, lastStart().link);
        assertTrue(jump.isFinishing());
    }

    @Test
    public void aLinkWhenSignedOutGoesThroughTheSplashAndKeepsTheLink() {
        AccountApiImpl.getInstance().logoutPage(2);
        int before = MiniSDK.getStartedMiniApps().size();
        JumpActivity jump = Robolectric.buildActivity(JumpActivity.class, link()).setup().get();
        assertEquals(before, MiniSDK.getStartedMiniApps().size());
        assertEquals(SplashActivity.class.getName(), shadowOf(jump).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LINK, MiniGameManager.sLink);
    }

    @Test
    public void thePinnedShortcutStartsItsMiniGame() {
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), SchemeActivity.class).putExtra("shortcut_appid", "qq1004");
        Robolectric.buildActivity(SchemeActivity.class, shortcut).setup();
        assertEquals("qq1004", lastStart().appId);
    }

    @Test
    public void anotherAppGetsTheUserIdAndTokenBackWhenSignedIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("show_user_agreement", true).commit();
        SyncActivityTest.signIn("13800000052");
        AuthorizedLoginActivity auth = Robolectric.buildActivity(AuthorizedLoginActivity.class).setup().get();
        auth.findViewById(R.id.auth_login).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        Intent result = shadowOf(auth).getResultIntent();
        assertEquals(AccountApiImpl.getInstance().getUserId(), result.getStringExtra("userId"));
        assertTrue(result.getStringExtra("token").length() > 0);
        assertTrue(auth.isFinishing());
    }
}
