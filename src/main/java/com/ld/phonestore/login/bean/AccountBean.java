package com.ld.phonestore.login.bean;

/**
 * An account name remembered on this device (account pop-up of the password login).
 */
public class AccountBean {
    public String account;

    public AccountBean() {
    }

    public AccountBean(String account) {
        this.account = account;
    }
}
