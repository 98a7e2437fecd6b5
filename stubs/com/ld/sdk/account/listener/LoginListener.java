// Stand-in for the LD account SDK (com.ld.sdk.account, not served): listener of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.listener;

import com.ld.sdk.account.entry.info.Session;

public interface LoginListener {
    /** code 1000 = signed in. */
    void callback(int code, String message, Session session);
}
