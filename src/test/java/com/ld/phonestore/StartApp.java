package com.ld.phonestore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric from its real entry (MyApplication, then the screen asked for,
 * by default the launcher SplashActivity), with the backend replacement serving, and saves a PNG of each
 * window it shows plus a text dump of the view tree into target/screens.
 * <pre>
 * mvn test -Dtest=StartApp                                  (the launcher)
 * mvn test -Dtest=StartApp -Dscreen=com.ld.phonestore.activity.MainHomeActivity
 * mvn test -Dtest=StartApp -Dscreen=page:5200               (a FragmentContainerActivity page)
 * mvn test -Dtest=StartApp -Dscreen=... -Dextras=key=value,key2=i:12,key3=b:true -Dagree=true (i: int, l: long, b: boolean)
 * With -Dagree=true another screen than the launcher or the main screen opens after the main screen, as a user reaches it.
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "com.ld.phonestore.activity.SplashActivity");
        File out = new File(System.getProperty("out", "target/screens"));
        out.mkdirs();
        Activity activity;
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent intent;
        if (screen.startsWith("page:")) {
            // the intent FragmentContainerActivity.jumpPage builds
            intent = new Intent(app, FragmentContainerActivity.class).putExtra("page", Integer.parseInt(screen.substring(5)));
        } else {
            intent = new Intent(app, Class.forName(screen));
        }
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            if (value.startsWith("i:")) intent.putExtra(key, Integer.parseInt(value.substring(2)));
            else if (value.startsWith("l:")) intent.putExtra(key, Long.parseLong(value.substring(2)));
            else if (value.startsWith("b:")) intent.putExtra(key, Boolean.parseBoolean(value.substring(2)));
            else intent.putExtra(key, value);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (Boolean.getBoolean("agree") && cls != SplashActivity.class && cls != MainHomeActivity.class) {
            // a user reaches every other screen through the main screen, which sets up the cloud module's host
            Robolectric.buildActivity(MainHomeActivity.class).setup();
            ShadowLooper.idleMainLooper(Long.getLong("idleMs", 3000), java.util.concurrent.TimeUnit.MILLISECONDS);
            ShadowDialog.reset();
        }
        activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper(Long.getLong("idleMs", 3000), java.util.concurrent.TimeUnit.MILLISECONDS);
        String name = cls.getSimpleName();
        save(activity.getWindow().getDecorView(), new File(out, name + ".png"), new File(out, name + ".txt"));
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                n++;
                save(dialog.getWindow().getDecorView(), new File(out, name + "-dialog" + n + ".png"),
                        new File(out, name + "-dialog" + n + ".txt"));
            }
        }
        Intent next = shadowOf(activity).peekNextStartedActivity();
        System.out.println("screen " + name + " saved to " + out + (next == null ? "" : "; it starts " + next.getComponent()));
    }

    public static void save(View root, File png, File txt) throws Exception {
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        StringBuilder sb = new StringBuilder();
        dump(root, "", sb);
        java.nio.file.Files.writeString(txt.toPath(), sb);
        System.out.println(sb);
    }

    static void dump(View v, String indent, StringBuilder sb) {
        sb.append(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
            }
        }
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", sb);
        }
    }
}
