/*
 * Builds and shows a centered confirmation dialog whose message is the caller's styled text, with
 * a confirm and a cancel button. Listeners are stored through the chained setters and read only
 * when a button is clicked, so they may be set before or after builder(), which creates and shows
 * the dialog in one call. Both buttons feed the same click listener, while cancel and the back key
 * also notify the CancelListener. dismissSafe() closes the dialog and clears the reference, so the
 * instance holds no dialog until builder() runs again.
 */
package com.ld.cloud.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.SpannableString
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.ld.cloud.R
import com.ld.game.utils.ApplicationUtils
import com.ld.game.widget.RoundTextView
import com.ld.phonestore.network.method.MethodExceptionHandler

class PayVerifyDialog(
    private val mContext: Context,
    private val span:SpannableString
) {
    private var dialog: Dialog? = null
    private var mListener: View.OnClickListener? = null
    private var mCancelListener: CancelListener? = null
    /**
     * Tries a medium sans-serif face by family name. The inner catch prints ordinary exceptions,
     * and the outer one passes anything else, such as an Error, to MethodExceptionHandler.
     */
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
    fun builder(): PayVerifyDialog {
        fun createDialog(): PayVerifyDialog {
            dialog = Dialog(mContext)
            val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_verify, null)
            // The SpannableString is set as-is, so any spans on it keep their styling.
            view.findViewById<TextView>(R.id.content_tv).text = span

            val sureBtn: TextView = view.findViewById(R.id.sure_btn)
            setTextViewMedia(textViewMedia = sureBtn)

            // Confirm notifies the listener before closing, so the dialog is still showing while
            // onClick runs. If the listener throws, the exception goes to the handler and the
            // dismissal is skipped.
            view.findViewById<View>(R.id.sure_btn).setOnClickListener { v ->
                fun confirm() {
                    mListener?.onClick(v)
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
            // Cancel closes first, then passes this button's view to the same click listener, then
            // calls the cancel listener. That view is the only thing telling the listener which
            // button was pressed.
            tvCancel.setOnClickListener { v ->
                fun cancel(){
                    dismissSafe()
                    mListener?.onClick(v)
                    mCancelListener?.cancel()
                }
                try {
                    cancel()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            val themeColor = ApplicationUtils.getGameModelInterface().setThemeColor()
            // Zero is taken as no theme color, which leaves the button's layout background.
            if (themeColor != 0){
                view.findViewById<RoundTextView>(R.id.sure_btn).delegate.setBackgroundColor(themeColor)
            }
            val window: Window = dialog!!.window!!
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.CENTER)
            // Back presses are reported on key-down only, so one press notifies once. Returning
            // false lets the dialog still handle the key itself.
            dialog!!.setOnKeyListener { _: DialogInterface?, i: Int, event: KeyEvent? ->
                if (i == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
                   mCancelListener?.cancel()
                }
                false
            }
            dialog!!.setCanceledOnTouchOutside(false) // 设置点击屏幕Dialog不消失
            dialog!!.setContentView(view)
            dialog!!.show()
            return this
        }
        return createDialog()
    }
    fun setOnClickListener(listener: View.OnClickListener?):PayVerifyDialog{
        mListener = listener
        return this
    }
    fun setOnCancelListener(listener: CancelListener?):PayVerifyDialog{
        mCancelListener = listener
        return this
    }
    /**
     * After the first call, dialog is null, so a second call throws at the !! and the empty catch
     * swallows it; repeated calls do nothing.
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

    interface CancelListener{
        fun cancel()
    }
}
