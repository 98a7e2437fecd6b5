// Stand-in for the LD account SDK (com.ld.sdk.account, not served): data bean of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.entry.info;

/** Input of the account-change calls (nickname, phone bind/replace, password, real name). */
public class AccountInfo {
    public String nickName;
    public String phone;
    public String newPhone;
    public String verifyCode;
    public String oldPassword;
    public String password;
    public String confirmNewPwd;
    public String realName;
    public String card;
}
