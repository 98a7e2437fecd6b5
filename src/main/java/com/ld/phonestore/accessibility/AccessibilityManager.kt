package com.ld.phonestore.accessibility

import android.accessibilityservice.GestureDescription
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.ld.game.utils.UIUtil
import com.ld.phonestore.accessibility.entry.AutoClickInfo
import com.ld.phonestore.accessibility.entry.AutoClickPlan
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.fragment.mine.AutoClickFragment
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * Runs the auto clicker: the floating main panel, the tap points the user places on screen, the
 * saved plans (JSON strings in the AutoClickConstants.PLAN_FILE_NAME store), and the taps
 * themselves, which LdAccessibilityService dispatches as gestures.
 */
@SuppressLint("StaticFieldLeak")
object AccessibilityManager {

    private val handler = Handler(Looper.getMainLooper())
    private val windowManager: IWindowManager = LdWindowManager()

    /** The running accessibility service if there is one, else the application. */
    @JvmStatic
    val context: Context
        get() = LdAccessibilityService.ldAccessibilityService ?: MyApplication.getContext()

    /** True while the main panel (or a running plan) is on screen. */
    @JvmStatic
    var isOpenAutoClick = false
        private set

    var mainPanelFloatView: IFloatView? = null
        private set

    private var finishFloatView: FinishFloatView? = null
    private var popFloatView: PopFloatView? = null
    private var floatToast: FloatToast? = null
    private var settingFloatDialog: SettingFloatDialog? = null
    private var planListDialog: AutoClickPlanListDialog? = null
    private var autoClickModifyPlanDialog: AutoClickModifyPlanDialog? = null

    /** The point windows on screen, in the order they were added. */
    val allAutoCLickViewList: MutableList<View> = ArrayList()

    /** One entry per point window, same order; the point list rows bind to these objects. */
    val allAutoCLickViewInfoList: MutableList<AutoClickInfo> = ArrayList()
    private val pointParams = HashMap<View, WindowManager.LayoutParams>()

    var currentExecuteAutoClickPlan: AutoClickPlan? = null
    var currentSavePlan: AutoClickPlan? = null
    var currentModifyPlan: AutoClickPlan? = null

    /** Rounds and pause of the next run, set from the plan settings. */
    private var executeCount = Int.MAX_VALUE
    private var internalTime = AutoClickConstants.DEFAULT_CIRCLE_TIME
    private var isRunning = false

    /** Number of saved plans; a new plan is named after it. */
    val autoClickViewPlanNowCount: Int
        get() = allPlanList?.size ?: 0

    /** Saved plans by key. */
    val allPlanList: Map<String, String>?
        get() = context.getSharedPreferences(getPlanFileName(), Context.MODE_PRIVATE).all
            .filterValues { it is String }.mapValues { it.value as String }

    fun getPlanFileName(): String = AutoClickConstants.PLAN_FILE_NAME

    private fun planKey(planId: Long) = "plan_$planId"

    // ---- service and panel ----

