/*
 * Forwards soft keyboard changes to the payment page as WEBSDK.keyboardPopup calls, passing the
 * reported height on open and 0 on close; e.g. a height of 600 becomes keyboardPopup(600).
 */
package com.ld.sdk.charge;

import com.ld.sdk.charge.util.SoftKeyBoardListener;

class KeyboardListenerImpl implements SoftKeyBoardListener {

    final ChargeActivityImpl activity;

    KeyboardListenerImpl(ChargeActivityImpl activity) {
        this.activity = activity;
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        this.activity.callWebViewMethod("keyboardPopup(" + keyboardHeight + ")");
    }

    @Override
    public void onSoftKeyboardClosed() {
        this.activity.callWebViewMethod("keyboardPopup(0)");
    }
}
