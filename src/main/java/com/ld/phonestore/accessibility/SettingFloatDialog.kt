/*
 * Shows a two-tab auto-click settings panel as a system overlay window and saves the edited plan
 * into the shared plan store in AccessibilityManager. setData builds the UI: it inflates the
 * layout, wires the close and save actions, sizes the views, lets initView build the tab strip and
 * then shows the dialog. Showing the dialog triggers onCreate, which sets the window type and
 * size. The save action checks the plan name and then runs savePointPlan, saveSettingPlan and
 * handleToast in that order. These steps read and write AccessibilityManager's allPlanList,
 * currentSavePlan, currentModifyPlan and currentExecuteAutoClickPlan, so each step sees what the
 * one before it stored. Most methods catch every Throwable and pass it to MethodExceptionHandler,
 * so a failure ends that method quietly instead of crashing.
 */
package com.ld.phonestore.accessibility

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.annotation.SuppressLint

import androidx.core.content.ContextCompat

import com.ld.game.utils.UIUtil
import com.ld.game.widget.RoundTextView
import com.ld.phonestore.R
import com.ld.phonestore.accessibility.entry.AutoClickPlan
import com.ld.phonestore.accessibility.view.AutoClickPlanSettingView
import com.ld.phonestore.accessibility.view.PointSettingView
import com.ld.phonestore.base.utils.ScreenUtil
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ruffian.library.widget.RFrameLayout

import net.lucode.hackware.gamemodel.magicindicator.MagicIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.TextSizePagerTitleView

/**
 * mContext is used for inflating, colors, resources and the orientation check. The dialog is
 * themed with a shadow style resource. Nothing is shown until setData is called.
 */
