// Stand-in for the LD account SDK (com.ld.sdk.account, not served): listener of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.listener;

public interface RequestListener {
    /** code 1000 = success; message is shown to the user. */
    void callback(int code, String message);
}
