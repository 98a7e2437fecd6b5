/*
 * Wraps a possibly null coupon as an expandable item through BRV's ItemExpand. Each setter stores
 * the new value and passes any thrown error to MethodExceptionHandler.
 */
package com.ld.phonestore.ui.model

import androidx.databinding.BaseObservable
import com.drake.brv.item.ItemExpand
import com.ld.game.entry.GameInfoBean
import com.ld.phonestore.network.method.MethodExceptionHandler

class CouponModel(val coupon: GameInfoBean.Coupon?) : BaseObservable(),
    ItemExpand {

    override var itemExpand: Boolean = false
        set(value) {
            try{
                field = value
                // Only itemExpand notifies, so bound views refresh on expand or collapse;
                // itemSublist and itemGroupPosition change silently.
                notifyChange()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    override var itemSublist: List<Any>? = null
        set(value) {
            try{
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    override var itemGroupPosition: Int = 0
        set(value) {
            try{
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }



}
