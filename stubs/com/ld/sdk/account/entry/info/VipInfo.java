// Stand-in for the LD account SDK (com.ld.sdk.account, not served): data bean of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.entry.info;

public class VipInfo {
    public int code;
    public int vipLevel;
    public long totalCharge;   // LD coins charged in total
}
