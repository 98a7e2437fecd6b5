/*
 * An attached popup showing one image and one text passed in by the caller. Tapping its row runs
 * the caller's listener and then closes the popup. The views are looked up in onCreate after the
 * layout from getImplLayoutId is in place.
 */
package com.ld.cloud.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ld.cloud.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.lxj.xpopup.core.AttachPopupView

class PayStylePopup(
    context: Context,
    private val image: Int,
    private val text: String,
    private val onClickListener: View.OnClickListener
) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_pay_style
    }

    override fun onCreate() {
        try {
            super.onCreate()
            val imageView: ImageView = findViewById(R.id.imagePay)
            val textView: TextView = findViewById(R.id.tvPay)
            val ll: View = findViewById(R.id.ll)
            // The listener runs before dismiss. If it throws, the popup stays open and the error
            // goes to MethodExceptionHandler.
            ll.setOnClickListener {
                try {
                    onClickListener.onClick(it)
                    dismiss()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            imageView.setImageResource(image)
            textView.text = text
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
