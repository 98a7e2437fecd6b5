/*
 * Tells a callback that delete was pressed while the watched EditText is empty, so the caller can
 * treat it as a backspace past the start. Repeats within 150 ms are ignored. After release() the
 * field reference is gone, so every delete press that passes the throttle fires the callback.
 */
package com.ld.cloud.listener;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class HWKeyListener implements View.OnKeyListener {
    private EditText editText;
    private final KeyListenerCallBack mKeyListenerCallBack;
    private long lastDeleteTimeMillis;

    public HWKeyListener(EditText editText, KeyListenerCallBack keyListenerCallBack) {
        this.editText = editText;
        mKeyListenerCallBack = keyListenerCallBack;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {  //防止多按问题
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The event action is not checked, so both key-down and key-up reach this gate.
            // Example: accepted at 1000 ms, next at 1100 is dropped and the stamp stays 1000, next
            // at 1150 passes. With a null callback the stamp is never updated.
            if (elapsedRealtime - lastDeleteTimeMillis >= 150 && mKeyListenerCallBack != null) {
                lastDeleteTimeMillis = elapsedRealtime;
                if (editText == null || TextUtils.isEmpty(editText.getText().toString())) {
                    mKeyListenerCallBack.notifyDelete();
                }
            }
        }
        // The event is left unconsumed, so the EditText still handles the delete itself.
        return false;
    }

    public void release() {
        try {
            editText = null;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public interface KeyListenerCallBack {
        void notifyDelete();
    }
}
