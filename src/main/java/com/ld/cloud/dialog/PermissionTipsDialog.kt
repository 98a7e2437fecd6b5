/*
 * Shows a centered two-button prompt from a fixed layout and reports either button's click to one
 * listener after closing the dialog. builder() creates and shows the dialog. setOnClickListener()
 * is not chained and may be called before or after builder(), since the listener is read at click
 * time. dismiss() hides the dialog but keeps the reference, so later calls are just skipped by the
 * isShowing check.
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

class PermissionTipsDialog(private val mContext: Context) {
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
    fun builder(): PermissionTipsDialog {
        fun createDialog(): PermissionTipsDialog {
            dialog = Dialog(mContext)
            val view = LayoutInflater.from(mContext).inflate(R.layout.cloud_permission_dialog, null)


            val sureBtn: TextView = view.findViewById(R.id.sure_btn)
            setTextViewMedia(textViewMedia = sureBtn)

            // Both buttons close the dialog first and then call the listener. If no listener was
            // set, the !! throws after the dialog is already closed, and MethodExceptionHandler
            // receives the exception.
            view.findViewById<View>(R.id.sure_btn).setOnClickListener { v ->
                fun sure(){
                    dismiss()
                    mListener!!.onClick(v)
                }
                try {
                    sure()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            val tvCancel: TextView = view.findViewById(R.id.cancel_btn)
            setTextViewMedia(textViewMedia = tvCancel)
            // Only the view passed in differs from the confirm path, so the listener must tell the
            // two buttons apart by that view.
            tvCancel.setOnClickListener { v ->
                fun cancel(){
                    dismiss()
                    mListener!!.onClick(v)
                }
                try {
                    cancel()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            val themeColor = ApplicationUtils.getGameModelInterface().setThemeColor()
            if (themeColor != 0){
                view.findViewById<RoundTextView>(R.id.sure_btn).delegate.setBackgroundColor(themeColor)
            }
            // The window fills the width and wraps its height. The transparent window background
            // means only the inflated layout's own background shows.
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

    fun setOnClickListener(listener: View.OnClickListener){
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
     * Before builder(), dialog is null and the !! throws into the handler. Afterwards the
     * reference is kept, so repeated calls only skip the dismiss once the dialog is hidden.
     */
    fun dismiss(){
        fun dismissAction(){
            if (dialog!!.isShowing()) {
                dialog!!.dismiss()
            }
        }
        try {
            dismissAction()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }
    interface IPermissionCallback {
        fun operate(type: Int)
    }
}
