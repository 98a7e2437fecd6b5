/*
 * Shows the saved auto-click plans in an overlay dialog and hands the chosen plan back to an
 * IDialogListener. A caller calls setData, which inflates and sizes the layout for the current
 * orientation, loads the list through refreshUI and then shows the window. Showing triggers
 * onCreate, which makes the window an overlay docked at the bottom (portrait) or the end edge
 * (landscape). Each row has an execute icon, which closes the dialog before passing the plan on,
 * and a modify icon, which reports its screen position. Failures go to MethodExceptionHandler.
 */
package com.ld.phonestore.accessibility

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.commonlib.utils.SPUtils
import com.ld.game.utils.UIUtil
import com.ld.phonestore.R
import com.ld.phonestore.accessibility.entry.AutoClickPlan
import com.ld.phonestore.base.utils.ScreenUtil
import com.ld.phonestore.databinding.AutoClickMethodListItemLayoutBinding
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ruffian.library.widget.RFrameLayout

/*
 * 方案列表弹窗
 */

class AutoClickPlanListDialog(
    val mContext: Context,
    private val listener: IDialogListener?
) : Dialog(
    mContext, R.style.package_code_dialog_shadow
) {

    /**
     * Set only by setData; until then the safe calls in refreshUI skip the list setup and the
     * visibility change.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Toggled against recyclerView by showEmptyLayout and showContentLayout; like recyclerView it
     * stays null until setData finds it.
     */
    private var emptyLayout: LinearLayout? = null

    private fun getResId(): Int {
        return R.layout.auto_click_method_list_dialog
    }

    /**
     * The owner must call this once to build and show the dialog. Views are looked up before
     * refreshUI so that its list and empty view exist. showSafe comes before the remaining size
     * tweaks, which requestLayout then applies.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setData() {
        try {
            //加载弹窗布局
            val view = LayoutInflater.from(mContext).inflate(getResId(), null)
            // Being cancelable lets the back key close the dialog; Android's Dialog cancel then
            // goes through the overridden dismiss.
            setCancelable(true)

            setContentView(view)

            // The close icon goes through dismissSafe, so the listener's dismiss callback fires
            // before the window closes.
            view.findViewById<ImageView>(R.id.close).setOnClickListener {
                try {
                    dismissSafe()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            val rootLayout = view.findViewById<RFrameLayout>(R.id.rootLayout)
            // Every touch on the panel calls AccessibilityManager.removePopFloatView. Returning
            // false leaves the event to the view's normal touch handling.
            rootLayout.setOnTouchListener { v, event ->
                AccessibilityManager.removePopFloatView()
                false
            }

            recyclerView = view.findViewById(R.id.recyclerView)
            // In portrait the panel rises from the bottom, so only its top corners are rounded
            // (12) and the list gets side margins of 16. In landscape it docks at the end edge, so
            // the left-hand corners are rounded (20) and the side margins are 24. Both use a top
            // margin of 24 and a bottom padding of 10.
            if (this.mContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                rootLayout.helper.setCornerRadiusTopLeft(UIUtil.dip2pxFromDensity(12).toFloat())
                rootLayout.helper.setCornerRadiusTopRight(UIUtil.dip2pxFromDensity(12).toFloat())
                val p = recyclerView?.layoutParams as ViewGroup.MarginLayoutParams
                p.leftMargin =
                    UIUtil.dip2pxFromDensity(16)
                p.rightMargin = UIUtil.dip2pxFromDensity(16)
                p.topMargin = UIUtil.dip2pxFromDensity(24)
                recyclerView?.layoutParams = p
                recyclerView?.setPadding(0, 0, 0, UIUtil.dip2pxFromDensity(10))
            } else {
                rootLayout.helper.setCornerRadiusTopLeft(UIUtil.dip2pxFromDensity(20).toFloat())
                rootLayout.helper.setCornerRadiusTopRight(UIUtil.dip2pxFromDensity(0).toFloat())
                rootLayout.helper.setCornerRadiusBottomLeft(UIUtil.dip2pxFromDensity(20).toFloat())
                rootLayout.helper.setCornerRadiusBottomRight(0f)
                val p = recyclerView?.layoutParams as ViewGroup.MarginLayoutParams
                p.leftMargin =
                    UIUtil.dip2pxFromDensity(24)
                p.rightMargin = UIUtil.dip2pxFromDensity(24)
                p.topMargin = UIUtil.dip2pxFromDensity(24)
                recyclerView?.layoutParams = p
                recyclerView?.setPadding(0, 0, 0, UIUtil.dip2pxFromDensity(10))
            }
            // Must be found before refreshUI, which toggles its visibility.
            emptyLayout = view.findViewById(R.id.emptyLayout)

            refreshUI()

            // The first show runs onCreate, so the overlay window type and size are set before the
            // window appears.
            showSafe()

            // The listener calls dismissSafe, so the overridden dismiss, including
            // listener?.dismiss, runs once more after the window has closed. An exception from
            // that second super.dismiss is ignored.
            setOnDismissListener {
                try {
                    dismissSafe()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            // Fixed sizes applied after show, identical for both orientations.
            val contentLayout = view.findViewById<View>(R.id.contentLayout)
            val closeImg = view.findViewById<ImageView>(R.id.close)
            val hint = view.findViewById<TextView>(R.id.hint)
            // Same view as the emptyLayout field, shadowing it inside this method.
            val emptyLayout = view.findViewById<LinearLayout>(R.id.emptyLayout)
            val emptyImg = view.findViewById<ImageView>(R.id.emptyImg)
            val emptyTv = view.findViewById<TextView>(R.id.emptyTv)

            contentLayout.setPadding(
                0,
                UIUtil.dip2pxFromDensity(20),
                0,
                UIUtil.dip2pxFromDensity(20)
            )
            UIUtil.setTextSize(hint, 20f)

            val closeImgLayoutParams = closeImg.layoutParams as ViewGroup.MarginLayoutParams
            closeImgLayoutParams.marginEnd = UIUtil.dip2pxFromDensity(13)
            closeImgLayoutParams.height = UIUtil.dip2pxFromDensity(24)
            closeImgLayoutParams.width = UIUtil.dip2pxFromDensity(24)
            closeImg.layoutParams = closeImgLayoutParams

            val emptyLayoutParams = emptyLayout.layoutParams as ViewGroup.MarginLayoutParams
            emptyLayoutParams.topMargin = UIUtil.dip2pxFromDensity(98)
            emptyLayout.layoutParams = emptyLayoutParams

            val emptyImgLayoutParams = emptyImg.layoutParams as ViewGroup.MarginLayoutParams
            emptyImgLayoutParams.width = UIUtil.dip2pxFromDensity(170)
            emptyImgLayoutParams.height = UIUtil.dip2pxFromDensity(170)
            emptyImg.layoutParams = emptyImgLayoutParams

            val emptyTvLayoutParams = emptyTv.layoutParams as ViewGroup.MarginLayoutParams
            emptyTvLayoutParams.topMargin = UIUtil.dip2pxFromDensity(8)
            emptyTv.layoutParams = emptyTvLayoutParams
            UIUtil.setTextSize(emptyTv, 14f)

            // Re-measures so the margin and size changes made after show take effect.
            view.requestLayout()

        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Reloads the plans from storage and rebinds the list, so it can be called again after plans
     * change, once setData has run. Stored values that are Strings are parsed with
     * AutoClickPlan.parseJson; other value types are skipped.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun refreshUI() {
        try {
            // Reads every entry of the preferences file named by
            // AccessibilityManager.getPlanFileName; each value is one plan.
            val allData = SPUtils.getAll(AccessibilityManager.context, AccessibilityManager.getPlanFileName())
            // Visibility is decided from the raw entry count before parsing. A file holding only
            // non-String values therefore shows the list, which is then empty.
            if (allData != null && allData.isNotEmpty()) {
                showContentLayout()
            } else {
                showEmptyLayout()
            }
            val dataList = arrayListOf<AutoClickPlan>()
            val keys = allData.keys.toMutableList()
            for (index in 0 until keys.size) {
                val data = allData[keys[index]]
                if (data is String) {
                    dataList.add(AutoClickPlan.parseJson(data))
                }
            }
            // Orders the plans by AutoClickPlan's Comparable ordering, which sort() on a list
            // requires, so the key order from storage does not matter.
            dataList.sort()
            // Same behaviour as the panel: the float view is removed and the touch is not
            // consumed.
            recyclerView?.setOnTouchListener { _, _ ->
                AccessibilityManager.removePopFloatView()
                false
            }
            // setup installs an adapter with a single item type bound to the item layout, and the
            // sorted plans are assigned as its models.
            recyclerView?.linear()?.setup {
                try {
                    addType<AutoClickPlan>(R.layout.auto_click_method_list_item_layout)
                    onBind {
                        try {
                            val viewBinding =
                                getBinding<AutoClickMethodListItemLayoutBinding>()
                            val item = (getModel<AutoClickPlan>())
                            // A null plan name shows as empty text.
                            viewBinding.content.text = item.planName ?: ""
                            applyShape(viewBinding.content, mContext)


                            // Rows are 48 high with a gap of 8 below. The execute icon is 24 wide
                            // with an end margin of 52, so it spans 52 to 76 from the end. The
                            // text's right padding of 88 therefore leaves 12 between the text and
                            // the icons.
                            val itemRootLayoutParam = ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtil.dip2pxFromDensity(48)
                            )
                            itemRootLayoutParam.bottomMargin = UIUtil.dip2pxFromDensity(8)
                            viewBinding.itemRoot.layoutParams = itemRootLayoutParam
                            val layoutParams = viewBinding.content.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.height = UIUtil.dip2pxFromDensity(48)
                            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                            viewBinding.content.setPadding(
                                UIUtil.dip2pxFromDensity(16),
                                UIUtil.dip2pxFromDensity(13),
                                UIUtil.dip2pxFromDensity(88),
                                UIUtil.dip2pxFromDensity(13)
                            )
                            UIUtil.setTextSize(viewBinding.content, 14f)
                            val layoutParamExecuteImg = viewBinding.executeImg.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParamExecuteImg.apply {
                                height = UIUtil.dip2pxFromDensity(24)
                                width = UIUtil.dip2pxFromDensity(24)
                                marginEnd = UIUtil.dip2pxFromDensity(52)
                                viewBinding.executeImg.layoutParams = this
                            }
                            val layoutParamModifyImg = viewBinding.modifyImg.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParamModifyImg.apply {
                                height = UIUtil.dip2pxFromDensity(24)
                                width = UIUtil.dip2pxFromDensity(24)
                                marginEnd = UIUtil.dip2pxFromDensity(16)
                                viewBinding.modifyImg.layoutParams = this
                            }

                            // Dismisses first, so IDialogListener.dismiss is called before execute
                            // receives the plan.
                            viewBinding.executeImg.setOnClickListener {
                                try {
                                    dismissSafe()
                                    listener?.execute(item)
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }

                            }

                            viewBinding.modifyImg.setOnClickListener {
                                try {
                                    // Reports the modify icon's top-left screen position with y
                                    // moved down by 4. For example, an icon at (900, 300) gives
                                    // performMore x 900 and y 300 plus dip2pxFromDensity(4), along
                                    // with the plan name (empty if null) and the plan.
                                    val outLocations = intArrayOf(0, 0)
                                    viewBinding.modifyImg.getLocationOnScreen(outLocations)
                                    listener?.performMore(
                                        outLocations[0],
                                        outLocations[1] + UIUtil.dip2pxFromDensity(4),
                                        item.planName ?: "",
                                        item
                                    )
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }

                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }?.models = dataList
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Used when the plan file has no entries.
     */
    private fun showEmptyLayout() {
        try {
            emptyLayout?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun showContentLayout() {
        try {
            emptyLayout?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * dismiss runs when the dialog closes. execute runs after a row's execute icon has closed the
     * dialog. performMore runs when a row's modify icon is tapped and receives that icon's screen
     * position.
     */
    interface IDialogListener {
        fun dismiss()
        fun performMore(x: Int, y: Int, planName: String, autoClickPlan: AutoClickPlan?)
        fun execute(autoClickPlan: AutoClickPlan)
    }

    /**
     * Runs on the first show. From Android 8.0 (O) the window becomes an application overlay, and
     * before that the older system-alert type, so the dialog can appear above other apps. The
     * system allows this only with the overlay permission.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            val window = window
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
                }
                val layoutParams: WindowManager.LayoutParams = window.attributes
                // Portrait makes a bottom sheet as wide as ScreenUtil.getPortraitScreenWidth and
                // 518 high. Landscape makes a side panel in the bottom end corner, 542 wide and
                // full height.
                layoutParams.gravity = Gravity.BOTTOM
                if (this.mContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams.width =
                        ScreenUtil.getPortraitScreenWidth(AccessibilityManager.context)
                    layoutParams.height = UIUtil.dip2pxFromDensity(518)
                } else {
                    layoutParams.gravity = Gravity.END or Gravity.BOTTOM
                    layoutParams.width = UIUtil.dip2pxFromDensity(542)
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                }
                window.attributes = layoutParams
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Notifies the listener before closing. Exceptions from super.dismiss are swallowed without
     * logging.
     */
    override fun dismiss() {
        try {
            listener?.dismiss()
            try {
                super.dismiss()
            } catch (e: Exception) {
                // 关闭失败时忽略
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Exceptions thrown by show are only printed; other Throwables reach MethodExceptionHandler.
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
     * Used by the close icon, the dismiss listener and the execute icon. Exceptions from dismiss
     * are printed, and other Throwables go to MethodExceptionHandler.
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

    /**
     * Gives each row's text view a rectangle background with a corner radius of 8 in
     * R.color.C_1AB3B3B3, applied on every bind.
     */
    private fun applyShape(root: View, context: Context) {
        try {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(ContextCompat.getColor(context, R.color.C_1AB3B3B3))
            drawable.cornerRadius = UIUtil.dip2pxFromDensity(8).toFloat()
            root.background = drawable
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
