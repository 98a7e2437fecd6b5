/*
 * Small string helpers: cutting a string down to printable ASCII, turning a byte count into a
 * short size label, and a null-or-empty test.
 */
package com.ld.commonlib.utils;

import java.text.DecimalFormat;

public class StringUtils {
    /**
     * 过滤掉中文字符串
     */
    public static String filterChinese(String str) {
        String result = "";
        if (str == null || str.isEmpty()) {
            return result;
        }
        StringBuilder stringBuffer = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i ++) {
            char c = str.charAt(i);
            // Only codes 32 to 126 (printable ASCII) are kept; Chinese, control and all other
            // characters are dropped, so "a中b\n" becomes "ab".
            if (c > 31 && c < 127) {
                stringBuffer.append(c);
            } else {
                stringBuffer.append("");
            }
        }
        return stringBuffer.toString();
    }

    public static String getDataSize(long size) {
        String readableSize = null;
        // Zero or negative sizes are shown as 1024 bytes, which gives "1 KB".
        if (size <= 0) {
            size = 1024;
        }
        DecimalFormat df = new DecimalFormat("####.0");
        // GB keeps one decimal (1610612736 gives "1.5 GB"), while MB and KB are cut to whole
        // numbers (1572864 gives "1 MB"). Sizes of 1 to 1023 bytes fall through to the error
        // label.
        if (size >= 1024 * 1024 * 1024) {
            readableSize = df.format(size / 1024f /1024f / 1024f) + " GB";
        } else if (size >= 1024 * 1024) {
            readableSize = (int) (size / 1024 / 1024) + " MB";
        } else if (size >= 1024) {
            readableSize = (int) (size / 1024) + " KB";
        } else {
            readableSize = "size: error";
        }
        return readableSize;
    }

    public static boolean isEmpty(final String str) {
        return str == null || str.length() == 0;
    }
}
