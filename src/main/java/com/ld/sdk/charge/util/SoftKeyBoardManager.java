package com.ld.sdk.charge.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/** Tells listeners when the soft keyboard opens (with its height) or closes over a view. */
public class SoftKeyBoardManager implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View root;
    private final List<SoftKeyBoardListener> listeners = new ArrayList<>();
    private boolean opened;

    public SoftKeyBoardManager(View root) {
        this.root = root;
        if (root != null) root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addListener(SoftKeyBoardListener l) {
        listeners.add(l);
    }

    public void removeListener(SoftKeyBoardListener l) {
        listeners.remove(l);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        int height = root.getRootView().getHeight() - (r.bottom - r.top);
        if (!opened && height > root.getRootView().getHeight() / 4) {
            opened = true;
            for (SoftKeyBoardListener l : new ArrayList<>(listeners)) l.onSoftKeyboardOpened(height);
        } else if (opened && height < root.getRootView().getHeight() / 4) {
            opened = false;
            for (SoftKeyBoardListener l : new ArrayList<>(listeners)) l.onSoftKeyboardClosed();
        }
    }
}
