/*
 * Turns edits in a text field into send and back notifications. beforeTextChanged stores the old
 * text, and afterTextChanged compares the new text against it: added characters go to notifySend,
 * and a single trailing removal or a cleared field goes to notifyBack. cacheBefore keeps the last
 * non-empty text so that clearing is reported once.
 */
package com.ld.cloud.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class HWTextWatcher implements TextWatcher {
    /**
     * Holds the text from the last non-empty afterTextChanged. It is reset to "" when the field is
     * cleared.
     */
    public String cacheBefore = "";
    String beforeText = "";
    private TextWatcherChangeCallBack callBack;


    public HWTextWatcher(TextWatcherChangeCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        try {
            if (!TextUtils.isEmpty(s)) {
                beforeText = s.toString();
            } else {
                beforeText = "";
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (TextUtils.isEmpty(s)) {
                // Fires only if the field held text before. cacheBefore is then reset, so later
                // empty events stay silent.
                if (!TextUtils.isEmpty(cacheBefore)) {
                    callBack.notifyBack();
                    cacheBefore = "";
                }
                return;
            }
            String current = s.toString();
            cacheBefore = current;
            String afterText;
            // Sends every character past the old length, whatever changed before it. Example: "ab"
            // to "abcd" sends "cd", and "ab" to "xbcd" also sends "cd".
            if (current.length() > beforeText.length()) {
                afterText = current.substring(beforeText.length());
                if (callBack != null) {
                    callBack.notifySend(afterText);
                }
            } else if (current.length() == beforeText.length()) {
                if (callBack != null) {
                    if (!current.equals(beforeText)) {
                        callBack.notifyBack();
                    }
                }
                if (!current.equals(beforeText)) {
                    afterText = current.substring(current.length() - 1);
                } else {
                    afterText = current.replace(beforeText, "");
                }
                if (callBack != null && !TextUtils.isEmpty(afterText)) {
                    callBack.notifySend(afterText);
                }
            } else {
                try {
                    // Only removal of exactly the last character reports back. "abc" to "ab" calls
                    // notifyBack; "abc" to "a" or "abc" to "bc" reports nothing.
                    if (current.length() == beforeText.length() - 1 && current.equals(beforeText.substring(0, beforeText.length() - 1))) {
                        callBack.notifyBack();
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public interface TextWatcherChangeCallBack {
        void notifySend(String msg);

        void notifyBack();
    }


}
