// Stand-in for the LD account SDK (com.ld.sdk.account, not served): input checks of the sign-in forms.
package com.ld.sdk.account.api;

import android.content.Context;
import android.widget.Toast;

public class VerifyDesc {

    /** "" when the account and password may be sent, otherwise the message to show. */
    public static String AccountAndPasswordValidation(String account, String password) {
        if (account == null || account.trim().isEmpty()) return "请输入账号";
        if (password == null || password.isEmpty()) return "请输入密码";
        if (password.length() < 6 || password.length() > 20) return "密码长度为6-20位";
        return "";
    }

    /** true when the nickname may be sent; otherwise tells the user why not. */
    public static boolean nickNameValidation(Context context, String nickName) {
        String msg = null;
        if (nickName == null || nickName.trim().isEmpty()) msg = "昵称不能为空";
        else if (nickName.length() > 16) msg = "昵称不能超过16个字符";
        if (msg != null && context != null) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        return msg == null;
    }
}
