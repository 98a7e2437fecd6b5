/*
 * Static logging helpers gated by a shared isDebug flag that starts true and is changed only
 * through setDebug. iLong encodes long messages to bytes and walks them in chunks of up to 4000
 * bytes, with cutStr building each chunk's text. Each public method catches Throwable and hands it
 * to MethodExceptionHandler.
 */
package com.ld.cloud.sdk.base.net.logging;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.Arrays;

public final class LogUtils {
    public static final String TAG = "ld_yun_net";
    private static boolean isDebug = true;
    private LogUtils() {
    }

    /**
     * Returns null for a null array or a cutSize below 1, and decodes the whole array when cutSize
     * covers it.
     */
    private static String cutStr(byte[] source, int cutSize) {
        if (source == null || cutSize < 1) {
            return null;
        }

        if (cutSize >= source.length) {
            return new String(source);
        }

        // Decodes with the platform default charset, then drops the last character, so 4000 ASCII
        // bytes give 3999 characters.
        String newStr = new String(Arrays.copyOf(source, cutSize));
        return newStr.substring(0, newStr.length() - 1);
    }

    public static void d(String msg) {
        try {
            if (isDebug) {
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void d(String tag, String msg) {
        try {
            if (isDebug) {
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void e(String msg) {
        try {
            if (isDebug) {
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void i(String msg) {
        try {
            if (isDebug) {
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void iLong(String tag, String msg) {
        try {
            if (!isDebug) {
                return;
            }

            // This length check counts characters, while the chunk size below counts bytes.
            if (msg.length() < 1000) {
                String.format("%s : %s",tag,msg);
                return;
            }

            byte[] source = msg.getBytes();
            int cutSize = 4000;

            // A message of 1000 or more characters that encodes to at most 4000 bytes is also
            // handled in one piece.
            if (cutSize >= source.length) {

                String.format("%s : %s",tag,msg);
                return;
            }

            // Example with 9000 ASCII bytes: showTimes = ceil(9000/4000) = 3. The first pass
            // leaves 9000-3999 = 5001 bytes and the second leaves 1002, so the remainder is part
            // 3/3.
            double showTimes = Math.ceil(source.length / (double) cutSize);
            int showTime = 1;
            String cutStr;
            do {
                cutStr = cutStr(source, cutSize);
                String.format("%s : 分段打印(%s/%s): %s",tag,showTime, (int) showTimes,cutStr);
                // Advances by the re-encoded length of the chunk text rather than by cutSize,
                // because cutStr dropped a trailing character.
                source = Arrays.copyOfRange(source, cutStr.getBytes().length, source.length);
                showTime += 1;
            } while (cutSize < source.length);
            String.format("%s : 分段打印(%s/%s): %s",tag,showTime, (int) showTimes,new String(source));
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void setDebug(boolean debug) {
        try {
            isDebug = debug;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void w(String msg) {
        try {
            if (isDebug) {
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

}
