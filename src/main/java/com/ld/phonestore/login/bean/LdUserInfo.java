package com.ld.phonestore.login.bean;

/**
 * The signed-in user as the pages show it; posted by LoginManager.userInfoLiveData.
 * isLogin false means nobody is signed in and the other fields are empty.
 */
public class LdUserInfo {
    public boolean isLogin;
    public String userId;
    public String user_name;
    public String nike_name;
    public String portrait_url;
    public int coupon_number;
    public String ldbit_number = "0";
    /** True when only numbers (coupons, LD coins) changed, not the account itself. */
    public boolean isUpdateData;
}
