// Stand-in for the LD account SDK (com.ld.sdk.account, not served): listener of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.listener;

public interface VerifyCodeCallback {
    /** code 1000 = code sent; extra is the length of the code ("4"). */
    void callback(int code, String message, String extra);
}
