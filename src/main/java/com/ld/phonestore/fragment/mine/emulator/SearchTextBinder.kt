/*
 * Binds the empty-search hint by writing the fixed string into the item's tv_content view. It
 * ignores the bound data and sends any failure to MethodExceptionHandler.
 */
package com.ld.phonestore.fragment.mine.emulator

import android.view.View
import android.widget.TextView
import com.ld.phonestore.R
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 搜索结果为空时设置提示文字
 */
class SearchTextBinder(val str: String) : Function2<View, Any?, Unit> {
    override fun invoke(itemView: View, data: Any?) {
        try {
            itemView.findViewById<TextView>(R.id.tv_content).text = str
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
