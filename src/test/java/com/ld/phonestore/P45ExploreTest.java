package com.ld.phonestore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.network.hosts.NetApi;
import com.ld.phonestore.network.retrofit.GameNetApi;
import com.ld.sdk.account.AccountApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

// TEMPORARY exploration (p45), to be deleted
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P45ExploreTest {
    static void signIn() {
        AccountApiImpl api = AccountApiImpl.getInstance();
        api.waitCode("13800000000", 1, (c, m, e) -> {});
        ShadowLooper.idleMainLooper();
        api.phoneLogin("13800000000", api.peekSentCode("13800000000"), (c, m, s) -> {});
        ShadowLooper.idleMainLooper();
        LoginManager.getInstance().updateUserInfo();
    }

    static void settle() {
        for (int i = 0; i < 20000; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (GameNetApi.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && NetApi.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && i > 30) {
                ShadowLooper.idleMainLooper();
                if (GameNetApi.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0) return;
            }
            Thread.yield();
        }
    }

    void open(String what) throws Exception {
        File out = new File("/tmp/screens-p45");
        out.mkdirs();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        String[] parts = what.split("\\?");
        if (parts[0].startsWith("page:")) {
            intent = new Intent(app, FragmentContainerActivity.class).putExtra("page", Integer.parseInt(parts[0].substring(5)));
        } else {
            intent = new Intent(app, Class.forName(parts[0]));
        }
        if (parts.length > 1) for (String kv : parts[1].split("&")) {
            String[] p = kv.split("=");
            if (p[1].matches("-?\\d+")) intent.putExtra(p[0], Integer.parseInt(p[1])); else intent.putExtra(p[0], p[1]);
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        String name = parts[0].replace(':', '_').replaceAll(".*\\.", "");
        StartApp.save(a.getWindow().getDecorView(), new File(out, name + ".png"), new File(out, name + ".txt"));
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                n++;
                StartApp.save(d.getWindow().getDecorView(), new File(out, name + "-d" + n + ".png"), new File(out, name + "-d" + n + ".txt"));
            }
        }
        Intent next = shadowOf(a).peekNextStartedActivity();
        System.out.println("P45 " + what + " next=" + (next == null ? null : next.getComponent()));
    }

    @Test public void all() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        signIn();
        com.ld.game.network.GameApiManager.getInstance().byNewGameIdGetData(null, 1001, false, "1", d -> System.out.println("P45 DIRECT " + d));
        com.ld.game.Net.settle();
        System.out.println("P45 after settle");
        final com.ld.commonlib.interfacewrap.IGameLibInterface real = com.ld.commonlib.utils.LibApplicationUtils.getLdGameLibInterface();
        com.ld.commonlib.utils.LibApplicationUtils.initApplication(RuntimeEnvironment.getApplication(), new com.ld.commonlib.interfacewrap.IGameLibInterface() {
            public String getChannelId() { return real.getChannelId(); }
            public String getSunChannelId() { return real.getSunChannelId(); }
            public String getNewDeviceId() { return real.getNewDeviceId(); }
            public void ldReport(String e, org.json.JSONObject j) { System.out.println("P45 REPORT " + j); }
        });
        String[] screens = System.getProperty("p45", "com.ld.phonestore.game.activity.GameDetailsActivity?gameid=1001").split(",");
        for (String s : screens) {
            System.out.println("P45 OPEN " + s);
            try { open(s); } catch (Throwable t) { System.out.println("P45 FAIL " + s); t.printStackTrace(System.out); }
        }
    }
}
