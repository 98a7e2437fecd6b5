// Stand-in for the LD account SDK (com.ld.sdk.account, not served): listener of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.listener;

public interface ReceiveGiftCallback {
    /** code 200 = received (packageCode is the gift code). */
    void callback(int code, String message, String packageCode);
}
