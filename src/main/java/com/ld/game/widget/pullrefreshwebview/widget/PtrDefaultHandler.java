package com.ld.game.widget.pullrefreshwebview.widget;

import android.view.View;

/** A handler whose content can be pulled when it is scrolled to its top. */
public abstract class PtrDefaultHandler implements PtrHandler {

    /** Whether the content can scroll up further (so the pull belongs to it, not to refresh). */
    public static boolean canChildScrollUp(View view) {
        return view != null && view.canScrollVertically(-1);
    }

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
