package com.ld.phonestore.domain.intent

import com.ld.game.entry.CouponBody
import com.ld.game.entry.CouponBody2
import com.ld.game.entry.MyCouponBean
import com.ld.phonestore.network.entry.ApiResponse

/**
 * Coupon pages: the user's coupons (usable or expired) and claiming one.
 */
sealed class CouponIntent {
    data class MyCoupon(val body: CouponBody2, val isLoadMore: Boolean = false, val data: MyCouponBean? = null) :
        CouponIntent()

    data class CouponReceive(val body: CouponBody, val data: ApiResponse<MyCouponBean>? = null) : CouponIntent()
}
