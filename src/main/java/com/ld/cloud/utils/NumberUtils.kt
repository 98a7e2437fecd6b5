package com.ld.cloud.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Money texts of the purchase pages (prices are in fen). */
object NumberUtils {

    /** a / b as plain text with at most two decimals and no trailing zeros: divide(1990, 100) = "19.9". */
    @JvmStatic
    fun divide(a: Long, b: Long): String {
        if (b == 0L) return "0"
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 2, RoundingMode.HALF_UP)
            .stripTrailingZeros().toPlainString()
    }

    /** A price in fen as yuan text: 1990 -> "19.9". */
    @JvmStatic
    fun convertToYuan(fen: Long): String = divide(fen, 100L)
}
