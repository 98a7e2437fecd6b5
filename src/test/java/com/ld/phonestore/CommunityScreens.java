package com.ld.phonestore;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.sdk.account.AccountApiImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test support of the community, web, legend and college screens: open a page, wait for the backend, find text. */
public final class CommunityScreens {
    private CommunityScreens() {
    }

    /** Opens FragmentContainerActivity page N with extras, as jumpPage builds its intent. */
    public static FragmentContainerActivity page(int page, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class).putExtra("page", page);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (Integer) v);
            else if (v instanceof String) intent.putExtra((String) extras[i], (String) v);
            else intent.putExtra((String) extras[i], (java.io.Serializable) v);
        }
        return open(FragmentContainerActivity.class, intent);
    }

    /** The platform WebView inside a view (the X5 view falls back to it). */
    public static android.webkit.WebView systemWebView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = systemWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Opens the activity an earlier click started. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return open(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run until the backend's answers (on OkHttp's threads) make done true. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("last toast: " + toast(), done.getAsBoolean());
    }

    /** The view tree of an activity as text (for failure messages). */
    public static String tree(Activity a) {
        StringBuilder sb = new StringBuilder();
        StartApp.dump(a.getWindow().getDecorView(), "", sb);
        return sb.toString();
    }

    /** The text of the app's latest toast (ToastUtils shows a custom view), or null. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return null;
        TextView tv = t.getView().findViewById(com.ld.commonlib.R.id.toast_tv);
        return tv == null ? null : tv.getText().toString();
    }

    /** The first visible TextView under root whose text contains text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    public static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** Signs in through the sign-in stand-in; withRealName also passes the real-name check. */
    public static void signIn(String phone, boolean withRealName) {
        AccountApiImpl api = AccountApiImpl.getInstance();
        api.waitCode(phone, 1, (code, msg, extra) -> { });
        ShadowLooper.idleMainLooper();
        api.phoneLogin(phone, api.peekSentCode(phone), (code, msg, session) -> { });
        ShadowLooper.idleMainLooper();
        if (withRealName) {
            com.ld.sdk.account.entry.info.AccountInfo info = new com.ld.sdk.account.entry.info.AccountInfo();
            info.realName = "Test User";
            info.card = "11010519491231002X";
            api.verifyIdCard(info, (code, msg) -> { });
            ShadowLooper.idleMainLooper();
        }
    }
}
