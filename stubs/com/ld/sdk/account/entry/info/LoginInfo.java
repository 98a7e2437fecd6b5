// Stand-in for the LD account SDK (com.ld.sdk.account, not served): data bean of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.entry.info;

/** Account + password sign-in request. */
public class LoginInfo {
    public String username;
    public String password;

    public LoginInfo() {}

    public LoginInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
