/*
 * Expandable, hoverable group row for BRV lists, holding its child items and reporting expansion
 * changes to data binding observers.
 */
package com.ld.phonestore.ui.model

import androidx.databinding.BaseObservable
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemHover
import com.ld.phonestore.network.method.MethodExceptionHandler

open class AppGroupModel(
    val isInstalled: Boolean = false,
    subList: List<Any?>?,
    itemExpand: Boolean = true
) : BaseObservable(), ItemExpand, ItemHover {

    override var itemGroupPosition: Int = 0

    /**
     * Each assignment notifies all bound observers, and any Throwable from storing or notifying
     * goes to MethodExceptionHandler instead of reaching the caller.
     */
    override var itemExpand: Boolean = itemExpand
        set(value) {
            try {
                field = value
                notifyChange()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    override var itemSublist: List<Any?>? = subList

    override var itemHover: Boolean = true
}
