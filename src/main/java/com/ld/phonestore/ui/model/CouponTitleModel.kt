/*
 * Wraps one group of coupons as an expandable list row. On construction, getList splits the
 * coupons into at most two always-visible CouponModel rows and a hidden remainder that becomes the
 * expandable children. The init block also derives the header name and dates. Only the itemExpand
 * setter notifies bound views; every other property is written silently.
 */
package com.ld.phonestore.ui.model

import androidx.databinding.BaseObservable
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition
import com.ld.game.entry.GameInfoBean
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * A null or empty subList leaves the header without name or dates, and justOne set to true turns
 * off the two-row split.
 */
class CouponTitleModel(val subList: List<GameInfoBean.Coupon>?, val justOne: Boolean = false, val title: String? = "") : BaseObservable(), ItemExpand,
    ItemPosition {

    /**
     * Only this setter calls notifyChange(), so toggling expansion refreshes data-bound views
     * while the other setters change values without any notification.
     */
    override var itemExpand: Boolean = false
        set(value){
            try {
                field = value
                notifyChange()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    override var itemGroupPosition: Int = 0
        set(value){
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    override var itemPosition: Int = 0
        set(value){
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    /**
     * Rows shown without expanding; showMore is true only when some coupons were held back in
     * itemSublist.
     */
    var showList: List<Any>?= null
        set(value){
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    var showMore: Boolean = false
        set(value){
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    /**
     * Holds the coupons beyond the first two as CouponModel items, or null when nothing is held
     * back.
     */
    override var itemSublist: List<Any>? = null
        set(value){
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    var activityName: String? = null
        set(value){
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    var startDateStr:String? = null
        set(value){
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    var endDateStr :String? = null
        set(value){
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    /**
     * Property initializers run in textual order before this block, so the values getList writes
     * here are not reset; moving the block above the declarations would let those initializers
     * overwrite them.
     */
    init {
        itemSublist = getList()
        if (subList!=null && subList.isNotEmpty()){
            // A non-empty title replaces only the name and leaves both dates null; otherwise the
            // first coupon supplies the name and both dates.
            if (title.isNullOrEmpty()){
                try{
                    activityName = subList?.get(0)?.activityName
                    startDateStr = subList?.get(0)?.activityStartTime
                    endDateStr = subList?.get(0)?.activityEndTime
                }catch (e:Exception){
                }
            }else{
                activityName = title
            }

        }

    }
    private fun getList(): List<Any>? {
        // With five coupons and justOne false, showList holds coupons 0 and 1, showMore is true,
        // and coupons 2 to 4 are returned as children. With two coupons, or with justOne true, all
        // coupons go to showList and null is returned.
        val data: List<CouponModel>? = if (subList.isNullOrEmpty().not() && subList!!.size > 2&&!justOne){
            showList = subList?.subList(0,2)?.map {
                CouponModel(it)
            }
            showMore = true
            subList?.subList(2,subList.size)?.map {
                CouponModel(it)
            }?.toMutableList()
        }else{
            showList = subList?.map { CouponModel(it) }
            showMore =false
            null
        }
        return data
    }

}
