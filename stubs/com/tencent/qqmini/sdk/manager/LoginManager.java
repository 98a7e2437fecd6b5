// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): the login the host hands to mini games.
package com.tencent.qqmini.sdk.manager;

import com.tencent.qqmini.sdk.launcher.model.AccountInfo;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private AccountInfo account = new AccountInfo();
    private OpenSdkLoginInfo openSdkLoginInfo = new OpenSdkLoginInfo();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setLogin(AccountInfo account, OpenSdkLoginInfo info) {
        this.account = account != null ? account : new AccountInfo();
        this.openSdkLoginInfo = info != null ? info : new OpenSdkLoginInfo();
    }

    public synchronized AccountInfo getAccount() {
        return account;
    }

    public synchronized OpenSdkLoginInfo getOpenSdkLoginInfo() {
        return openSdkLoginInfo;
    }
}
