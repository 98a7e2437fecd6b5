package com.ld.game.widget.pullrefreshwebview.widget;

/** Follows the pull-to-refresh states (for headers that draw them). */
public interface PtrUIHandler {
    /** Back at rest. */
    void onUIReset(PtrFrameLayout frame);

    /** The content starts to be pulled down. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    /** The header moved; offset in px, and whether it is past the refresh line. */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, int offset, boolean overRefreshLine);
}
