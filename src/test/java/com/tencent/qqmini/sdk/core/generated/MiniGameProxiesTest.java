package com.tencent.qqmini.sdk.core.generated;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ld.phonestore.activity.SyncActivityTest;
import com.ld.phonestore.base.MiniGameManager;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.wxapi.WXEntryActivity;
import com.ld.sdk.account.AccountApiImpl;
import com.tencent.qqmini.sdk.launcher.core.proxy.AdProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniGameProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.ShareProxy;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.model.ShareData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's proxies are handed to the mini SDK at its start and answer when a running game asks. */
@RunWith(RobolectricTestRunner.class)
public class MiniGameProxiesTest {

    @Test
    public void aGameWhoseAccountTurnsInvalidSignsTheUserOutAndOpensPhoneLogin() {
        SyncActivityTest.signIn("13800000071");
        MiniGameManager.init(MyApplication.getInstance());
        assertTrue(ProxyManager.get(AdProxy.class) instanceof LdAdProxy);
        Activity current = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MiniAppInfo game = new MiniAppInfo();
        game.appId = "qq1005";

        ProxyManager.get(MiniGameProxy.class).handleAccountInvalid(current, game, 1, null);
        assertEquals("qq1005", MiniGameManager.appId);
        assertTrue(AccountApiImpl.getInstance().isLogin());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(AccountApiImpl.getInstance().isLogin());
        Intent next = shadowOf(current).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("PhoneLoginActivity"));
    }

    @Test
    public void aWeChatShareKeepsItsDataForTheWeChatAnswerAndReportsTheOutcome() {
        MiniGameManager.init(MyApplication.getInstance());
        Activity current = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareData data = new ShareData();
        data.shareTarget = 3;
        data.title = "Sky Runner";
        ShareProxy share = ProxyManager.get(ShareProxy.class);
        share.share(current, data);
        assertSame(data, WXEntryActivity.sShareData);
        // no WeChat here: the share comes back failed
        assertEquals(1, data.shareResult);
        assertEquals(0, share.getDefaultShareTarget());
    }
}
