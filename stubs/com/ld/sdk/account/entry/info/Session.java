// Stand-in for the LD account SDK (com.ld.sdk.account, not served): data bean of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.entry.info;

/** The signed-in user's session as the SDK keeps it (saved as JSON by AccountApiImpl). */
public class Session {
    public String sessionId;      // user id
    public String userName;
    public String nickName;
    public String avatarUrl;
    public String mobile;
    public boolean hasPhone;
    public String realName;
    public String cardId;         // id card number; empty until real-name verification
    public String sign;           // session token
    public String loginInfo;      // JSON of {uid, token} handed to hosted games
    public String createTime;
    public int vipLevel;
    public int autoLogin;         // 1 = this session signs in again on start
    public boolean isRegister;    // true right after the sign-in that created the account
    public String thirdAccountOpenId;
    public String thirdAccountUnionId;
    public String thirdAccountAccessToken;
    public String thirdPlatformRefreshToken;
    public int isbindwxqq;        // bound third accounts: 1 WeChat, 2 QQ, 3 both, 0 none
}
