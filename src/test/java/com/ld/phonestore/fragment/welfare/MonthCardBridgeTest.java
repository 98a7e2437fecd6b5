package com.ld.phonestore.fragment.welfare;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ld.game.utils.GameUtils;
import com.ld.phonestore.CommunityScreens;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.activity.WebActivity;
import com.ld.phonestore.game.activity.GameDetailsActivity;
import com.ld.sdk.account.AccountApiImpl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Month card page 3900: the page's JS bridge ("obj") opens the app's pages the page asks for. */
@RunWith(RobolectricTestRunner.class)
public class MonthCardBridgeTest {
    private static final String URL = "https://activity.example/monthcard";
    private ActivityController<FragmentContainerActivity> page;
    private WebView web;

    @Before
    public void openThePageSignedIn() {
        CommunityScreens.signIn("13800000901", true);
        page = open(URL);
        web = CommunityScreens.systemWebView(page.get().getWindow().getDecorView());
    }

    /** Opens page 3900 from another screen, as the app's links do. */
    private static ActivityController<FragmentContainerActivity> open(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentContainerActivity.jumpPage(host, 3900, new Pair<>("title", "月卡"), new Pair<>("url", url));
        ActivityController<FragmentContainerActivity> c =
                Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    /** What the page's script calls: obj.name(args), the method picked by its parameter types. */
    private static Object call(WebView web, String name, Class<?>[] types, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("obj");
        return bridge.getClass().getMethod(name, types).invoke(bridge, args);
    }

    private Intent next() {
        ShadowLooper.idleMainLooper();
        return shadowOf(page.get()).getNextStartedActivity();
    }

    @Test
    public void bindWeChatAndBindPhoneOpenTheAccountPagesAndTheCardReloadsOnReturn() throws Exception {
        call(web, "onBindWeChat", new Class<?>[0]);
        assertEquals(10, next().getIntExtra("page", -1));
        call(web, "toBindPhone", new Class<?>[0]);
        assertEquals(22, next().getIntExtra("page", -1));
        int reloads = shadowOf(web).getReloadInvocations();
        page.pause().resume();
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void downloadAndDetailsOpenTheGamePage() throws Exception {
        call(web, "onDownload", new Class<?>[]{String.class, String.class}, "https://dl.example/g.apk", "123");
        Intent details = next();
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(123, details.getIntExtra("gameid", -1));
        assertEquals("AutoDownLoad", GameUtils.gameId); // the details page starts the download
        call(web, "toGameDetails", new Class<?>[]{int.class}, 456);
        assertEquals(456, next().getIntExtra("gameid", -1));
    }

    @Test
    public void vipOpensTheVipPageForTheSignedInUser() throws Exception {
        call(web, "toVip", new Class<?>[0]);
        Intent vip = next();
        assertEquals(WebActivity.class.getName(), vip.getComponent().getClassName());
        AccountApiImpl api = AccountApiImpl.getInstance();
        assertTrue(vip.getStringExtra("url"), vip.getStringExtra("url").contains("?u=" + api.getUserId() + "&p=" + api.getUserToken()));
    }

    @Test
    public void pageLinksOpenAnotherCardTheNewGamesListAndTheWelfareTab() throws Exception {
        call(web, "toPage", new Class<?>[]{String.class, String.class, int.class, int.class}, URL + "2", "抽奖", 0, 1);
        Intent card = next();
        assertEquals(3900, card.getIntExtra("page", -1));
        assertEquals(URL + "2", card.getStringExtra("url"));
        call(web, "toSubscribeTab", new Class<?>[0]);
        Intent games = next();
        assertEquals(2100, games.getIntExtra("page", -1));
        assertEquals(50051, games.getIntExtra("common_id", -1));
        call(web, "toActivity", new Class<?>[0]);
        assertEquals(MainHomeActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void agreementLinkAndThePagesUserAndDeviceInfo() throws Exception {
        call(web, "showAgreement", new Class<?>[]{String.class, String.class}, "月卡服务协议", "https://activity.example/agreement");
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        TextView link = page.get().findViewById(R.id.tv_sec_title);
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals("月卡服务协议", link.getText().toString());
        link.performClick();
        assertEquals("https://activity.example/agreement", next().getStringExtra("url"));

        JSONObject user = new JSONObject((String) call(web, "getUserInfo", new Class<?>[0]));
        assertEquals(AccountApiImpl.getInstance().getCurSession().sessionId, user.getString("sessionId"));
        JSONObject device = new JSONObject((String) call(web, "getDeviceParams", new Class<?>[0]));
        assertTrue(device.toString(), device.has("versionName") && device.has("channel"));
    }

    /** A link the card follows off its host leads to a page that the bridge does not answer; back on the card's host it answers again. */
    @Test
    public void aPageOffTheCardsHostGetsNoBridge() throws Exception {
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "https://other.example/page.html");
        client.onPageStarted(web, "https://other.example/page.html", null);
        assertEquals("", call(web, "getUserInfo", new Class<?>[0]));
        call(web, "toGameDetails", new Class<?>[]{int.class}, 456);
        assertNull(next());
        client.onPageStarted(web, URL, null);
        assertTrue(((String) call(web, "getUserInfo", new Class<?>[0])).contains(AccountApiImpl.getInstance().getCurSession().sessionId));
    }
}
