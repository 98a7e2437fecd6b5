package com.ld.phonestore.accessibility;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

/**
 * A window that AccessibilityManager adds above other apps: its view, its window params and the
 * window type (one of AutoClickConstants) that tells the views apart.
 */
public interface IFloatView {

    int getViewResId();

    int getWindowType();

    View createFloatView(Context context);

    View getView();

    Point getPoint();

    WindowManager.LayoutParams createWindowManagerLayoutParams();

    void initView(Context context);

    /** Redraws the view after the manager's state changed (running, points added...). */
    default void updateUIState() {
    }

    /** Puts the window back where its view is, e.g. after a rotation. */
    default void resetLocation() {
    }

    /** Closes any dialog this window opened. */
    default void closeAllDialog() {
    }
}
