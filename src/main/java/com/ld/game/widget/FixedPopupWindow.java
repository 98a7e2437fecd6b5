package com.ld.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * 解决windowmanager的bad token bug
 */

public class FixedPopupWindow extends PopupWindow {
    public FixedPopupWindow() {
    }

    public FixedPopupWindow(Context context) {
        super(context);
    }

    public FixedPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FixedPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FixedPopupWindow(View contentView) {
        super(contentView);
    }

    public FixedPopupWindow(int width, int height) {
        super(width, height);
    }

    public FixedPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public FixedPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * <p>Displays the content view in a popup window anchored to the bottom-left
     * corner of the anchor view offset by the specified x and y coordinates.
     * If there is not enough visible screen space to show the popup in its
     * entirety, it will be repositioned to fit in the screen. The width and
     * height of the popup will the set to the width and height previously
     * set on the popup.</p>
     * <p>
     * <p>The popup will be anchored to the specified view's parent. If the parent view is
     * inside a {@link PopupWindow} or {@link Dialog}, the popup will be anchored
     * to the parent view of the popup or dialog.</p>
     * <p>
     * <p>If the view's root does not have focus and <code>focusable</code> is <code>true</code>,
     * a call to {@link #update()} is needed after the popup's content view has
     * gained focus.</p>
     *
     * @param anchor  the view on which to pin the popup window
     * @param xoff    A horizontal offset from the anchor in pixels
     * @param yoff    A vertical offset from the anchor in pixels
     * @param gravity Alignment of the popup relative to the anchor
     * @see #update()
     * @see #getWidth()
     * @see #setWidth(int)
     * @see #getHeight()
     * @see #setHeight(int)
     * @see #setFocusable(boolean)
     * @see #showAsDropDown(android.view.View)
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // A null anchor is ignored. Nothing is shown and nothing is reported.
        if (anchor == null)
            return;
        try {
            // An anchor with no window token is not attached to a window. Adding a popup for it
            // would make WindowManager throw BadTokenException, so the show is skipped. The popup
            // is then silently not shown, and callers can check isShowing() to find out.
            if (null != anchor.getWindowToken()) {
                super.showAsDropDown(anchor, xoff, yoff, gravity);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * <p>Displays the content view in a popup window anchored to the bottom-left
     * corner of the anchor view offset by the specified x and y coordinates.
     * If there is not enough visible screen space to show the popup in its
     * entirety, it will be repositioned to fit in the screen. The width and
     * height of the popup will the set to the width and height previously
     * set on the popup.</p>
     * <p>
     * <p>The popup will be anchored to the specified view's parent. If the parent view is
     * inside a {@link PopupWindow} or {@link Dialog}, the popup will be anchored
     * to the parent view of the popup or dialog.</p>
     * <p>
     * <p>If the view's root does not have focus and <code>focusable</code> is <code>true</code>,
     * a call to {@link #update()} is needed after the popup's content view has
     * gained focus.</p>
     *
     * @param anchor the view on which to pin the popup window
     * @param xoff   A horizontal offset from the anchor in pixels
     * @param yoff   A vertical offset from the anchor in pixels
     * @see #update()
     * @see #getWidth()
     * @see #setWidth(int)
     * @see #getHeight()
     * @see #setHeight(int)
     * @see #setFocusable(boolean)
     * @see #showAsDropDown(android.view.View, int, int, int)
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Same checks as the four-argument version: null anchor or detached anchor means nothing
        // is shown.
        if (anchor == null)
            return;
        try {
            // Without a window token the show would throw BadTokenException.
            if (null != anchor.getWindowToken()) {
                super.showAsDropDown(anchor, xoff, yoff);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * <p>Display the content view in a popup window anchored to the bottom-left
     * corner of the anchor view. If there is not enough visible screen space
     * to show the popup in its entirety, it will be repositioned to fit in the
     * screen. The width and height of the popup will the set to the width and
     * height previously set on the popup.</p>
     * <p>
     * <p>If the view's root does not have focus and <code>focusable</code> is <code>true</code>,
     * a call to {@link #update()} is needed after the popup's content view has
     * gained focus.</p>
     *
     * @param anchor the view on which to pin the popup window
     * @see #update()
     * @see #getWidth()
     * @see #setWidth(int)
     * @see #getHeight()
     * @see #setHeight(int)
     * @see #setFocusable(boolean)
     * @see #showAsDropDown(android.view.View, int, int)
     */
    @Override
    public void showAsDropDown(View anchor) {
        // Same checks as the other overloads. Only the anchor is passed, so the base default
        // offsets apply.
        if (anchor == null)
            return;
        try {
            // Skipped when the anchor is not attached to a window.
            if (null != anchor.getWindowToken()) {
                super.showAsDropDown(anchor);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

}
