/*
 * Shows a centered two-button prompt from a fixed layout and sends both buttons' clicks to one
 * listener. builder() creates and shows the dialog in one call, while the listener is stored
 * separately and read only at click time. Confirm calls the listener while the dialog is still
 * showing and closes it afterwards; cancel closes first. dismissSafe() clears the dialog
 * reference, so the instance holds no dialog until builder() runs again.
 */
package com.ld.cloud.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.ld.cloud.R
import com.ld.game.utils.ApplicationUtils
import com.ld.game.widget.RoundTextView
import com.ld.phonestore.network.method.MethodExceptionHandler

class RebootTipsDialog(private val mContext: Context) {
    private var dialog: Dialog? = null
    private var mListener: View.OnClickListener? = null
    private fun setTextViewMedia(textViewMedia: TextView){
        fun setTypeface(){
            try {
                textViewMedia.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        try {
            setTypeface()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
    fun builder(): RebootTipsDialog {
        fun createDialog(): RebootTipsDialog {
            dialog = Dialog(mContext)
            val view = LayoutInflater.from(mContext).inflate(R.layout.cloud_reboot_tips_dialog, null)


            val sureBtn: TextView = view.findViewById(R.id.sure_btn)
            setTextViewMedia(textViewMedia = sureBtn)

            // If onClick throws, the exception goes to MethodExceptionHandler and the dismissal is
            // skipped, so the dialog stays open.
            view.findViewById<View>(R.id.sure_btn).setOnClickListener { v ->
                fun confirm() {
                    mListener!!.onClick(v)
                    dismissSafe()
                }
                try {
                    confirm()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            val tvCancel: TextView = view.findViewById(R.id.cancel_btn)
            setTextViewMedia(textViewMedia = tvCancel)
            // With no listener set, the dialog still closes, and the !! failure goes to the
            // handler.
            tvCancel.setOnClickListener { v ->
                fun cancel(){
                    dismissSafe()
                    mListener!!.onClick(v)
                }
                try {
                    cancel()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Zero counts as no theme color; any other value replaces the confirm button's
            // background.
            val themeColor = ApplicationUtils.getGameModelInterface().setThemeColor()
            if (themeColor != 0){
                view.findViewById<RoundTextView>(R.id.sure_btn).delegate.setBackgroundColor(themeColor)
            }
            val window: Window = dialog!!.window!!
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.CENTER)
            dialog!!.setCanceledOnTouchOutside(false) // 设置点击屏幕Dialog不消失
            dialog!!.setContentView(view)
            dialog!!.show()
            return this
        }
        return createDialog()
    }
    /**
     * Returns nothing, so unlike builder() it can't be chained. Passing null makes later clicks
     * fail at the !! in the button handlers.
     */
    fun setOnClickListener(listener: View.OnClickListener?){
        fun setListener(){
            mListener = listener
        }
        try {
            setListener()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
    /**
     * After the first call, dialog is null, so a later call throws at the !! and the empty catch
     * hides it.
     */
    fun dismissSafe(){
        fun dismiss(){
            if (dialog!!.isShowing()) {
                dialog!!.dismiss()
            }
            dialog = null
        }
        try {
            dismiss()
        } catch (e: Throwable) {
        }
    }

}
