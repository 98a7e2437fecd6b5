/*
 * Builds a centered rename dialog that starts with the given device name, shows a live character
 * count and a clear button, and hands the entered text to the listener on confirm. Everything is
 * wired in showDialog, which callers use instead of show: it inflates the layout, attaches the
 * listeners, fills in the name, shows the window and then focuses the field and opens the keyboard
 * after DELAY_TIME. onCreate runs during that show and fixes the window to centered wrap-content.
 * Failures are caught at each step and reported to MethodExceptionHandler.
 */
package com.ld.cloud.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ld.cloud.R
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.utils.KeyBoardUtils
import com.ld.game.utils.UIUtil
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ruffian.library.widget.RFrameLayout

class CloudDeviceModifyDialog(
    private val mContext: Context,
    private val listener: IDialogListener?,
    private val deviceName: String
) : Dialog(mContext, R.style.package_code_dialog_shadow) {

    interface IDialogListener {
        /**
         * Receives only non-empty text, and only after the dialog has been dismissed.
         */
        fun confirm(content: String?)
    }

    companion object {
        /**
         * Milliseconds between showing the dialog and focusing the field with the keyboard.
         */
        private const val DELAY_TIME = 300L
    }


    //修改字体
    private fun setTextViewMedia(textViewMedia:TextView) {
        try {
            try {
                // Selects the medium sans-serif family; an Exception is only printed, while other
                // throwables go to handleException.
                textViewMedia.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun showSafe() {
        try {
            try {
                // Exceptions from show are only printed; other throwables go to handleException.
                show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun dismissSafe() {
        try {
            // Exceptions from dismiss are dropped without a report; only non-Exception throwables
            // are handled.
            dismiss()
        } catch (e: Exception) {
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // Assigning the edited attributes back calls setAttributes so the change takes effect;
            // a missing window keeps the defaults.
            window?.let { window ->
                window.attributes = window.attributes.apply {
                    gravity = Gravity.CENTER
                    width = WindowManager.LayoutParams.WRAP_CONTENT
                    height=WindowManager.LayoutParams.WRAP_CONTENT
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    @SuppressLint("SetTextI18n")
    fun showDialog() {
        try {
            val view = LayoutInflater.from(mContext).inflate(R.layout.cloud_device_modify_name_dialog, null)
            // Back press and outside touches do not close the dialog; only the cancel and confirm
            // buttons do.
            setCancelable(false)
            setContentView(view)

            val rootLayout: RFrameLayout = view.findViewById(R.id.rootLayout)
            val orientation = mContext.resources.configuration.orientation
            // The top-left corner radius is 12 dp in portrait and 6 dp in any other orientation.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                rootLayout.helper.setCornerRadiusTopLeft(UIUtil.dip2px(mContext, 12).toFloat())
            } else {
                rootLayout.helper.setCornerRadiusTopLeft(UIUtil.dip2px(mContext, 6).toFloat())
            }

            val cancelBtnTextView = view.findViewById<TextView>(R.id.cancel_btn)
            setTextViewMedia(cancelBtnTextView)
            cancelBtnTextView.setOnClickListener {
                try {
                    dismissSafe()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            val et = view.findViewById<EditText>(R.id.content)
            val sureBtnTextView = view.findViewById<TextView>(R.id.sure_btn)
            setTextViewMedia(sureBtnTextView)
            sureBtnTextView.setOnClickListener {
                try {
                    // Only the empty string is rejected: "" shows a toast and keeps the dialog
                    // open, while " " or "abc" closes it and is passed on unchanged.
                    if (et.text.toString().isEmpty()) {
                        ToastUtils.showToastShortGravity("名称不能为空")
                    } else {
                        dismissSafe()
                        listener?.confirm(et.text.toString())
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }

            }
            val clearBtn = view.findViewById<ImageView>(R.id.close)
            val numTv: TextView = view.findViewById(R.id.numTv)
            et.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(content: Editable) {
                    try {
                        // Counts UTF-16 chars, so "Phone 1" shows 7.
                        numTv.text = "${content.toString().length}"
                        if (content.toString().isNotEmpty()) {
                            clearBtn.visibility = View.VISIBLE
                        } else {
                            clearBtn.visibility = View.GONE
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
            clearBtn.setOnClickListener {
                try {
                    // Clearing the text fires the watcher, which sets the count to 0 and hides
                    // this button.
                    et.setText("")
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // The watcher is already attached, so this also sets the initial count and
            // clear-button state.
            et.setText(deviceName)
            showSafe()
            // Puts the cursor after the last character of the prefilled name.
            et.setSelection(et.text.toString().length)
            if (et.text.toString().isNotEmpty()) {
                clearBtn.visibility = View.VISIBLE
            } else {
                clearBtn.visibility = View.GONE
            }

            //获取焦点并显示键盘
            view.postDelayed({
                try {
                    // Runs DELAY_TIME after show was called, making the field focusable before
                    // requesting focus and opening the keyboard.
                    et.isFocusable = true
                    et.requestFocus()
                    KeyBoardUtils.showKeyboard(et)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }, DELAY_TIME)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }
}
