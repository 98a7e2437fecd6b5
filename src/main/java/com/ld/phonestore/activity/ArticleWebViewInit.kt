/*
 * Per-item callback that calls Utils.initWebView with the holder's context, ignores the position,
 * and passes any thrown error to MethodExceptionHandler.
 */
package com.ld.phonestore.activity

import com.drake.brv.BindingAdapter
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.Utils

internal object ArticleWebViewInit : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        try {
            Utils.initWebView(holder.context)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
