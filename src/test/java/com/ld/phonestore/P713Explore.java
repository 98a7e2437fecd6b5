package com.ld.phonestore;

import android.app.Activity;
import android.content.Intent;

import com.ld.phonestore.activity.FragmentContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/** TEMPORARY exploration of part p713 (deleted before the report). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P713Explore {
    @Test
    public void explore() throws Exception {
        File out = new File("/tmp/screens-p713");
        out.mkdirs();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        for (String screen : System.getProperty("screens", "page:5200").split(";")) {
            try {
                String[] parts = screen.split("\\|");
                Intent intent;
                if (parts[0].startsWith("page:")) {
                    intent = new Intent(app, FragmentContainerActivity.class).putExtra("page", Integer.parseInt(parts[0].substring(5)));
                } else {
                    intent = new Intent(app, Class.forName(parts[0]));
                }
                for (int i = 1; i < parts.length; i++) {
                    String[] kv = parts[i].split("=", 2);
                    if (kv[1].startsWith("i:")) intent.putExtra(kv[0], Integer.parseInt(kv[1].substring(2)));
                    else intent.putExtra(kv[0], kv[1]);
                }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                Activity a = Robolectric.buildActivity(cls, intent).setup().get();
                for (int i = 0; i < 100; i++) { ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(10); }
                android.view.View rc = a.findViewById(com.ld.phonestore.R.id.content_rc);
                if (rc instanceof androidx.recyclerview.widget.RecyclerView) {
                    androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) rc;
                    System.out.println("RC items=" + (r.getAdapter() == null ? -1 : r.getAdapter().getItemCount()) + " lm=" + r.getLayoutManager() + " size=" + r.getWidth() + "x" + r.getHeight() + " children=" + r.getChildCount());
                }
                String name = parts[0].replace(':', '_').replaceAll(".*\\.", "");
                System.out.println("=== " + screen);
                StartApp.save(a.getWindow().getDecorView(), new File(out, name + ".png"), new File(out, name + ".txt"));
            } catch (Throwable t) {
                System.out.println("=== FAIL " + screen);
                t.printStackTrace(System.out);
            }
        }
    }
}
