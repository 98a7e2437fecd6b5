// Stand-in for the LD account SDK (com.ld.sdk.account, not served): the saved sign-in of the last user.
package com.ld.sdk.account.api;

import android.content.Context;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.Session;

public class AccountFileSystem {
    private static final AccountFileSystem INSTANCE = new AccountFileSystem();

    public static AccountFileSystem getInstance() {
        return INSTANCE;
    }

    /** The session saved on this device (autoLogin 1 while signed in), or null. */
    public Session autoLoadUser(Context context) {
        AccountApiImpl api = AccountApiImpl.getInstance();
        if (context != null) api.init(context);
        return api.getCurSession();
    }
}
