package com.ld.phonestore.login.utils;

/** Text helpers of the account pages. */
public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** count asterisks, for masking a phone number, name or id card. */
    public static String getStar(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) builder.append('*');
        return builder.toString();
    }
}
