/*
 * Shows an overlay dialog, docked at the bottom of the screen, for renaming an auto-click plan.
 * Construction inflates the layout, styles it for the current orientation, shows the window and
 * then focuses the name field. Because show() runs onCreate before the window is added, the window
 * type and size set there apply from the first display. Typing updates a character counter and the
 * clear icon. Confirming a non-empty name dismisses the dialog and passes the text and the
 * original plan to the listener. Each step catches Throwable and reports it through
 * MethodExceptionHandler instead of rethrowing.
 */
package com.ld.phonestore.accessibility

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ld.game.utils.KeyBoardUtils
import com.ld.game.utils.UIUtil.dip2pxFromDensity
import com.ld.game.utils.UIUtil.setTextSize
import com.ld.phonestore.R
import com.ld.phonestore.accessibility.entry.AutoClickPlan
import com.ld.phonestore.base.utils.ScreenUtil
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ruffian.library.widget.RFrameLayout

/**
 * autoClickPlan is never read here; it is only passed back through modifyPlanName and may be null.
 * With a null listener, the confirm button only closes the dialog.
 */
class AutoClickModifyPlanDialog(
    private val mContext: Context,
    private val planName: String,
    private val autoClickPlan: AutoClickPlan?,
    private val listener: IDialogListener?
) : Dialog(mContext, R.style.package_code_dialog_shadow) {

    /**
     * Runs during construction, so creating an instance already shows the dialog; callers do not
     * call show() themselves.
     */
    init {
        initView()
    }

    /**
     * Replaces the view's existing background with a rectangle filled with C_1AB3B3B3 and corners
     * of dip2pxFromDensity(8). If this throws, the old background stays and the error is reported.
     */
    private fun applyShape(view: View, context: Context) {
        try {
            val shap = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(ContextCompat.getColor(context, R.color.C_1AB3B3B3))
                cornerRadius = dip2pxFromDensity(8).toFloat()
            }
            view.background = shap
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        try {
            val view = LayoutInflater.from(mContext).inflate(R.layout.auto_click_plan_modify_dialog, null)
            // When not cancelable, neither the back key nor a tap outside closes the dialog. Only
            // the close, back and confirm handlers call dismissSafe.
            setCancelable(false)
            setContentView(view)
            val content = view.findViewById<EditText>(R.id.content)
            val rootLayout = view.findViewById<RFrameLayout>(R.id.rootLayout)
            // Portrait rounds only the two top corners by 12 and gives the field zero side
            // margins. Landscape rounds the two left corners by 20, squares the right ones and
            // uses side margins of 8, matching the right-docked window set in onCreate.
            if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                rootLayout.helper.apply {
                    setCornerRadiusTopLeft(dip2pxFromDensity(12).toFloat())
                    setCornerRadiusTopRight(dip2pxFromDensity(12).toFloat())
                }
                //设置margin
                val marginLayoutParams = content.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.leftMargin = dip2pxFromDensity(0)
                marginLayoutParams.rightMargin = dip2pxFromDensity(0)
                content.layoutParams = marginLayoutParams
            } else {
                rootLayout.helper.apply {
                    setCornerRadiusTopLeft(dip2pxFromDensity(20).toFloat())
                    setCornerRadiusBottomLeft(dip2pxFromDensity(20).toFloat())
                    setCornerRadiusTopRight(dip2pxFromDensity(0).toFloat())
                    setCornerRadiusBottomRight(dip2pxFromDensity(0).toFloat())
                }
                //设置margin
                val marginLayoutParams = content.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.leftMargin = dip2pxFromDensity(8)
                marginLayoutParams.rightMargin = dip2pxFromDensity(8)
                content.layoutParams = marginLayoutParams
            }
            content.setText(planName)
            // Places the caret after the prefilled name so typing appends to it.
            content.setSelection(content.getText().toString().length)
            val sure_btn = view.findViewById<TextView>(R.id.sure_btn)
            sure_btn.setOnClickListener {
                try {
                    // Only an empty string is refused. A name made only of spaces has a length
                    // above 0 and is accepted.
                    if (content.getText().toString().length == 0) {
                        AccessibilityManager.handleToast("方案名称不能为空")
                    } else {
                        // The dialog is dismissed before the callback runs, so the listener sees
                        // it already closing even if the callback throws.
                        dismissSafe()
                        listener?.modifyPlanName(content.getText().toString(), autoClickPlan)
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            val clear = view.findViewById<ImageView>(R.id.clear)
            val close = view.findViewById<ImageView>(R.id.close)
            val numTv = view.findViewById<TextView>(R.id.numTv)
            // Sets the counter once, because setText(planName) ran before the watcher was
            // attached. For the same reason, the clear icon's visibility at open comes from the
            // layout, not from the watcher.
            numTv.setText(content.getText().toString().length.toString())
            content.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Keeps the counter equal to the text length and shows the clear icon only while
                // there is text. For example, deleting the last character gives "0" and hides the
                // icon.
                override fun afterTextChanged(p0: Editable?) {
                    try {
                        numTv.setText(p0.toString().length.toString())
                        if (p0.toString().length > 0) {
                            clear.visibility = View.VISIBLE
                        } else {
                            clear.visibility = View.GONE
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

            })
            //清空
            clear.setOnClickListener {
                try {
                    // Goes through afterTextChanged like any edit, so clearing also resets the
                    // counter to 0 and hides this icon.
                    content.setText("")
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            close.setOnClickListener {
                try {
                    dismissSafe()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            val back = view.findViewById<ImageView>(R.id.back)
            back.setOnClickListener {
                try {
                    dismissSafe()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // The first show() calls onCreate, which sets the overlay type and window size before
            // the window is added.
            showSafe()
            // Runs 300 ms after the dialog is shown, then focuses the field and opens the
            // keyboard.
            view.postDelayed({
                try {
                    content.isFocusable = true
                    content.requestFocus()
                    KeyBoardUtils.showKeyboard(content)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }, 300)

            //contentLayout
            val contentLayout = view.findViewById<View>(R.id.contentLayout)
            // These size and spacing edits happen after the dialog is already showing. Each view's
            // params object is read, changed and reassigned so the change is applied.
            contentLayout.setPadding(
                dip2pxFromDensity(16),
                dip2pxFromDensity(21),
                dip2pxFromDensity(16),
                dip2pxFromDensity(16)
            )
            //back
            val backParams = back.layoutParams as ViewGroup.MarginLayoutParams
            backParams.topMargin = dip2pxFromDensity(2)
            backParams.width = dip2pxFromDensity(24)
            backParams.height = dip2pxFromDensity(24)
            back.layoutParams = backParams
            //hint
            val hint = view.findViewById<TextView>(R.id.hint)
            setTextSize(hint, 20f)
            //close
            val closeParams = close.layoutParams as ViewGroup.MarginLayoutParams
            closeParams.topMargin = dip2pxFromDensity(2)
            closeParams.width = dip2pxFromDensity(24)
            closeParams.height = dip2pxFromDensity(24)
            close.layoutParams = closeParams
            //clear
            val clearParams = clear.layoutParams as ViewGroup.MarginLayoutParams
            clearParams.setMarginEnd(dip2pxFromDensity(12))
            clearParams.width = dip2pxFromDensity(20)
            clearParams.height = dip2pxFromDensity(20)
            clear.layoutParams = clearParams
            //numTv
            setTextSize(numTv, 12f)
            //endTv
            val endTv = view.findViewById<TextView>(R.id.endTv)
            setTextSize(endTv, 12f)
            //content
            val contentParams = content.layoutParams as ViewGroup.MarginLayoutParams
            contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            contentParams.height = dip2pxFromDensity(48)
            contentParams.topMargin = dip2pxFromDensity(24)
            content.layoutParams = contentParams
            // The right padding is 52, against 16 on the left, so text stops well short of the
            // right edge.
            content.setPadding(
                dip2pxFromDensity(16),
                dip2pxFromDensity(13),
                dip2pxFromDensity(52),
                dip2pxFromDensity(13)
            )
            setTextSize(content, 16f)
            //numLayout
            val numLayout = view.findViewById<LinearLayout>(R.id.numLayout)
            val numLayoutParams = numLayout.layoutParams as ViewGroup.MarginLayoutParams
            numLayoutParams.topMargin = dip2pxFromDensity(8)
            numLayout.layoutParams = numLayoutParams
            //sure_btn
            val sure_btnParams = sure_btn.layoutParams as ViewGroup.MarginLayoutParams
            sure_btnParams.height = dip2pxFromDensity(48)
            sure_btn.layoutParams = sure_btnParams
            setTextSize(sure_btn, 16f)
            //spaceView
            val spaceView = view.findViewById<View>(R.id.spaceView)
            val spaceViewParams = spaceView.layoutParams as ViewGroup.MarginLayoutParams
            spaceViewParams.height = dip2pxFromDensity(1)
            spaceViewParams.bottomMargin = dip2pxFromDensity(80)
            spaceView.layoutParams = spaceViewParams

            // Runs after all size edits and replaces any background the layout gave the field.
            applyShape(content, mContext)

            // Requests one more layout pass after all the parameter changes above.
            view.requestLayout()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    /**
     * The inner catch prints any Exception from show(). The outer catch only sees what escapes it,
     * such as Errors, and sends those to MethodExceptionHandler.
     */
    private fun showSafe() {
        try {
            try {
                show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }


    /**
     * Public so callers can close the dialog. It uses the same two-level catch as showSafe, so
     * dismissing never throws to the caller.
     */
    fun dismissSafe() {
        try {
            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            val window = window
            if (window != null) {
                // From Android O onward, overlay windows must use TYPE_APPLICATION_OVERLAY. Older
                // versions use TYPE_SYSTEM_ALERT. Either type needs the app's overlay permission
                // at runtime.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
                }
                val lp = window.attributes
                // Bottom is the default gravity. Landscape replaces it with END or BOTTOM so the
                // panel sits against the right-hand side.
                lp.gravity = Gravity.BOTTOM
                if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Portrait spans the width reported by ScreenUtil for
                    // AccessibilityManager.context, with a fixed height of dip2pxFromDensity(518).
                    lp.width = ScreenUtil.getPortraitScreenWidth(AccessibilityManager.context)
                    lp.height = dip2pxFromDensity(518)
                } else {
                    lp.gravity = Gravity.END or Gravity.BOTTOM
                    //如果是横屏的话 弹窗宽度是 542
                    lp.width = dip2pxFromDensity(542)
                    // Landscape uses a fixed width of dip2pxFromDensity(542) and fills the full
                    // height.
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                }

                // The changed attributes must be set back on the window to take effect.
                window.attributes = lp
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }


    /**
     * Implemented by callers to receive the result. This class always passes a non-null string for
     * content, together with the plan it was constructed with, which may be null.
     */
    interface IDialogListener {
        /**
         * 修改方案名称
         */
        fun modifyPlanName(content: String?, autoClickPlan: AutoClickPlan?)
    }
}
