package com.ld.phonestore.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Money and ratio formatting. */
public class NumberUtils {
    /** a / b as plain text, at most two decimals, trailing zeros dropped (e.g. 8 / 1 = "8"). */
    public static String divide(long a, long b) {
        if (b == 0) return "0";
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 2, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString();
    }

    /** Cents as yuan, e.g. 1990 gives "19.9". */
    public static String convertToYuan(long cents) {
        return divide(cents, 100L);
    }
}
