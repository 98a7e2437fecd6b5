package com.ld.game.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * String helpers of the game module: empty checks, count and size formatting, and text clean-up
 * for HTML shown in the game detail page.
 */
public class StringUtils {

    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** True when the string has no characters other than whitespace (an empty string too). */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    /**
     * Makes plain-text line breaks of backend descriptions show in Html.fromHtml; a null text
     * gives "". Calling it twice gives the same result.
     */
    public static String countStr(String str) {
        if (str == null) {
            return "";
        }
        return str.trim().replace("\r\n", "<br>").replace("\n", "<br>");
    }

    /** Encodes the characters an HTTP header can't carry (e.g. in a user agent). */
    public static String getValueEncoded(String value) throws UnsupportedEncodingException {
        if (value == null) {
            return "null";
        }
        String newValue = value.replace("\n", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < newValue.length(); i++) {
            char c = newValue.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** A count as people read it: below 10 000 as is, then "1.2万", from 100 million "1.2亿". */
    public static String getDataSize(double num) {
        if (num < 10000) {
            return String.valueOf((long) num);
        } else if (num < 100000000) {
            return oneDecimal(num / 10000) + "万";
        } else {
            return oneDecimal(num / 100000000) + "亿";
        }
    }

    public static String getDataSize(long num) {
        return getDataSize((double) num);
    }

    public static String getDataSize(int num) {
        return getDataSize((double) num);
    }

    /** A byte size with one decimal: "512B", "1.5KB", "12.3MB", "1.2GB". */
    public static String getDataSizeOne(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return oneDecimal(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return oneDecimal(size / 1024.0 / 1024.0) + "MB";
        } else {
            return oneDecimal(size / 1024.0 / 1024.0 / 1024.0) + "GB";
        }
    }

    /** A byte size for game cards: "12.3M", "1.2G"; whole bytes and KB below one MB. */
    public static String sizeConvert(long size) {
        if (size <= 0) {
            return "0M";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return oneDecimal(size / 1024.0) + "K";
        } else if (size < 1024L * 1024 * 1024) {
            return oneDecimal(size / 1024.0 / 1024.0) + "M";
        } else {
            return oneDecimal(size / 1024.0 / 1024.0 / 1024.0) + "G";
        }
    }

    /**
     * How many progress callbacks a download of this size gets: one per MB, at least 100 so
     * small files still move the bar smoothly, at most 300.
     */
    public static long getCallbackProgressTimes(long size) {
        long times = size / (1024 * 1024);
        return Math.max(100, Math.min(300, times));
    }

    private static String oneDecimal(double value) {
        BigDecimal bd = new BigDecimal(value).setScale(1, RoundingMode.HALF_UP);
        return bd.stripTrailingZeros().toPlainString();
    }
}
