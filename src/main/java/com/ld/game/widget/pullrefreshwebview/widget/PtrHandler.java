package com.ld.game.widget.pullrefreshwebview.widget;

import android.view.View;

/** Says whether a pull may start a refresh, and starts it. */
public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
