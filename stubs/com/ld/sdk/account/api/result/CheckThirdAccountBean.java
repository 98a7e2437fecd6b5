// Stand-in for the LD account SDK (com.ld.sdk.account, not served): data bean of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.api.result;

public class CheckThirdAccountBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String thirdAccountAccessToken;
        public String thirdPlatformRefreshToken;
        public String thirdAccountOpenId;
        public String thirdAccountUnionId;
    }
}
