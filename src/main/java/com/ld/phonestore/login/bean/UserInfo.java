package com.ld.phonestore.login.bean;

/**
 * One row of the account/settings lists (title, description, target page, bind state).
 */
public class UserInfo {
    public String titleName;
    public String desc;
    public int page;
    public String portrait_url;
    public boolean isLogin;
    public boolean isBindPhone;
    public boolean isBindQQ;
    public boolean isBindWX;
}
