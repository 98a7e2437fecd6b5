package com.ld.phonestore.accessibility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Adds, moves and removes the floating windows.
 */
public interface IWindowManager {

    WindowManager getWindowManager(Context context);

    void removeFloatView(View view);

    void showFloatView(View view, WindowManager.LayoutParams params);

    void updateViewLayout(View view, ViewGroup.LayoutParams params);
}
