package com.ld.phonestore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.login.LoginManager;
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

// TEMPORARY exploration (p89), to be deleted
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P89ExploreTest {
    static void signIn() {
        AccountApiImpl api = AccountApiImpl.getInstance();
        api.waitCode("13800000000", 1, (c, m, e) -> {});
        ShadowLooper.idleMainLooper();
        api.phoneLogin("13800000000", api.peekSentCode("13800000000"), (c, m, s) -> {});
        ShadowLooper.idleMainLooper();
        LoginManager.getInstance().updateUserInfo();
    }

    void open(String what) throws Exception {
        File out = new File("/tmp/screens-p89");
        out.mkdirs();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        shadowOf(app).clearNextStartedActivities();
        if (what.startsWith("page:")) {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            FragmentContainerActivity.jumpPage(host, Integer.parseInt(what.substring(5)));
            intent = shadowOf(host).getNextStartedActivity();
        } else {
            intent = new Intent(app, Class.forName(what));
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        String name = what.replace(':', '_');
        if (what.endsWith("MainHomeActivity")) {
            a.findViewById(com.ld.phonestore.R.id.my_tab_id).performClick();
            ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        }
        StartApp.save(a.getWindow().getDecorView(), new File(out, name + ".png"), new File(out, name + ".txt"));
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                n++;
                StartApp.save(d.getWindow().getDecorView(), new File(out, name + "-d" + n + ".png"), new File(out, name + "-d" + n + ".txt"));
            }
        }
        Intent next = shadowOf(a).peekNextStartedActivity();
        System.out.println("P89 " + what + " next=" + (next == null ? null : next.getComponent()));
    }

    @Test public void all() throws Exception {
        signIn();
        String[] screens = System.getProperty("p89", "page:10,page:14,page:17,page:21,page:22,page:23,page:27,page:1300,page:1400,page:2200,page:3900,page:2500,com.ld.phonestore.activity.CouponOfMineActivity").split(",");
        for (String s : screens) {
            try { open(s); } catch (Throwable t) { System.out.println("P89 FAIL " + s); t.printStackTrace(System.out); }
        }
    }
}
