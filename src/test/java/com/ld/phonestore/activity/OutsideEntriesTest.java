package com.ld.phonestore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ld.cloud.CloudTestUser;
import com.ld.phonestore.R;
import com.ld.phonestore.base.MiniGameManager;
import com.ld.phonestore.ui.login.PhoneLoginActivity;
import com.ld.sdk.account.AccountApiImpl;
import com.tencent.qqmini.sdk.MiniSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's outside entries: ldminigame:// links, the pinned mini-game shortcut, sign-in for another app. */
@RunWith(RobolectricTestRunner.class)
public class OutsideEntriesTest extends com.ld.phonestore.AgreedStart {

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

    /** Signed out, the link waits through the splash and the sign-in; then the mini-game host gets the account and opens it. */
    @Test
    public void aLinkWhenSignedOutOpensAfterTheUserSignsIn() {
        AccountApiImpl.getInstance().logoutPage(2);
        int before = MiniSDK.getStartedMiniApps().size();
        JumpActivity jump = Robolectric.buildActivity(JumpActivity.class, link()).setup().get();
        assertEquals(before, MiniSDK.getStartedMiniApps().size());
        Intent splash = shadowOf(jump).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(LINK, MiniGameManager.sLink);

        SplashActivity start = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        ShadowLooper.idleMainLooper();
        ActivityController<MainHomeActivity> main = Robolectric.buildActivity(MainHomeActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        main.get().findViewById(R.id.app_sync_tab_id).performClick();
        ActivityController<PhoneLoginActivity> login = Robolectric.buildActivity(PhoneLoginActivity.class, shadowOf(main.get()).getNextStartedActivity());
        main.pause();
        login.setup();
        ((EditText) login.get().findViewById(R.id.phone_et)).setText("13800000053");
        CompoundButton agree = (CompoundButton) com.ld.phonestore.CommunityScreens.find(login.get().getWindow().getDecorView(), "我已阅读并同意");
        if (!agree.isChecked()) agree.performClick();
        login.get().findViewById(R.id.login_btn).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.verify_code_et)).setText(AccountApiImpl.getInstance().peekSentCode("13800000053"));
        CloudTestUser.until(login.get()::isFinishing);
        login.pause().stop().destroy();
        main.resume();
        assertEquals(before, MiniSDK.getStartedMiniApps().size());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(LINK, lastStart().link);
        assertEquals(AccountApiImpl.getInstance().getUserId(), com.tencent.qqmini.sdk.manager.LoginManager.getInstance().getAccount().uin);
        assertEquals("", MiniGameManager.sLink);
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
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), AuthorizedLoginActivity.class).putExtra("gameId", "1001");
        AuthorizedLoginActivity auth = Robolectric.buildActivity(AuthorizedLoginActivity.class, ask).setup().get();
        ShadowLooper.idleMainLooper();
        // the asking game, as the sign-in service knows it (the catalogue it shares with the backend)
        assertEquals("Star Knights", ((TextView) auth.findViewById(R.id.game_name)).getText().toString());
        assertEquals(View.VISIBLE, auth.findViewById(R.id.game_icon).getVisibility());
        auth.findViewById(R.id.auth_login).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        Intent result = shadowOf(auth).getResultIntent();
        assertEquals(AccountApiImpl.getInstance().getUserId(), result.getStringExtra("userId"));
        assertTrue(result.getStringExtra("token").length() > 0);
        assertTrue(auth.isFinishing());
    }
}
