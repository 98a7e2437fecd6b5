/*
 * Handles taps in the search result list the same way as the default list, but without hiding the
 * keyboard.
 */
package com.ld.phonestore.fragment.mine.emulator

import com.drake.brv.BindingAdapter
import com.ld.phonestore.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.ui.model.AppModel

/**
 * 搜索应用列表项 点击事件
 */
class SearchAppClickHandler(private val fragment: SelectAppFragment) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        try {
            // Rows of any other view type are ignored.
            when (holder.itemViewType) {
                R.layout.item_app -> {
                    // Flips checked, then keeps the new value and redraws through notifyChange
                    // only if recordedData accepts it; otherwise the old value is restored.
                    val appModel = holder.getModel<AppModel>()
                    appModel.checked = !appModel.checked
                    if (fragment.recordedData(appModel.checked)) {
                        appModel.notifyChange()
                    } else {
                        appModel.checked = !appModel.checked
                    }
                }

                R.layout.item_app_group -> {
                    holder.expandOrCollapse()
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
