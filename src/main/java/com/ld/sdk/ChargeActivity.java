package com.ld.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ld.sdk.charge.ChargeActivityImpl;

/** The payment page: a plain activity that hands everything to {@link ChargeActivityImpl}. */
public class ChargeActivity extends Activity {
    private final ActivityImpl impl = new ChargeActivityImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        impl.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        impl.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        impl.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        impl.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        impl.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        impl.onStop();
    }

    @Override
    protected void onDestroy() {
        impl.onDestroy();
        super.onDestroy();
    }

    @Override
    public void finish() {
        impl.finish();
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        impl.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        impl.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        if (!impl.onBackPressed()) super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        impl.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        impl.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(impl.onConfigurationChanged(newConfig));
    }

    @Override
    public AssetManager getAssets() {
        return impl.getAssets(super.getAssets());
    }

    @Override
    public ClassLoader getClassLoader() {
        return impl.getClassLoader(super.getClassLoader());
    }

    @Override
    public Resources getResources() {
        return impl.getResources(super.getResources());
    }

    @Override
    public Resources.Theme getTheme() {
        return impl.getTheme(super.getTheme());
    }
}
