/*
 * A small floating popup with Modify and Delete actions for one auto-click plan, shown as an
 * overlay window. Construction inflates and wires the layout through initView.
 * setModifyAutoClickPlan supplies the plan the buttons act on, and updateLocation places the
 * window near a touch point through AccessibilityManager. Modify removes the popup and opens
 * AutoClickModifyPlanDialog, whose callback renames and saves the plan. Delete passes the plan id
 * on. Window parameters are built once and cached.
 */
package com.ld.phonestore.accessibility

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ld.game.utils.UIUtil
import com.ld.lihang.ShadowLayout
import com.ld.phonestore.R
import com.ld.phonestore.accessibility.entry.AutoClickPlan
import com.ld.phonestore.network.method.MethodExceptionHandler

class PopFloatView : ISubFloatView {

    /**
     * Holds the most recently inflated view. createFloatView overwrites it on each call, so only
     * the view inflated in initView has its click listeners set.
     */
    private var view: View? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    private var autoClickModifyPlanDialog: AutoClickModifyPlanDialog? = null
    private var planName: String = ""
    private var autoClickPlan: AutoClickPlan? = null

    /**
     * Inflates and wires the view during construction, so getView normally returns it without
     * inflating again.
     */
    init {
        initView(AccessibilityManager.context)
    }

    override fun updateUIState() {
    }

    override fun getView(): View {
        if (view == null) {
            view = createFloatView(AccessibilityManager.context)
        }
        return view!!
    }

    override fun getViewResId(): Int {
        return R.layout.auto_click_pop_window
    }

    override fun createWindowManagerLayoutParams(): WindowManager.LayoutParams {
        // Cached, so updateLocation mutates the x/y of this same object that the window was shown
        // with.
        if (layoutParams != null) return layoutParams!!
        val params = WindowManager.LayoutParams()
        // Overlays need TYPE_APPLICATION_OVERLAY from API 26 on and TYPE_SYSTEM_ALERT before that.
        // From API 28 the window may extend into short-edge display cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        // NOT_FOCUSABLE leaves key input with the app underneath, and NOT_TOUCH_MODAL lets touches
        // outside the popup pass through.
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.format = PixelFormat.TRANSPARENT
        // With START|TOP gravity, x and y are offsets from the top-left corner, which
        // updateLocation relies on.
        params.gravity = Gravity.START or Gravity.TOP
        layoutParams = params
        return params
    }

    override fun initView(context: Context?) {
        try {
            val view = createFloatView(context)
            val modifyTv = view.findViewById<TextView>(R.id.modifyTv)
            modifyTv.setOnClickListener {
                try {
                    val manager = AccessibilityManager
                    // The popup window is removed before the dialog is created.
                    manager.removePopFloatView()
                    // planName and autoClickPlan are read at click time, so they reflect the
                    // latest setModifyAutoClickPlan call.
                    autoClickModifyPlanDialog = AutoClickModifyPlanDialog(AccessibilityManager.context,planName, autoClickPlan, object : AutoClickModifyPlanDialog.IDialogListener {
                        override fun modifyPlanName(content: String?, autoClickPlan: AutoClickPlan?) {
                            try {
                                // A null name is ignored. Inside this callback, autoClickPlan is
                                // the dialog's argument, not the field.
                                if (content != null) {
                                    autoClickPlan?.setPlanName(content)
                                    // With a null plan, this saves id 0 and an empty string.
                                    // Otherwise it saves the plan's toString text under its id.
                                    AccessibilityManager.saveModifyAutoClickPlan(autoClickPlan?.planId ?: 0, autoClickPlan?.toString() ?: "")
                                    autoClickPlan?.let { AccessibilityManager.currentModifyPlan = it }
                                }
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    })
                    manager.setAutoClickModifyPlanDialog(autoClickModifyPlanDialog)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            val deleteTv = view.findViewById<TextView>(R.id.deleteTv)
            deleteTv.setOnClickListener {
                try {
                    // Passes id 0 when no plan has been set.
                    AccessibilityManager.deleteAutoClickPlan(autoClickPlan?.planId ?: 0)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            val topImg = view.findViewById<ImageView>(R.id.topImg)
            // A local that shadows the layoutParams field. It is reused in turn for each child
            // whose size is set in code.
            var layoutParams = topImg.layoutParams
            layoutParams.width = UIUtil.dip2pxFromDensity(28)
            layoutParams.height = UIUtil.dip2pxFromDensity(7)
            topImg.layoutParams = layoutParams
            val shadowLayout = view.findViewById<ShadowLayout>(R.id.mShadowLayout)
            shadowLayout.setCornerRadius(UIUtil.dip2pxFromDensity(4))
            shadowLayout.setShadowLimit(UIUtil.dip2pxFromDensity(5))
            val contentLayout = view.findViewById<LinearLayout>(R.id.contentLayout)
            layoutParams = contentLayout.layoutParams
            layoutParams.width = UIUtil.dip2pxFromDensity(68)
            layoutParams.height = UIUtil.dip2pxFromDensity(90)
            contentLayout.layoutParams = layoutParams
            layoutParams = modifyTv.layoutParams
            layoutParams.width = UIUtil.dip2pxFromDensity(68)
            layoutParams.height = UIUtil.dip2pxFromDensity(45)
            modifyTv.layoutParams = layoutParams
            UIUtil.setTextSize(modifyTv, 14f)
            val spaceView = view.findViewById<View>(R.id.spaceView)
            layoutParams = spaceView.layoutParams
            // A raw 1 px height, not converted like the other sizes.
            layoutParams.height = 1
            spaceView.layoutParams = layoutParams
            layoutParams = deleteTv.layoutParams
            layoutParams.width = UIUtil.dip2pxFromDensity(68)
            layoutParams.height = UIUtil.dip2pxFromDensity(45)
            deleteTv.layoutParams = layoutParams
            UIUtil.setTextSize(deleteTv, 14f)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun getWindowType(): Int {
        return AutoClickConstants.AUTO_CLICK_POP_WINDOW
    }

    override fun closeAllDialog() {
        try {
            super.closeAllDialog()
            if (autoClickModifyPlanDialog != null) {
                // The reference is dropped after dismissing, so the next Modify click builds a new
                // dialog.
                autoClickModifyPlanDialog?.dismissSafe()
                autoClickModifyPlanDialog = null
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun createFloatView(context: Context?): View {
        // Inflated without a parent because the view is added to the window with its own
        // WindowManager.LayoutParams.
        view = LayoutInflater.from(context).inflate(viewResId, null)
        return view!!
    }

    override fun setModifyAutoClickPlan(autoClickPlan: AutoClickPlan?) {
        try {
            this.autoClickPlan = autoClickPlan
            this.planName = this.autoClickPlan?.planName ?: ""
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun getPoint(): Point {
        // Always returns a new Point at (0, 0).
        return Point()
    }

    override fun updateLocation(rawX: Int, rawY: Int) {
        try {
            if (layoutParams == null) {
                layoutParams = createWindowManagerLayoutParams()
            }
            // The window is shifted left by the dip2pxFromDensity(27) offset and down by the (24)
            // offset. For example, with offsets of 54 and 48 px, a touch at (500, 800) puts the
            // corner at (446, 848).
            layoutParams?.x = rawX - UIUtil.dip2pxFromDensity(27)
            layoutParams?.y = rawY + UIUtil.dip2pxFromDensity(24)
            // Passes this view object along with the mutated cached params so AccessibilityManager
            // can relayout the window.
            AccessibilityManager.updateViewLayout(this, layoutParams!!)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
