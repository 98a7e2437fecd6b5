/*
 * Handles taps in the default app list. App rows toggle their selection only if the fragment
 * approves, group rows expand or collapse, and any error goes to MethodExceptionHandler.
 */
package com.ld.phonestore.fragment.mine.emulator

import com.drake.brv.BindingAdapter
import com.ld.game.utils.KeyBoardUtils
import com.ld.phonestore.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.ui.model.AppModel

/**
 * 默认应用列表项点击事件处理
 */
class DefaultAppClickHandler(private val fragment: SelectAppFragment) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        try {
            // The keyboard is hidden on every tap, before the row type is checked.
            KeyBoardUtils.hideShowKeyboard(fragment.mViewBind.et)
            when (holder.itemViewType) {
                R.layout.item_app -> {
                    val appModel = holder.getModel<AppModel>()
                    appModel.checked = !appModel.checked
                    // recordedData receives the new state. If it returns false, the toggle is
                    // undone without calling notifyChange; for example, an unchecked row briefly
                    // becomes true, then goes back to false.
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
