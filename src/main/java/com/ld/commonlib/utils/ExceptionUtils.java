package com.ld.commonlib.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Exception helpers. */
public class ExceptionUtils {

    /** The full stack trace as printed by printStackTrace. */
    public static String getStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
