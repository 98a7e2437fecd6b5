package com.ld.phonestore.login.bean;

/**
 * An account remembered on this device (account pop-up of the password sign-in).
 */
public class AccountBean {
    public String account;
    public String pass;

    public AccountBean() {
    }

    public AccountBean(String account, String pass) {
        this.account = account;
        this.pass = pass;
    }
}
