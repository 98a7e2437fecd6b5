package com.ld.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The body of an SDK page: a host activity ({@link ChargeActivity}) hands it its lifecycle and asks it for
 * assets, class loader, resources and theme (which a loaded plugin may replace).
 */
public interface ActivityImpl {
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /** Called when the host activity finishes. */
    void finish();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /** true when the back press was handled here. */
    boolean onBackPressed();

    void onKeyDown(int keyCode, KeyEvent event);

    void onTouchEvent(MotionEvent event);

    Configuration onConfigurationChanged(Configuration newConfig);

    AssetManager getAssets(AssetManager assetManager);

    ClassLoader getClassLoader(ClassLoader classLoader);

    Resources getResources(Resources resources);

    Resources.Theme getTheme(Resources.Theme theme);
}
