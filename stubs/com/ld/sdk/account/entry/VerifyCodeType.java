// Stand-in for the LD account SDK (com.ld.sdk.account, not served): purposes of an SMS verification code.
package com.ld.sdk.account.entry;

public class VerifyCodeType {
    public static final int TYPE_LOGIN_CODE = 1;
    public static final int TYPE_FIND_PASSWORD_CODE = 2;
    public static final int TYPE_BANG_PHONE_CODE = 3;
    public static final int TYPE_UNBIND_PHONE_CODE = 4;
    public static final int TYPE_RECEIVE_PACKAGE = 5;
    public static final int TYPE_LOGOFF_ACCOUNT = 6;
}
