/*
 * Shows a centered reset prompt whose confirm button starts disabled and counts down in its own
 * label before it can be pressed, while cancel works at once. builder() inflates and shows the
 * dialog, greys out the button, and posts a self-rescheduling runnable on the button. That
 * runnable re-enables the button when time reaches zero. The sure_btn field links the countdown to
 * the view, and both buttons report to one listener read at click time.
 */
package com.ld.cloud.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.ld.cloud.R
import com.ld.game.widget.RoundTextView
import com.ld.phonestore.network.method.MethodExceptionHandler

class ResetTipsDialog(private val mContext: Context) {
    private var sure_btn: RoundTextView? = null
    /**
     * Seconds left on the countdown. The button shows 确定4S, 3S, 2S, 1S one second apart and is
     * enabled at about 4 s. builder() resets it before each countdown starts.
     */
    private var time = 4
    // Counts down on the confirm button once per second, then enables it
    private val runnable = object :Runnable{
        // Each run either shows the current count and reschedules itself through this, or, at
        // zero, restores the enabled look and the plain label and stops posting.
        override fun run() {
            fun doAction(){
                if(time == 0){
                    setEnable()
                    sure_btn?.text = "确定"
                }else{
                    sure_btn?.text = "确定${time}S"
                    // The decrement comes after the label is shown, so starting from 4 the label
                    // reads 4S first, then 3S, 2S and 1S, and the zero branch runs on the fifth
                    // run.
                    time--
                    sure_btn?.postDelayed(this, 1000)
                }
            }
            try {
                doAction()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }
    private var dialog: Dialog? = null
    private var mListener: View.OnClickListener? = null
    /**
     * Disabling blocks clicks, so the confirm listener can't fire during the countdown; the colors
     * only change how the button looks.
     */
    private fun setDisable(){
        fun doSetDisable(){
            sure_btn?.isEnabled = false
            sure_btn?.setTextColor(Color.parseColor("#B3B3B3"))
            sure_btn?.delegate?.setBackgroundColor(Color.parseColor("#33b3b3b3"))
        }
        try {
            doSetDisable()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
    private fun setEnable(){
        fun doSetEnable(){
            sure_btn?.isEnabled = true
            sure_btn?.setTextColor(Color.parseColor("#ffffff"))
            sure_btn?.delegate?.setBackgroundColor(Color.parseColor("#3CCFFD"))
        }
        try {
            doSetEnable()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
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
    fun builder(): ResetTipsDialog {
        fun createDialog(): ResetTipsDialog {
            dialog = Dialog(mContext)
            val view = LayoutInflater.from(mContext).inflate(R.layout.cloud_reset_tips_dialog, null)

            sure_btn = view.findViewById(R.id.sure_btn)
            // Throws, uncaught by builder(), if the layout has no sure_btn view.
            setTextViewMedia(textViewMedia = sure_btn!!)
            sure_btn?.setOnClickListener { v ->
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
            setDisable()
            sure_btn?.removeCallbacks(runnable)
            // time must be reset before the post, so that a count left at zero by an earlier
            // builder() call starts again from 4.
            time = 4
            sure_btn?.post(runnable)
            val tvCancel: TextView = view.findViewById(R.id.cancel_btn)
            setTextViewMedia(textViewMedia = tvCancel)
            // Cancel has no countdown: it closes the dialog first and then reports this button's
            // view to the same listener.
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
     * Only hides the dialog; the reference stays, so further calls just find it not showing.
     * Before builder(), the !! throws into the empty catch.
     */
    fun dismissSafe(){
        fun dismiss(){
            if (dialog!!.isShowing()) {
                dialog!!.dismiss()
            }
        }
        try {
            dismiss()
        } catch (e: Throwable) {
        }
    }

    /**
     * Not chained. The listener is read at click time, so it may be set after builder().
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
}
