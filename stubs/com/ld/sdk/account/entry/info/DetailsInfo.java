// Stand-in for the LD account SDK (com.ld.sdk.account, not served): data bean of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.entry.info;

/** One bill line (game charge or LD-coin change). */
public class DetailsInfo {
    public String amount;
    public int chargetype;
    public String desc;
    public String createtime;
}