class SettingFloatDialog(private val mContext: Context) :
    Dialog(mContext, R.style.package_code_dialog_shadow) {
    /**
     * Assigned in setData before initView runs. initView attaches the navigator to it, and title
     * clicks move its selection.
     */
    private var magicIndicator: MagicIndicator? = null
    /**
     * Click-point tab. It is looked up again on every setData call, so any state in the old view
     * is dropped when the layout is rebuilt.
     */
    private var pointSettingView: PointSettingView? = null
    /**
     * Plan tab, holding the name, execute count and interval inputs. Both save methods and the
     * save click read from it.
     */
    private var autoClickPlanSettingView: AutoClickPlanSettingView? = null
    /**
     * 0 means the point tab and 1 means the plan tab. It is updated only by the title click
     * handler.
     */
    private var currentIndex = 0
    /**
     * Save bar. It is hidden whenever the manager has no click views, so saving is only possible
     * once some exist.
     */
    private var saveLayout: FrameLayout? = null

    /**
     * Picks the name for a newly created plan, trying the executing plan, then the saved plan,
     * then the modified plan. This order differs from the save methods, which try the saved plan
     * first. With none set, the name is a fixed prefix plus autoClickViewPlanNowCount + 1, so a
     * count of 2 gives the suffix 3.
     */
    private fun getPlanName(): String {
        val name: String
        if (AccessibilityManager.currentExecuteAutoClickPlan != null) {
            name = AccessibilityManager.currentExecuteAutoClickPlan!!.planName
        } else if (AccessibilityManager.currentSavePlan != null) {
            name = AccessibilityManager.currentSavePlan!!.planName
        } else if (AccessibilityManager.currentModifyPlan != null) {
            name = AccessibilityManager.currentModifyPlan!!.planName
        } else {
            name = "方案${AccessibilityManager.autoClickViewPlanNowCount + 1}"
        }

        return name
    }

    /**
     * Called by the save click after both save steps; an empty plan name stops the click before
     * any of them. The success toast is shown whether or not those steps stored anything.
     */
    private fun handleToast() {
        try {
            AccessibilityManager.handleToast("保存成功")
            // Each save step may already have dismissed the dialog, and this dismisses it again
            // once the toast is shown.
            dismissSafe()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Makes the point tab visible. initView calls it first, so the point tab is the default, and
     * showUI refreshes the view on every switch.
     */
    private fun hidePlanView() {
        try {
            pointSettingView?.visibility = View.VISIBLE
            pointSettingView?.showUI()
            autoClickPlanSettingView?.visibility = View.GONE
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The reverse of hidePlanView: shows the plan tab and refreshes it through showUI.
     */
    private fun hidePointView() {
        try {
            pointSettingView?.visibility = View.GONE
            autoClickPlanSettingView?.visibility = View.VISIBLE
            autoClickPlanSettingView?.showUI()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Builds the tab strip with two titles, and a title's index in strList decides which view it
     * reveals. No pager is bound to the indicator, so the click handler moves the selection
     * itself.
     */
    private fun initView() {
        try {
            hidePlanView()
            val strList: ArrayList<String> = arrayListOf()
            strList.add("触点设置")
            strList.add("方案设置")

            val commonNavigator = CommonNavigator(mContext)
            // Adjust mode is off, so the two titles keep their own widths instead of sharing the
            // strip equally.
            commonNavigator.isAdjustMode = false
            commonNavigator.centerEmpty = UIUtil.dip2pxFromDensity(4)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return strList.size
                }

                override fun getIndicator(context: Context?): IPagerIndicator? {
                    val indicator = LinePagerIndicator(context)
                    // With MODE_EXACTLY the indicator line is drawn at the fixed lineWidth, here a
                    // 15dp by 4dp bar with rounded ends.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineHeight = UIUtil.dip2pxFromDensity(4).toFloat()
                    indicator.lineWidth = UIUtil.dip2pxFromDensity(15).toFloat()
                    indicator.roundRadius = UIUtil.dip2pxFromDensity(10).toFloat()
                    indicator.setColors(
                        ContextCompat.getColor(
                            mContext,
                            R.color.C_3CCFFD
                        )
                    )
                    return indicator
                }

                @SuppressLint("ResourceType")
                override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                    val titleView = TextSizePagerTitleView(context)
                    // Sizes are given in pixels through sp2px. The selected and normal sizes are
                    // both 18sp, so only bold text and color mark the selected title.
                    titleView.isUsePx = true
                    titleView.selectedTextSize = UIUtil.sp2px(18f).toInt()
                    titleView.setSelectedBold(true)
                    titleView.normalTextSize = UIUtil.sp2px(18f).toInt()
                    titleView.selectedColor =
                        ContextCompat.getColor(mContext, R.color.C_212121)
                    titleView.normalColor =
                        ContextCompat.getColor(mContext, R.color.C_666666)
                    titleView.text = strList[index]
                    titleView.setOnClickListener {
                        try {
                            // The indicator is notified before the views switch, so the underline
                            // moves even if showUI later throws.
                            magicIndicator?.onPageSelected(index)
                            currentIndex = index
                            // getCount returns 2, so index is only ever 0 or 1.
                            if (currentIndex == 0) {
                                hidePlanView()
                            } else if (currentIndex == 1) {
                                hidePointView()
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    return titleView
                }
            }
            magicIndicator?.setNavigator(commonNavigator)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Stores the click list from the point view. A non-null empty list returns at once without
     * saving or dismissing, while a null list goes on and saves a plan with no clicks. There are
     * three outcomes: no stored plans at all gives a new plan; a current plan whose id matches a
     * stored key has that stored plan's clicks replaced; anything else gives a new plan. Every
     * outcome that stores a plan also resets the manager's count to 1 for the list.
     */
    private fun savePointPlan() {
        try {
            val autoCLickInfoList = pointSettingView?.getAutoCLickInfoList()
            if (autoCLickInfoList != null && autoCLickInfoList.isEmpty()) {
                return
            }
            val allPlanList = AccessibilityManager.allPlanList
            // allPlanList is keyed by strings and maps them to plan JSON. A null map and an empty
            // map are handled the same way.
            val isEmpty: Boolean = allPlanList == null || allPlanList.isEmpty()
            if (isEmpty) {
                // A new plan takes its name from getPlanName and becomes currentSavePlan.
                val autoClickPlan = AutoClickPlan(getPlanName(), autoCLickInfoList)
                val planContent = autoClickPlan.toString()
                AccessibilityManager.saveAutoClickPlan(autoClickPlan.getPlanId(), planContent, false)
                AccessibilityManager.currentSavePlan = autoClickPlan
                if (autoCLickInfoList != null) {
                    AccessibilityManager.setDefaultExecuteCountAndInternalTime(1, autoCLickInfoList)
                }
            } else {
                val planSet = allPlanList!!.keys
                var keyStr = ""
                // The lookup candidate is currentSavePlan, then currentExecuteAutoClickPlan, then
                // currentModifyPlan. The first one that is non-null is used.
                var currentSavePlan = AccessibilityManager.currentSavePlan
                if (currentSavePlan == null) {
                    currentSavePlan = AccessibilityManager.currentExecuteAutoClickPlan
                    if (currentSavePlan == null) {
                        currentSavePlan = AccessibilityManager.currentModifyPlan
                    }
                }
                if (currentSavePlan != null) {
                    // The match is by substring, not equality. Plan id 12 matches keys containing
                    // 12 and also keys containing 123, and the existing rule picks the last one
                    // iterated.
                    val planId = currentSavePlan.planId.toString()
                    // the last stored key containing the plan id wins
                    for (planKey in planSet) {
                        if (planKey.contains(planId)) {
                            keyStr = planKey
                        }
                    }
                    // When a key matched, the stored plan is updated in place instead of being
                    // duplicated.
                    if (planSet.contains(keyStr)) {
                        val autoClickPlan: AutoClickPlan =
                            AutoClickPlan.parseJson(allPlanList[keyStr])
                        autoClickPlan.autoClickInfoList = autoCLickInfoList
                        AccessibilityManager.saveModifyAutoClickPlan(
                            autoClickPlan.getPlanId(),
                            autoClickPlan.toString(),
                            false
                        )
                        // Updating records the plan as currentModifyPlan and leaves
                        // currentSavePlan unchanged.
                        AccessibilityManager.currentModifyPlan = autoClickPlan
                        if (autoCLickInfoList != null) {
                            AccessibilityManager.setDefaultExecuteCountAndInternalTime(
                                1,
                                autoCLickInfoList
                            )
                        }
                    } else {
                        // This branch is reached when a current plan exists but no stored key
                        // contains its id, so a new plan is saved under a fresh id.
                        val autoClckPlan = AutoClickPlan(getPlanName(), autoCLickInfoList)
                        val planContent = autoClckPlan.toString()
                        AccessibilityManager.saveAutoClickPlan(autoClckPlan.planId, planContent, false)
                        AccessibilityManager.currentSavePlan = autoClckPlan
                        if (autoCLickInfoList != null) {
                            AccessibilityManager.setDefaultExecuteCountAndInternalTime(
                                1,
                                autoCLickInfoList
                            )
                        }
                    }
                } else {
                    // There is no current plan of any kind, so a new plan is created just as in
                    // the empty-store branch.
                    val autoCLckPlan = AutoClickPlan(getPlanName(), autoCLickInfoList)
                    val planContent = autoCLckPlan.toString()
                    AccessibilityManager.saveAutoClickPlan(autoCLckPlan.planId, planContent, false)
                    AccessibilityManager.currentSavePlan = autoCLckPlan
                    if (autoCLickInfoList != null) {
                        AccessibilityManager.setDefaultExecuteCountAndInternalTime(
                            1,
                            autoCLickInfoList
                        )
                    }
                }
            }
            // Reached on every path except the early return for an empty list.
            dismissSafe()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Saves the plan tab's name, count and interval and dismisses. The click list comes from
     * AccessibilityManager.allAutoCLickViewInfoList, not from the point view.
     */
    private fun saveSettingPlan() {
        try {
            // Any of these three values is null if the plan view was not found. Count and interval
            // are applied to the plan separately, but the manager is updated only when both are
            // present. For example, an interval of 500 with a null count sets circleTime to 500
            // and skips setExecuteCountAndInternalTime.
            val executeCount = autoClickPlanSettingView?.getExecuteCount()
            val internalTime = autoClickPlanSettingView?.getInternalTime()
            val planNameInput = autoClickPlanSettingView?.getPlanName()
            // This repeats the check in the save click, so an empty name still stops the save here
            // with a toast before anything is stored.
            if (planNameInput == null || planNameInput.isEmpty()) {
                AccessibilityManager.handleToast("方案名称不能为空")
                return
            }
            val allPlanList = AccessibilityManager.allPlanList
            val isEmpty = allPlanList == null || allPlanList.isEmpty()
            // With no stored plans, a new plan is built from the typed name and the manager's full
            // click list.
            if (isEmpty) {
                val autoClickPlan =
                    AutoClickPlan(planNameInput, AccessibilityManager.allAutoCLickViewInfoList)
                if (internalTime != null) {
                    autoClickPlan.circleTime = internalTime
                }
                if (executeCount != null) {
                    autoClickPlan.circleCount = executeCount
                }
                val planContent = autoClickPlan.toString()
                AccessibilityManager.saveAutoClickPlan(autoClickPlan.getPlanId(), planContent, false)
                AccessibilityManager.currentSavePlan = autoClickPlan
                if (internalTime != null && executeCount != null) {
                    AccessibilityManager.setExecuteCountAndInternalTime(executeCount, internalTime)
                }
            } else {
                val planSet = allPlanList!!.keys
                var keyStr = ""
                // The save click runs savePointPlan first, so any currentSavePlan it set is the
                // first candidate looked up here.
                var currentSavePlan = AccessibilityManager.currentSavePlan
                if (currentSavePlan == null) {
                    currentSavePlan = AccessibilityManager.currentExecuteAutoClickPlan
                    if (currentSavePlan == null) {
                        currentSavePlan = AccessibilityManager.currentModifyPlan
                    }
                }
                if (currentSavePlan != null) {
                    val planId = currentSavePlan.planId.toString()
                    // the last stored key containing the plan id wins
                    for (planKey in planSet) {
                        if (planKey.contains(planId)) {
                            keyStr = planKey
                        }
                    }
                    if (planSet.contains(keyStr)) {
                        val autoClickPlan: AutoClickPlan =
                            AutoClickPlan.parseJson(allPlanList[keyStr])
                        // Updating a stored plan overwrites its name with the typed one. Its click
                        // list comes from the manager, replacing whatever savePointPlan just
                        // stored.
                        autoClickPlan.planName = planNameInput
                        autoClickPlan.autoClickInfoList =
                            AccessibilityManager.allAutoCLickViewInfoList
                        if (internalTime != null) {
                            autoClickPlan.circleTime = internalTime
                        }
                        if (executeCount != null) {
                            autoClickPlan.circleCount = executeCount
                        }
                        AccessibilityManager.saveModifyAutoClickPlan(
                            autoClickPlan.getPlanId(),
                            autoClickPlan.toString(),
                            false
                        )
                        // As in savePointPlan, an update sets currentModifyPlan and leaves
                        // currentSavePlan alone.
                        AccessibilityManager.currentModifyPlan = autoClickPlan
                        if (internalTime != null && executeCount != null) {
                            AccessibilityManager.setExecuteCountAndInternalTime(
                                executeCount,
                                internalTime
                            )
                        }
                    } else {
                        // No stored key matched the current plan's id, so a new plan is created
                        // with the typed name and saved as currentSavePlan.
                        val autoClckPlan = AutoClickPlan(
                            planNameInput,
                            AccessibilityManager.allAutoCLickViewInfoList
                        )
                        if (internalTime != null) {
                            autoClckPlan.circleTime = internalTime
                        }
                        if (executeCount != null) {
                            autoClckPlan.circleCount = executeCount
                        }
                        val planContent = autoClckPlan.toString()
                        AccessibilityManager.saveAutoClickPlan(autoClckPlan.planId, planContent, false)
                        AccessibilityManager.currentSavePlan = autoClckPlan
                        if (internalTime != null && executeCount != null) {
                            AccessibilityManager.setExecuteCountAndInternalTime(
                                executeCount,
                                internalTime
                            )
                        }
                    }
                } else {
                    // No current plan exists, so this builds the same kind of new plan as the
                    // empty-store branch.
                    val autoCLckPlan = AutoClickPlan(
                        planNameInput,
                        AccessibilityManager.allAutoCLickViewInfoList
                    )
                   if (internalTime != null) {
                       autoCLckPlan.circleTime = internalTime
                   }
                    if (executeCount != null) {
                        autoCLckPlan.circleCount = executeCount
                    }
                    val planContent = autoCLckPlan.toString()
                    AccessibilityManager.saveAutoClickPlan(autoCLckPlan.planId, planContent, false)
                    AccessibilityManager.currentSavePlan = autoCLckPlan
                    if (internalTime != null && executeCount != null) {
                        AccessibilityManager.setExecuteCountAndInternalTime(
                            executeCount,
                            internalTime
                        )
                    }
                }
            }
            // Dismisses only after a successful save. An empty name or a thrown error leaves the
            // dialog open.
            dismissSafe()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Ordinary exceptions from show() are only printed, such as the BadTokenException Android
     * throws when an overlay window cannot be added. Errors go to the shared handler instead.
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

    private fun updatePointView() {
        try {
            pointSettingView?.scrollToBottom()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Public, so outside code can close the dialog. It uses the same two-level catch as showSafe.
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
     * Dialog calls onCreate only on the first show of this instance, which setData triggers at its
     * end. The window size chosen here therefore stays for later setData calls, while setData's
     * corner radii follow the orientation each time it runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            val window = window
            if (window != null) {
                // From Android O on, apps must use TYPE_APPLICATION_OVERLAY for overlay windows,
                // while older versions use TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_PHONE)
                }
                val attributes = window.attributes
                // Anchored at the bottom end of the screen. In portrait it is a full-width sheet
                // 518dp tall, and in landscape it is a 542dp-wide panel at full height. This
                // matches the corner rounding in setData.
                attributes.gravity = Gravity.END or Gravity.BOTTOM
                if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    attributes.width =
                        ScreenUtil.getPortraitScreenWidth(AccessibilityManager.context)
                    attributes.height = UIUtil.dip2pxFromDensity(518)
                } else {
                    attributes.width = UIUtil.dip2pxFromDensity(542)
                    attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                window.attributes = attributes
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Rebuilds the whole panel through setData, which inflates a fresh layout and replaces every
     * view field.
     */
    fun refreshData() {
        try {
            setData()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Every call inflates a new layout and replaces the content view. Because the dialog is not
     * cancelable, back presses and outside touches do nothing, so it closes only through the close
     * button or a save.
     */
    fun setData() {
        try {
            val inflate = LayoutInflater.from(mContext)
            val view = inflate.inflate(R.layout.auto_click_setting_dialog, null)
            setCancelable(false)
            setContentView(view)
            val close = view.findViewById<ImageView>(R.id.close)
            close.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    try {
                        // ignore clicks within 1s of the last accepted one
                        val currentTime = SystemClock.elapsedRealtime()
                        // For example, clicks at 5000 ms and 5600 ms are 600 ms apart, which is
                        // not more than 1000, so the second click is ignored. A Checkable view
                        // skips this interval check.
                        if (currentTime - lastClickTime > 1000 || v is Checkable) {
                            lastClickTime = currentTime
                            dismissSafe()
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
            saveLayout = view.findViewById<FrameLayout>(R.id.saveLayout)
            val rootLayout = view.findViewById<RFrameLayout>(R.id.rootLayout)
            // Portrait rounds only the top corners, at 12dp, for a bottom sheet with a white save
            // bar. Landscape rounds the left corners, at 20dp, for a panel docked on the right and
            // uses a drawable for the save bar.
            if (mContext.resources.configuration.orientation === Configuration.ORIENTATION_PORTRAIT) {
                rootLayout.helper.setCornerRadiusTopLeft(
                    UIUtil.dip2pxFromDensity(12).toFloat()
                )
                rootLayout.helper.setCornerRadiusTopRight(
                    UIUtil.dip2pxFromDensity(12).toFloat()
                )
                rootLayout.helper.setCornerRadiusBottomLeft(
                    UIUtil.dip2pxFromDensity(0).toFloat()
                )
                rootLayout.helper.setCornerRadiusBottomRight(
                    UIUtil.dip2pxFromDensity(0).toFloat()
                )
                saveLayout?.setBackgroundResource(R.color.white)
            } else {
                rootLayout.helper.setCornerRadiusTopLeft(
                    UIUtil.dip2pxFromDensity(20).toFloat()
                )
                rootLayout.helper.setCornerRadiusTopRight(
                    UIUtil.dip2pxFromDensity(0).toFloat()
                )
                rootLayout.helper.setCornerRadiusBottomLeft(
                    UIUtil.dip2pxFromDensity(20).toFloat()
                )
                rootLayout.helper.setCornerRadiusBottomRight(
                    UIUtil.dip2pxFromDensity(0).toFloat()
                )
                saveLayout?.background = AccessibilityManager.context.resources.getDrawable(R.drawable.auto_click_save_bottom_background)
            }
            autoClickPlanSettingView =
                view.findViewById<AutoClickPlanSettingView>(R.id.autoClickPlanSettingView)
            pointSettingView = view.findViewById<PointSettingView>(R.id.pointSettingView)
            // The name is checked before either save step runs, so an empty name stores nothing.
            // Then both steps run in order and the success toast follows.
            saveLayout?.setOnClickListener {
                try {
                    val planNameInput = autoClickPlanSettingView?.getPlanName()
                    if (planNameInput == null || planNameInput.isEmpty()) {
                        AccessibilityManager.handleToast("方案名称不能为空")
                        return@setOnClickListener
                    }
                    savePointPlan()
                    saveSettingPlan()
                    handleToast()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            // Visibility depends on allAutoCLickViewList, the list of click views, not on the info
            // list the saves store.
            if (AccessibilityManager.allAutoCLickViewList.isEmpty()) {
                saveLayout?.visibility = View.GONE
            } else {
                saveLayout?.visibility = View.VISIBLE
            }

            // Must be assigned before initView, which attaches the navigator to this field.
            magicIndicator = view.findViewById<MagicIndicator>(R.id.magic_indicator)
            initView()
            // Sizes and margins are set in code from dp values, overriding those in the layout.
            val params = close.layoutParams as MarginLayoutParams
            params.width = UIUtil.dip2pxFromDensity(24)
            params.height = UIUtil.dip2pxFromDensity(24)
            params.topMargin = UIUtil.dip2pxFromDensity(21)
            params.marginEnd = UIUtil.dip2pxFromDensity(13)
            close.layoutParams = params

            // The remaining views get their dp-based heights and margins the same way. Each one is
            // read, changed and written back so the change takes effect.
            val indicatorParams = magicIndicator?.layoutParams as MarginLayoutParams
            indicatorParams.height = UIUtil.dip2pxFromDensity(50)
            indicatorParams.topMargin = UIUtil.dip2pxFromDensity(10)
            magicIndicator?.layoutParams = indicatorParams

            val contentLayout = view.findViewById<View>(R.id.contentLayout)
            val contentLayoutParams = contentLayout.layoutParams as MarginLayoutParams
            contentLayoutParams.topMargin = UIUtil.dip2pxFromDensity(12)
            contentLayout.layoutParams = contentLayoutParams

            val saveLayoutParams = saveLayout?.layoutParams as MarginLayoutParams
            saveLayoutParams.height = UIUtil.dip2pxFromDensity(81)
            saveLayout?.layoutParams = saveLayoutParams

            val spaceView = view.findViewById<View>(R.id.spaceView)
            val spaceViewParams = spaceView.layoutParams as MarginLayoutParams
            spaceViewParams.height = UIUtil.dip2pxFromDensity(1)
            spaceView.layoutParams = spaceViewParams

            val saveTv = view.findViewById<RoundTextView>(R.id.saveTv)
            val saveTvParams = saveTv.layoutParams as MarginLayoutParams
            saveTvParams.height = UIUtil.dip2pxFromDensity(48)
            saveTvParams.marginStart = UIUtil.dip2pxFromDensity(16)
            saveTvParams.marginEnd = UIUtil.dip2pxFromDensity(16)
            // The 100dp radius is more than half of the 48dp height.
            saveTv.delegate.cornerRadius = UIUtil.dip2pxFromDensity(100)
            saveTv.layoutParams = saveTvParams
            UIUtil.setTextSize(saveTv, 16f)
            // Shown only after all views are configured, so the first show runs onCreate with the
            // content already in place. requestLayout then applies the changed layout params.
            showSafe()
            view.requestLayout()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    interface IDialogListener {
        fun dismiss()
    }
}
