/*
 * Holds a debug flag, switched by setDebug, and logging entry points keyed on it. iLong splits a
 * long message into numbered pieces of at most 4000 bytes, cutting each piece at a character
 * boundary with cutStr.
 */
package com.ld.commonlib.utils;

import java.util.Arrays;

public final class LogUtils {
    private LogUtils() {
    }

    private static final String TAG = "LdAide";
    /**
     * Starts false, so every method does nothing until setDebug(true) is called.
     */
    private static boolean isDebug;

    public static void i(String s) {
        if (isDebug) {
            // Log output is switched off.
        }
    }

    public static void d(String s) {
        if (isDebug) {
            // Log output is switched off.
        }
    }

    public static void d(String tag, String s) {
        if (isDebug) {
            // Log output is switched off.
        }
    }

    public static void e(String s) {
        if (isDebug) {
            // Log output is switched off.
        }
    }

    public static void w(String s) {
        if (isDebug) {
            // Log output is switched off.
        }
    }

    /**
     * With debug on, a null msg throws NullPointerException at msg.length(). Messages under 1000
     * characters, or whose encoded bytes fit in 4000, take the single-piece path.
     */
    public static void iLong(String tag, String msg) {
        if (!isDebug) {
            return;
        }
        int parts = 1;//分段
        int maxLogSize = 4000;//单次打印最大字节数
        if (msg.length() < 1000) {
            String.format("%s : %s", tag, msg);
        } else {
            byte[] bytes = msg.getBytes();
            if (bytes.length <= maxLogSize) {
                String.format("%s : %s", tag, msg);
            } else {
                // For example, 9000 bytes of ASCII gives ceil(9000/4000) = 3 pieces: two cut by
                // cutStr in the loop and the remainder after it.
                parts = (int) Math.ceil((double) bytes.length / (double) maxLogSize);
                int i = 1;
                for (int length = bytes.length; maxLogSize < length; length = bytes.length) {
                    String result = cutStr(bytes, maxLogSize);
                    String.format("%s : 分段打印(%s/%s): %s", tag, i, parts, result);
                    // Advances by the byte length of the decoded piece, so the next piece starts
                    // right after the characters already handled.
                    bytes = Arrays.copyOfRange(bytes, result.getBytes().length, bytes.length);
                    i += 1;
                }
                String.format("%s : 分段打印(%s/%s): %s", tag, i, parts, new String(bytes));
            }
        }
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    /**
     * 多字节字符串，不能直接截取，否则会导致乱码，此处需要计算偏移量
     *
     * @param b 要截取的实际数据
     * @param i 某个位数
     * @return
     */
    private static String cutStr(byte[] b, int i) {
        // Returns null for a null array or a size below 1, and the whole array decoded when the
        // size covers it.
        if (b == null || i < 1) {
            return null;
        }
        if (i >= b.length) {
            return new String(b);
        }
        // The first i bytes may end inside a multibyte character, so the last decoded character is
        // always dropped. For 4000 bytes of ASCII this yields 3999 characters.
        byte[] wc = Arrays.copyOf(b, i);
        String str = new String(wc);
        return str.substring(0, str.length() - 1);
    }
}
