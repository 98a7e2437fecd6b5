// Stand-in for the LD account SDK (com.ld.sdk.account, not served): data bean of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.entry.info;

public class UserBirthdayInfo {
    public int code;
    public String birthday;     // yyyy-MM-dd from the verified id card, or null
    public boolean isBirthday;  // today is the birthday
}
