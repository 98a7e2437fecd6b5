/*
 * Shows a two-button tips dialog from a fixed layout, with both buttons forwarding their click to
 * the one listener set by setOnClickListener, which tells them apart by the view passed in.
 * Confirm forwards the click and then dismisses; cancel dismisses and then forwards. The confirm
 * button takes the app's theme colour when one is set, and the window is stretched to full width.
 */
package com.ld.cloud.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ld.cloud.R
import com.ld.game.utils.ApplicationUtils
import com.ld.game.widget.RoundTextView
import com.ld.phonestore.network.method.MethodExceptionHandler

class YunDeleteFileTipsDialog(private val mContext: Context) {
    private var mListener: View.OnClickListener? = null
    private var dialog: Dialog? = null

    /**
     * Setting dialog to null makes a repeated call throw on dialog!! and end in the silent catch.
     */
    fun dismissSafe() {
        try {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
            dialog = null
        } catch (e: Throwable) {
            // Failures while dismissing are ignored
        }
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        try{
            mListener = listener
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }
    private fun setTextViewMedia(textViewMedia: TextView) {
        try{
            try {
                textViewMedia.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }
    fun show(): YunDeleteFileTipsDialog {
        dialog = Dialog(mContext)
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.cloud_delete_file_tips_dialog, null)
        val sure_btn = inflate.findViewById<TextView>(R.id.sure_btn)
        setTextViewMedia(sure_btn)
        sure_btn.setOnClickListener { v ->
            try {
                // With no click listener set, mListener!! throws and dismissSafe is skipped, so
                // the dialog stays open.
                mListener!!.onClick(v)
                dismissSafe()
            }catch (e:Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }
        val cancel_btn = inflate.findViewById<TextView>(R.id.cancel_btn)
        setTextViewMedia(cancel_btn)
        cancel_btn.setOnClickListener { v ->
            try {
                dismissSafe()
                // Because dismissSafe runs first here, cancel closes the dialog even when no
                // listener is set.
                mListener!!.onClick(v)
            }catch (e:Throwable){
                MethodExceptionHandler.handleException(e)
            }

        }
        // A result of 0 keeps the layout's own button background; any other value tints the
        // confirm button through its RoundTextView delegate, which relies on sure_btn being a
        // RoundTextView in the layout.
        val colorFrom: Int = ApplicationUtils.getGameModelInterface().setThemeColor()
        if (colorFrom != 0) {
            (sure_btn as RoundTextView).delegate.setBackgroundColor(colorFrom)
        }

        // The width matches the parent while the height wraps the content.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.window!!.setGravity(Gravity.CENTER)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setContentView(inflate)
        dialog!!.show()
        return this
    }
}
