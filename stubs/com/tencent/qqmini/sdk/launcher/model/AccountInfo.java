// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): the host account handed to mini games.
package com.tencent.qqmini.sdk.launcher.model;

public class AccountInfo {
    public String uin;
    public String nick;
    public byte[] loginSig;

    public AccountInfo() {
    }

    public AccountInfo(String uin, String nick, byte[] loginSig) {
        this.uin = uin;
        this.nick = nick;
        this.loginSig = loginSig;
    }
}
