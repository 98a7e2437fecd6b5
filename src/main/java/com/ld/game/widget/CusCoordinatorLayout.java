package com.ld.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The game detail page's CoordinatorLayout. A touch that reaches it while a fling of the
 * collapsing header is still running stops that fling, so the page doesn't jump under the finger.
 */
public class CusCoordinatorLayout extends CoordinatorLayout {

    public CusCoordinatorLayout(Context context) {
        super(context);
    }

    public CusCoordinatorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CusCoordinatorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopNestedScroll();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
