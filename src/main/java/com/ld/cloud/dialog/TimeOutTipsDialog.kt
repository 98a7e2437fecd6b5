/*
 * Shows a dialog whose confirm button stays disabled while it counts down from five seconds, then
 * enables the button and, one second later, calls the time-finish listener and closes itself.
 * show() builds the dialog, disables the button and posts the countdown runnable to the button,
 * which reposts itself each second while decrementing time. Both buttons forward their click to
 * the one listener given to setOnClickListener, so it must be set before any click. dismissSafe
 * clears the finish listener and removes anything pending on handler.
 */
package com.ld.cloud.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ld.cloud.R
import com.ld.game.widget.RoundTextView
import com.ld.phonestore.network.method.MethodExceptionHandler

class TimeOutTipsDialog(private val mContext: Context, var listener: ITimeFinishListener? = null) {
    private var mListener: View.OnClickListener? = null
    private var sure_btn: RoundTextView? = null
    private var dialog: Dialog? = null
    /**
     * Main-looper handler that only carries the delayed close after the countdown ends;
     * dismissSafe clears it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Seconds left in the countdown, decremented once per tick; show() does not reset it.
     */
    private var time = 5

    // Counts down on the confirm button, then enables it and finishes the dialog one second later
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            try {
                // With time starting at 5, the five ticks one second apart show 5S, 4S, 3S, 2S and
                // 1S at the end of the label; the sixth tick sees 0 and enables the button.
                if (time == 0) {
                    setEnable()
                    sure_btn?.text = "退出"
                    // Posting the close on handler rather than on the button means dismissSafe's
                    // removeCallbacksAndMessages cancels it; the isShowing check skips the finish
                    // callback when the dialog is already closed.
                    handler.postDelayed({
                        try{
                            if (dialog!=null&&dialog!!.isShowing) {
                                // The listener runs before dismissSafe because dismissSafe sets
                                // listener to null.
                                listener?.timeFinish()
                                dismissSafe()
                            }
                        }catch (e:Throwable){
                            MethodExceptionHandler.handleException(e)
                        }
                    }, 1000L)
                } else {
                    sure_btn?.text = "退出$time" + "S"
                    // The label shows the value before the decrement, so the first tick shows 5.
                    time--
                    sure_btn?.postDelayed(this, 1000)
                }
            }catch (e:Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    /**
     * The background colour goes through the RoundTextView delegate rather than the view itself.
     */
    private fun setDisable() {
        try{
            sure_btn?.isEnabled = false
            sure_btn?.setTextColor(Color.parseColor("#B3B3B3"))
            sure_btn?.delegate?.setBackgroundColor(Color.parseColor("#33b3b3b3"))
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun setEnable() {
        try{
            sure_btn?.isEnabled = true
            sure_btn?.setTextColor(Color.parseColor("#ffffff"))
            sure_btn?.delegate?.setBackgroundColor(Color.parseColor("#3CCFFD"))
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }
    /**
     * Any Exception from creating the typeface is only printed, so the outer handler sees only
     * other throwables.
     */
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
    /**
     * If show() was never called, dialog!! throws and the catch swallows it, so calling this early
     * does nothing beyond clearing listener and handler.
     */
    fun dismissSafe() {
        try {
            this.listener = null
            handler.removeCallbacksAndMessages(null)
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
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

    /**
     * Each call creates a new Dialog and view and replaces the stored references without
     * dismissing an earlier dialog.
     */
    fun show(): TimeOutTipsDialog {
        dialog = Dialog(mContext)
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.cloud_timeout_tips_dialog, null)
        sure_btn = inflate.findViewById(R.id.sure_btn)
        setTextViewMedia(sure_btn!!)
        sure_btn?.setOnClickListener { v ->
            try {
                // With no click listener set, mListener!! throws, the catch handles it and
                // dismissSafe is skipped, so the dialog stays open.
                mListener!!.onClick(v)
                dismissSafe()
            }catch (e:Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }
        setDisable()
        // Removing before posting keeps at most one copy of the countdown queued on the button.
        sure_btn?.removeCallbacks(runnable)
        sure_btn?.post(runnable)
        val cancel_btn = inflate.findViewById<TextView>(R.id.cancel_btn)
        setTextViewMedia(cancel_btn)
        cancel_btn.setOnClickListener { v ->
            try {
                // Cancel dismisses first and then forwards the click, the reverse of the confirm
                // button's order.
                dismissSafe()
                mListener!!.onClick(v)
            }catch (e:Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }


        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.window!!.setGravity(Gravity.CENTER)
        // Touching outside does not close the dialog, so the buttons and the timed close end it.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setContentView(inflate)
        dialog!!.show()
        return this
    }

    fun interface ITimeFinishListener {
        fun timeFinish()
    }
}
