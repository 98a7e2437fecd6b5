/*
 * A time label row with its position. itemHover starts true, marking every instance as a hover
 * header, and because it is a body property it takes no part in data-class equality.
 */
package com.ld.phonestore.ui.model

import com.drake.brv.item.ItemHover
import com.ld.phonestore.network.method.MethodExceptionHandler

data class TimeModel(val time: String, val position: Int) : ItemHover {

    override var itemHover: Boolean = true
        set(value){
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
}
