/*
 * Subclasses the com.tencent.smtt.sdk WebView, passing each constructor straight to the
 * superclass. Only setOverScrollMode adds behaviour: an Exception whose message mentions webview,
 * in any case, is printed and swallowed. Any other Exception is rethrown and, like other
 * Throwables, ends up in MethodExceptionHandler, so nothing escapes the call.
 */
package com.ld.phonestore.widget

import android.content.Context
import android.util.AttributeSet
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.tencent.smtt.sdk.WebView
import java.util.Locale

/**
 * 自定义webview
 */
class LdWebView : WebView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, map: Map<String?, Any?>?, flag: Boolean) : super(context, attrs, defStyleAttr, map, flag)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, flag: Boolean) : super(context, attrs, defStyleAttr, flag)
    constructor(context: Context?, flag: Boolean) : super(context, flag)
    override fun setOverScrollMode(mode: Int) {
        try {
            try {
                super.setOverScrollMode(mode)
            } catch (exception: java.lang.Exception) {
                // A null message counts as empty, so that exception is rethrown.
                if ((exception.message ?: "").lowercase(Locale.getDefault())
                        .contains("webview")
                ) {
                    exception.printStackTrace()
                } else {
                    // The outer catch handles this rethrow, so it still does not leave the method.
                    throw exception
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
