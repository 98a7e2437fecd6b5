package com.ld.phonestore.constant

/** Coupons claimed in this run (coupon id to true), so lists show them as claimed at once. */
object CouponCache {
    @JvmStatic
    val couponMap: MutableMap<String, Boolean> = HashMap()
}
