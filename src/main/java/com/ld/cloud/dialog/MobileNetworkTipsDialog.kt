/*
 * Wraps a plain Dialog that warns about mobile network use and reports either button press to one
 * shared click listener, which tells the buttons apart by the view passed in. show builds a new
 * Dialog on each call, stores it in the dialog field and returns this for chaining; dismissSafe
 * closes the dialog and clears that field. The confirm button calls the listener before closing,
 * while the cancel button closes first.
 */
package com.ld.cloud.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.ld.cloud.R
import com.ld.game.utils.ApplicationUtils
import com.ld.game.widget.RoundTextView
import com.ld.phonestore.network.method.MethodExceptionHandler

class MobileNetworkTipsDialog(private val mContext: Context) {

    private var dialog: Dialog? = null
    private var mListener: View.OnClickListener? = null

    //修改字体
    private fun setTextViewMedia(textViewMedia: TextView) {
        try {
            try {
                textViewMedia.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun dismissSafe() {
        try {
            // When dialog is already null, the !! throws and the empty catch swallows it, so
            // repeated calls do nothing.
            dialog!!.run { if (isShowing) dismiss();dialog = null }
        } catch (e: Throwable) {
        }
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        try {
            this.mListener = listener
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun show(): MobileNetworkTipsDialog {
        dialog = Dialog(mContext)
        val view = LayoutInflater.from(mContext).inflate(R.layout.cloud_mobile_network_tips_dialog, null)
        view.findViewById<TextView>(R.id.sure_btn).also {
            setTextViewMedia(it)
            it.setOnClickListener {
                try {
                    // With no listener set, the throw happens before dismissSafe and the dialog
                    // stays open.
                    mListener!!.onClick(it)
                    dismissSafe()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

        }
        view.findViewById<TextView>(R.id.cancel_btn).also {
            setTextViewMedia(it)
            it.setOnClickListener {
                try {
                    // Closing first means the dialog is gone even if the listener then throws.
                    dismissSafe()
                    mListener!!.onClick(it)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        }
        val setThemeColor = ApplicationUtils.getGameModelInterface().setThemeColor()
        // A theme color of 0 keeps the layout's own button background.
        if (setThemeColor != 0) {
            val colorTv: RoundTextView = view.findViewById(R.id.sure_btn)
            colorTv.getDelegate().setBackgroundColor(setThemeColor)
        }

        val window = dialog!!.window
        // Full width, content height, centered, with a transparent window background so the layout
        // draws its own.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.CENTER)

        // Outside touches do not close it, though the default cancelable state still lets back
        // press do so.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setContentView(view)

        try {
            // Any failure to show is dropped, and this is still returned.
            dialog!!.show()
        } catch (e: Throwable) {
        }
        return this
    }

}
