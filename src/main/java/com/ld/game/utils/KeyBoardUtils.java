/*
 * Hides or shows the soft keyboard for a given view through the system InputMethodManager. Null
 * views are ignored, and errors go to MethodExceptionHandler.
 */
package com.ld.game.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * Desc：键盘工具类
 */

public class KeyBoardUtils {

    public static void hideShowKeyboard(View view) {
        if (view == null) {
            return;
        }
        try {
            InputMethodManager inputManager = (InputMethodManager) ApplicationUtils.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding works through the view's window token, so the keyboard is dismissed for
            // whichever field in that window holds it.
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏Keyboard
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        try {
            // The show request runs 60 ms later on the view's message queue rather than at once;
            // errors inside the delayed task are handled there, since the outer catch has already
            // returned.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputMethodManager inputManager = (InputMethodManager) ApplicationUtils.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(view, 0); //显示Keyboard
                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }
                }
            }, 60);

        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
}
