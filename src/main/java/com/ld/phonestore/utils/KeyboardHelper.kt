package com.ld.phonestore.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches an activity's window for the soft keyboard: shown (with its height) or hidden, judged
 * from how much of the window the visible frame leaves uncovered.
 */
class KeyboardHelper {
    interface OnKeyboardListener {
        fun onKeyboardShown(keyboardHeight: Int)
        fun onKeyboardHidden()
    }

    private var listener: OnKeyboardListener? = null
    private var rootView: View? = null
    private var shown = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val root = rootView ?: return@OnGlobalLayoutListener
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        val covered = root.rootView.height - frame.bottom
        // Less than a sixth of the screen is taken to be the navigation bar, not a keyboard.
        val isShown = covered > root.rootView.height / 6
        if (isShown != shown) {
            shown = isShown
            if (isShown) listener?.onKeyboardShown(covered) else listener?.onKeyboardHidden()
        }
    }

    fun attach(activity: Activity?) {
        detach()
        rootView = activity?.window?.decorView ?: return
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    fun detach() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        rootView = null
    }

    fun setListener(listener: OnKeyboardListener?) {
        this.listener = listener
        if (listener == null) detach()
    }
}