    /** Loads nothing eagerly; makes the main panel ready so the switch can show it. */
    fun start() {
        try {
            if (mainPanelFloatView == null) {
                mainPanelFloatView = MainPanelFloatView()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /** Called by the service when it connects; may run twice per start. */
    @JvmStatic
    fun openAccessibility() {
        try {
            (windowManager as LdWindowManager).setWindowManagerNull()
            start()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /** Called by the service when it goes away: its windows go with it. */
    @JvmStatic
    fun closeAccessibilityService() {
        try {
            closeAllFloatView()
            (windowManager as LdWindowManager).setWindowManagerNull()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun showMainPanelFloatView(iFloatView: IFloatView) {
        try {
            if (mainPanelFloatView == null) mainPanelFloatView = iFloatView
            if (!iFloatView.view.isAttachedToWindow) {
                windowManager.showFloatView(iFloatView.view, iFloatView.createWindowManagerLayoutParams())
            }
            for (view in allAutoCLickViewList) {
                view.visibility = View.VISIBLE
            }
            isOpenAutoClick = true
            iFloatView.updateUIState()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun removeMainPanelFloatView() {
        mainPanelFloatView?.let {
            it.closeAllDialog()
            windowManager.removeFloatView(it.view)
        }
    }

    /** Stops clicking and removes every floating window and dialog. */
    fun closeAllFloatView() {
        try {
            stopAllAutoClick()
            removeMainPanelFloatView()
            removeFinishFloatView()
            removePopFloatView()
            removeAllPoint()
            floatToast?.let { windowManager.removeFloatView(it.view) }
            settingFloatDialog?.dismissSafe()
            planListDialog?.dismissSafe()
            autoClickModifyPlanDialog?.dismissSafe()
            settingFloatDialog = null
            planListDialog = null
            autoClickModifyPlanDialog = null
            currentExecuteAutoClickPlan = null
            currentSavePlan = null
            currentModifyPlan = null
            isOpenAutoClick = false
            AutoClickFragment.closeAutoClick()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun updateViewLayout(iFloatView: IFloatView, params: ViewGroup.LayoutParams) {
        windowManager.updateViewLayout(iFloatView.view, params)
    }

    /** Windows are laid out for the orientation they were made in; a rotation rebuilds them. */
    @JvmStatic
    fun onLandScape() {
        onOrientationChange()
    }

    @JvmStatic
    fun onPortrait() {
        onOrientationChange()
    }

    private fun onOrientationChange() {
        try {
            popFloatView?.let { windowManager.removeFloatView(it.view) }
            popFloatView = null
            floatToast?.let { windowManager.removeFloatView(it.view) }
            floatToast = null
            finishFloatView?.resetLocation()
            mainPanelFloatView?.resetLocation()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    // ---- small windows ----

    fun removeFinishFloatView() {
        finishFloatView?.let { windowManager.removeFloatView(it.view) }
        finishFloatView = null
    }

    fun removePopFloatView() {
        popFloatView?.let {
            it.closeAllDialog()
            windowManager.removeFloatView(it.view)
        }
        popFloatView = null
    }

    private fun showPopFloatView(x: Int, y: Int, plan: AutoClickPlan?) {
        removePopFloatView()
        val pop = PopFloatView()
        pop.setModifyAutoClickPlan(plan)
        windowManager.showFloatView(pop.view, pop.createWindowManagerLayoutParams())
        pop.updateLocation(x, y)
        popFloatView = pop
    }

    fun setAutoClickModifyPlanDialog(dialog: AutoClickModifyPlanDialog?) {
        autoClickModifyPlanDialog = dialog
    }

    /** Shows a short message above other apps for two seconds. */
    fun handleToast(content: String) {
        try {
            val toast = floatToast ?: FloatToast().also { floatToast = it }
            toast.setTextContent(content)
            if (!toast.view.isAttachedToWindow) {
                windowManager.showFloatView(toast.view, toast.createWindowManagerLayoutParams())
            }
            handler.removeCallbacks(hideToast)
            handler.postDelayed(hideToast, 2000)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private val hideToast = Runnable {
        floatToast?.let { windowManager.removeFloatView(it.view) }
    }

    // ---- points ----

    /** Adds a tap point in the middle of the screen. */
    fun addPoint(pos: Point? = null) {
        try {
            val width = UIUtil.getScreenWidth(context).toInt()
            val height = UIUtil.getScreenHeight(context).toInt()
            val info = AutoClickInfo(pos ?: Point(width / 2, height / 2))
            info.serialNum = allAutoCLickViewInfoList.size + 1
            allAutoCLickViewInfoList.add(info)
            val view = createPointView(info)
            allAutoCLickViewList.add(view)
            windowManager.showFloatView(view, pointParams[view]!!)
            mainPanelFloatView?.updateUIState()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /** Removes the point added last. */
    fun removeLastPoint() {
        if (allAutoCLickViewList.isEmpty()) return
        val view = allAutoCLickViewList.removeAt(allAutoCLickViewList.size - 1)
        allAutoCLickViewInfoList.removeAt(allAutoCLickViewInfoList.size - 1)
        pointParams.remove(view)
        windowManager.removeFloatView(view)
        mainPanelFloatView?.updateUIState()
    }

    private fun removeAllPoint() {
        for (view in allAutoCLickViewList) {
            windowManager.removeFloatView(view)
        }
        allAutoCLickViewList.clear()
        allAutoCLickViewInfoList.clear()
        pointParams.clear()
    }

    private fun createPointView(info: AutoClickInfo): View {
        val size = UIUtil.dip2pxFromDensity(40)
        val view = TextView(context)
        view.text = info.serialNum.toString()
        view.gravity = Gravity.CENTER
        view.setTextColor(Color.WHITE)
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0xAA3CCFFD.toInt())
            setStroke(UIUtil.dip2pxFromDensity(2), Color.WHITE)
        }
        val params = overlayParams()
        params.width = size
        params.height = size
        // The tap lands on the centre of the circle.
        params.x = info.clickPos.x - size / 2
        params.y = info.clickPos.y - size / 2
        pointParams[view] = params
        view.setOnTouchListener(FloatTouchListener(object : FloatTouchListener.OnFloatTouchListener {
            override fun move(movedX: Int, movedY: Int) {
                params.x += movedX
                params.y += movedY
                info.clickPos = Point(params.x + size / 2, params.y + size / 2)
                windowManager.updateViewLayout(view, params)
            }
        }))
        return view
    }

    private fun overlayParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        params.format = PixelFormat.TRANSPARENT
        params.gravity = Gravity.START or Gravity.TOP
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        return params
    }

    /** Replaces the points on screen with the plan's points. */
    private fun showPlanPoints(plan: AutoClickPlan) {
        removeAllPoint()
        for (info in plan.autoClickInfoList ?: emptyList()) {
            addPoint(Point(info.clickPos))
            val added = allAutoCLickViewInfoList.last()
            added.count = info.count
            added.clickTime = info.clickTime
            added.internalTime = info.internalTime
        }
    }

    // ---- plans ----

    fun saveAutoClickPlan(planId: Long, planContent: String, isShowToast: Boolean = false) {
        try {
            context.getSharedPreferences(getPlanFileName(), Context.MODE_PRIVATE).edit()
                .putString(planKey(planId), planContent).apply()
            if (isShowToast) handleToast("保存成功")
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /** A modified plan keeps its key, so it overwrites the stored one. */
    fun saveModifyAutoClickPlan(planId: Long, planContent: String, isShowToast: Boolean = false) {
        saveAutoClickPlan(planId, planContent, isShowToast)
        planListDialog?.refreshUI()
    }

    fun deleteAutoClickPlan(planId: Long) {
        try {
            removePopFloatView()
            context.getSharedPreferences(getPlanFileName(), Context.MODE_PRIVATE).edit()
                .remove(planKey(planId)).apply()
            if (currentExecuteAutoClickPlan?.planId == planId) currentExecuteAutoClickPlan = null
            if (currentSavePlan?.planId == planId) currentSavePlan = null
            if (currentModifyPlan?.planId == planId) currentModifyPlan = null
            planListDialog?.refreshUI()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /** Rounds of the next run from the point tab; each point keeps its own taps and timings. */
    fun setDefaultExecuteCountAndInternalTime(count: Int, list: List<AutoClickInfo>) {
        executeCount = count
        if (list !== allAutoCLickViewInfoList) {
            for (i in list.indices) {
                if (i < allAutoCLickViewInfoList.size) {
                    allAutoCLickViewInfoList[i].count = list[i].count
                    allAutoCLickViewInfoList[i].clickTime = list[i].clickTime
                    allAutoCLickViewInfoList[i].internalTime = list[i].internalTime
                }
            }
        }
    }

    fun setExecuteCountAndInternalTime(count: Int, time: Long) {
        executeCount = count
        internalTime = time
    }

    // ---- running ----

    /** Runs the plan's points; shows the finish button and hides the panel meanwhile. */
    fun executePlan(plan: AutoClickPlan) {
        showPlanPoints(plan)
        currentExecuteAutoClickPlan = plan
        setExecuteCountAndInternalTime(plan.circleCount, plan.circleTime)
        startAutoClick()
    }

    fun startAutoClick() {
        try {
            if (allAutoCLickViewInfoList.isEmpty()) {
                handleToast("请先添加触点")
                return
            }
            if (LdAccessibilityService.ldAccessibilityService == null) {
                handleToast("请先开启无障碍服务")
                return
            }
            removePopFloatView()
            removeMainPanelFloatView()
            // Points must not catch the taps they produce.
            for (view in allAutoCLickViewList) {
                view.visibility = View.INVISIBLE
            }
            val finish = finishFloatView ?: FinishFloatView().also { finishFloatView = it }
            if (!finish.view.isAttachedToWindow) {
                windowManager.showFloatView(finish.view, finish.createWindowManagerLayoutParams())
            }
            isRunning = true
            runRound(0)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun runRound(round: Int) {
        if (!isRunning) return
        if (round >= executeCount) {
            handler.post {
                removeFinishFloatView()
                stopAllAutoClick()
                mainPanelFloatView?.let { showMainPanelFloatView(it) }
            }
            return
        }
        val steps = ArrayList<AutoClickInfo>()
        for (info in ArrayList(allAutoCLickViewInfoList)) {
            for (i in 0 until info.count.coerceAtLeast(1)) steps.add(info)
        }
        runStep(steps, 0, round)
    }

    private fun runStep(steps: List<AutoClickInfo>, index: Int, round: Int) {
        if (!isRunning) return
        if (index >= steps.size) {
            handler.postDelayed({ runRound(round + 1) }, internalTime.coerceAtLeast(0))
            return
        }
        val info = steps[index]
        dispatchClick(info)
        handler.postDelayed(
            { runStep(steps, index + 1, round) },
            info.clickTime.coerceAtLeast(1) + info.internalTime.coerceAtLeast(0)
        )
    }

    private fun dispatchClick(info: AutoClickInfo) {
        val service = LdAccessibilityService.ldAccessibilityService ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        val path = Path()
        path.moveTo(info.clickPos.x.toFloat(), info.clickPos.y.toFloat())
        val gesture = GestureDescription.Builder()
            .addStroke(GestureDescription.StrokeDescription(path, 0, info.clickTime.coerceAtLeast(1)))
            .build()
        service.dispatchGesture(gesture, null, null)
    }

    fun stopAllAutoClick() {
        isRunning = false
        handler.removeCallbacksAndMessages(null)
        for (view in allAutoCLickViewList) {
            view.visibility = View.VISIBLE
        }
    }

    // ---- dialogs ----

    fun showSettingDialog() {
        try {
            removePopFloatView()
            val dialog = SettingFloatDialog(context)
            settingFloatDialog = dialog
            dialog.setData()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun showPlanListDialog() {
        try {
            val dialog = AutoClickPlanListDialog(context, object : AutoClickPlanListDialog.IDialogListener {
                override fun dismiss() {
                    removePopFloatView()
                }

                override fun performMore(x: Int, y: Int, planName: String, autoClickPlan: AutoClickPlan?) {
                    showPopFloatView(x, y, autoClickPlan)
                }

                override fun execute(autoClickPlan: AutoClickPlan) {
                    executePlan(autoClickPlan)
                }
            })
            planListDialog = dialog
            dialog.setData()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The floating control bar: add and remove points, start, plans, settings and close.
     */
    private class MainPanelFloatView : IFloatView {
        private var view: View? = null
        private var layoutParams: WindowManager.LayoutParams? = null
        private var countView: TextView? = null

        init {
            initView(context)
        }

        override fun getViewResId(): Int = 0

        override fun getWindowType(): Int = AutoClickConstants.AUTO_CLICK_MAIN_PANEL

        override fun createFloatView(context: Context?): View {
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            layout.background = GradientDrawable().apply {
                setColor(0xE6FFFFFF.toInt())
                cornerRadius = UIUtil.dip2pxFromDensity(8).toFloat()
            }
            val padding = UIUtil.dip2pxFromDensity(6)
            layout.setPadding(padding, padding, padding, padding)
            view = layout
            return layout
        }

        override fun getView(): View = view ?: createFloatView(context)

        override fun getPoint(): Point = Point(layoutParams?.x ?: 0, layoutParams?.y ?: 0)

        override fun createWindowManagerLayoutParams(): WindowManager.LayoutParams {
            layoutParams?.let { return it }
            val params = overlayParams()
            params.x = 0
            params.y = (UIUtil.getScreenHeight(context) * 0.3).toInt()
            layoutParams = params
            return params
        }

        override fun initView(context: Context?) {
            val layout = createFloatView(context) as LinearLayout
            val touch = FloatTouchListener(object : FloatTouchListener.OnFloatTouchListener {
                override fun move(movedX: Int, movedY: Int) {
                    layoutParams?.let {
                        it.x += movedX
                        it.y += movedY
                        windowManager.updateViewLayout(layout, it)
                    }
                }
            })
            countView = addItem(layout, "触点 0", touch) {}
            addItem(layout, "添加", touch) { addPoint() }
            addItem(layout, "删除", touch) { removeLastPoint() }
            addItem(layout, "开始", touch) {
                currentExecuteAutoClickPlan = null
                startAutoClick()
            }
            addItem(layout, "方案", touch) { showPlanListDialog() }
            addItem(layout, "设置", touch) { showSettingDialog() }
            addItem(layout, "关闭", touch) { closeAllFloatView() }
        }

        private fun addItem(layout: LinearLayout, text: String, touch: FloatTouchListener, onClick: () -> Unit): TextView {
            val item = TextView(layout.context)
            item.text = text
            item.gravity = Gravity.CENTER
            item.setTextColor(0xFF212121.toInt())
            val padding = UIUtil.dip2pxFromDensity(6)
            item.setPadding(padding, padding, padding, padding)
            // Drags move the panel; a tap runs the item.
            item.setOnTouchListener(object : View.OnTouchListener {
                private val listener = FloatTouchListener(object : FloatTouchListener.OnFloatTouchListener {
                    override fun move(movedX: Int, movedY: Int) {
                        layoutParams?.let {
                            it.x += movedX
                            it.y += movedY
                            windowManager.updateViewLayout(layout, it)
                        }
                    }
                }, clickListener = {
                    try {
                        onClick()
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                })

                override fun onTouch(v: View, event: android.view.MotionEvent?): Boolean = listener.onTouch(v, event)
            })
            layout.addView(item)
            layout.setOnTouchListener(touch)
            return item
        }

        override fun updateUIState() {
            countView?.text = "触点 ${allAutoCLickViewInfoList.size}"
        }
    }
}
