package com.ld.sdk.charge.util;

public interface SoftKeyBoardListener {
    void onSoftKeyboardOpened(int keyboardHeight);

    void onSoftKeyboardClosed();
}
