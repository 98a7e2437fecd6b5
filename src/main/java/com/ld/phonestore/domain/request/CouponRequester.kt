package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.data.repo.MyCouponAltCallback
import com.ld.phonestore.data.repo.MyCouponCallback
import com.ld.phonestore.domain.intent.CouponIntent
import com.ld.phonestore.network.ApiManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Handles the coupon intents over ApiManager.
 */
class CouponRequester : MviDispatcher<CouponIntent>() {
    private val api: ApiManager get() = ApiManager.getInstance()

    override suspend fun onHandle(event: CouponIntent) {
        when (event) {
            is CouponIntent.MyCoupon -> {
                // Type 3 is the expired list, every other type the usable one.
                val r = suspendCancellableCoroutine {
                    if (event.body.type == 3) {
                        api.getMyExpiredCoupon(null, event.body, MyCouponAltCallback<Any>(it))
                    } else {
                        api.getMyCoupon(null, event.body, MyCouponCallback<Any>(it))
                    }
                }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is CouponIntent.CouponReceive -> {
                val r = suspendCancellableCoroutine { c ->
                    api.receiveCoupon(null, event.body) { c.resume(it) }
                }
                sendResult(event.copy(data = r))
            }
        }
    }
}
