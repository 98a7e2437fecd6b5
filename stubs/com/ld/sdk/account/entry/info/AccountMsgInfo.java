// Stand-in for the LD account SDK (com.ld.sdk.account, not served): data bean of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.entry.info;

/** A message of the user's inbox. */
public class AccountMsgInfo {
    public int id;
    public int msgType;
    public String msgContent;
    public String msgImgUrl;
    public String msgLink;
    public int linkType;
    public long createTime;
}
