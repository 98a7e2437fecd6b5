/*
 * Builds the settings panel for one auto-click plan: a name field with a live character count and
 * a clear icon, a two-segment toggle between an unlimited and a limited loop count, a count field
 * and an interval field. On construction it inflates the layout into itself and fills the fields
 * from the plan state held in AccessibilityManager. It then selects the matching toggle segment
 * and sets sizes in dp through dip2pxFromDensity. Callers read the result through getExecuteCount,
 * getInternalTime and getPlanName, and call showUI to switch between an empty-state layout and the
 * form. The selectLimit flag is the state shared between the toggle handlers and getExecuteCount.
 * Most methods catch Throwable and pass it to MethodExceptionHandler, so a failure partway through
 * skips the remaining steps instead of crashing.
 */
package com.ld.phonestore.accessibility.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ld.game.utils.UIUtil
import com.ld.game.utils.UIUtil.dip2pxFromDensity
import com.ld.game.utils.UIUtil.setTextSize
import com.ld.phonestore.R
import com.ld.phonestore.accessibility.AccessibilityManager
import com.ld.phonestore.network.method.MethodExceptionHandler

class AutoClickPlanSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Because inflate is given this view as the root, the view is attached to it and inflate
     * returns this FrameLayout, so every findViewById below searches this view's own tree.
     */
    private var view: View? = null
    private var numTv: TextView? = null
    private var content: EditText? = null
    private var clear: ImageView? = null
    private var noLimitTv: TextView? = null
    private var limit: TextView? = null
    private var limitNum: EditText? = null
    private var internalTime: EditText? = null
    private var limitNumLayout: FrameLayout? = null
    /**
     * True while the limited segment is selected. Only limit() sets it true and only noLimit()
     * sets it false, and getExecuteCount reads it to decide whether the count field counts.
     */
    private var selectLimit = false
    /**
     * emptyLayout and contentLayout are shown one at a time by showUI, depending on whether any
     * auto-click views exist.
     */
    private var emptyLayout: LinearLayout? = null
    private var contentLayout: LinearLayout? = null

    init {
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        try {
            // Inflation and the orientation check use AccessibilityManager.context, not the
            // constructor's context, so resources and theme come from that context.
            view = LayoutInflater.from(AccessibilityManager.context)
                .inflate(R.layout.auto_click_plan_view, this)
            emptyLayout = view?.findViewById<LinearLayout>(R.id.emptyLayout)
            numTv = view?.findViewById(R.id.numTv)
            content = view?.findViewById<EditText>(R.id.content)
            noLimitTv = view?.findViewById<TextView>(R.id.no_limit)
            limit = view?.findViewById<TextView>(R.id.limit)
            limitNum = view?.findViewById<EditText>(R.id.limitNum)
            internalTime = view?.findViewById<EditText>(R.id.internalNum)
            limitNumLayout = view?.findViewById<FrameLayout>(R.id.limitNumLayout)
            contentLayout = view?.findViewById<LinearLayout>(R.id.contentLayout)
            // Side margins of the form are 16dp in portrait and 24dp otherwise. The cast requires
            // MarginLayoutParams; if it fails, the exception jumps to the outer catch and none of
            // the later setup runs.
            if (AccessibilityManager.context.resources.configuration.orientation
                == Configuration.ORIENTATION_PORTRAIT
            ) {
                var contentLayoutParams =
                    contentLayout?.layoutParams as ViewGroup.MarginLayoutParams
                contentLayoutParams.setMarginStart(dip2pxFromDensity(16))
                contentLayoutParams.setMarginEnd(dip2pxFromDensity(16))
                contentLayout?.layoutParams = contentLayoutParams
            } else {
                var contentLayoutParams =
                    contentLayout?.layoutParams as ViewGroup.MarginLayoutParams
                contentLayoutParams.setMarginStart(dip2pxFromDensity(24))
                contentLayoutParams.setMarginEnd(dip2pxFromDensity(24))
                contentLayout?.layoutParams = contentLayoutParams
            }
            // Defaults are used when no existing plan supplies values: Int.MAX_VALUE stands for an
            // unlimited loop count, and 1000 is the interval.
            var circleCount: Int = Int.MAX_VALUE
            var circleTime: Long = 1000

            // Picks the initial values in a fixed order. A plan counter of 0 gives the fixed
            // first-plan name. Otherwise the first non-null of the executing, saved and modified
            // plans supplies the name, count and interval. Failing all three, the name is built
            // from the counter plus one, so a counter of 2 yields a name ending in 3.
            if (AccessibilityManager.autoClickViewPlanNowCount == 0) {
                content?.setText("方案1")
            } else if (AccessibilityManager.currentExecuteAutoClickPlan != null) {
                var executePlan = AccessibilityManager.currentExecuteAutoClickPlan!!
                content?.setText(executePlan.planName)
                circleCount = executePlan.circleCount
                circleTime = executePlan.circleTime
            } else if (AccessibilityManager.currentSavePlan != null) {
                var tempPlan = AccessibilityManager.currentSavePlan!!
                content?.setText(tempPlan.planName)
                circleCount = tempPlan.circleCount
                circleTime = tempPlan.circleTime
            } else if (AccessibilityManager.currentModifyPlan != null) {
                var tempPlan = AccessibilityManager.currentModifyPlan!!
                content?.setText(tempPlan.planName)
                circleCount = tempPlan.circleCount
                circleTime = tempPlan.circleTime
            } else {
                content?.setText("方案" + (AccessibilityManager.autoClickViewPlanNowCount + 1))
            }
            // A count of Int.MAX_VALUE selects the unlimited segment; any smaller count, such as
            // 5, selects the limited segment.
            if (circleCount >= Int.MAX_VALUE) {
                noLimit()
            } else {
                limit()
            }
            // This runs after the toggle is chosen, so the count field is filled even when it is
            // hidden. An unlimited count shows as 1.
            setLimitCountText(circleCount)

            // A zero or negative interval leaves the field empty. getInternalTime then fails to
            // parse it and returns 10.
            if (circleTime > 0) {
                internalTime?.setText(circleTime.toString())
            }

            // Moves the cursor to the end of the prefilled name.
            content?.setSelection(content?.text.toString().length)
            clear = view?.findViewById<ImageView>(R.id.clear)
            content?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Shows the name length in characters, for example 3 for a three-character
                        // name, and shows the clear icon only when the name is not empty.
                        numTv?.setText(s.toString().length.toString())
                        if (s.toString().length > 0) {
                            clear?.visibility = View.VISIBLE
                        } else {
                            clear?.visibility = View.GONE
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

            })
            limitNum?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


                }

                override fun afterTextChanged(s: Editable?) {


                }

            })
            // Sets the initial character count, because the watcher above only reacts to later
            // edits.
            numTv?.setText(content?.text.toString().length.toString())
            // Each segment click only switches the mode and restyles both segments; the count
            // field keeps its text either way.
            noLimitTv?.setOnClickListener {
                try {
                    noLimit()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }

            }
            limit?.setOnClickListener {
                try {
                    limit()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            var rootLayout = view?.findViewById<View>(R.id.rootLayout)
            // Reserves 84dp at the bottom of the root layout.
            rootLayout?.setPadding(0, 0, 0, dip2pxFromDensity(84))

            setTextSize(view?.findViewById<TextView>(R.id.planName), 14f)
            setTextSize(numTv, 12f)
            setTextSize(view?.findViewById<TextView>(R.id.endTv), 12f)

            var editLayout = view?.findViewById<FrameLayout>(R.id.editLayout)
            var editLayoutParams = editLayout?.layoutParams as ViewGroup.MarginLayoutParams
            editLayoutParams.topMargin = dip2pxFromDensity(8)
            editLayout?.layoutParams = editLayoutParams

            var contentLayoutParams = content?.layoutParams as ViewGroup.MarginLayoutParams
            contentLayoutParams.height = dip2pxFromDensity(48)
            // The 48dp end padding keeps typed text clear of the clear icon, which is 20dp wide
            // with a 12dp end margin.
            content?.setPadding(
                dip2pxFromDensity(16), dip2pxFromDensity(12),
                dip2pxFromDensity(48), dip2pxFromDensity(12)
            )
            setTextSize(content, 14f)

            var clearLayoutParams = clear?.layoutParams as ViewGroup.MarginLayoutParams
            clearLayoutParams.width = dip2pxFromDensity(20)
            clearLayoutParams.height = dip2pxFromDensity(20)
            clearLayoutParams.setMarginEnd(dip2pxFromDensity(12))
            clear?.layoutParams = clearLayoutParams

            var circleCountTv = view?.findViewById<TextView>(R.id.circleCount)
            setTextSize(circleCountTv, 14f)
            var circleCountLayoutParams =
                circleCountTv?.layoutParams as ViewGroup.MarginLayoutParams
            circleCountLayoutParams.topMargin = dip2pxFromDensity(20)
            circleCountTv?.layoutParams = circleCountLayoutParams

            var circleLayout = view?.findViewById<LinearLayout>(R.id.circleLayout)
            var circleLayoutParams = circleLayout?.layoutParams as ViewGroup.MarginLayoutParams
            circleLayoutParams.topMargin = dip2pxFromDensity(6)
            circleLayoutParams.height = dip2pxFromDensity(37)
            circleLayout?.layoutParams = circleLayoutParams

            setTextSize(noLimitTv, 14f)

            var noLimitLayoutParams = noLimitTv?.layoutParams as ViewGroup.MarginLayoutParams
            noLimitLayoutParams.width = dip2pxFromDensity(76)
            noLimitTv?.layoutParams = noLimitLayoutParams

            setTextSize(limit, 14f)
            var limitLayoutParams = limit?.layoutParams as ViewGroup.MarginLayoutParams
            limitLayoutParams.width = dip2pxFromDensity(76)
            limit?.layoutParams = limitLayoutParams

            var limitNumLayoutParams = limitNum?.layoutParams as ViewGroup.MarginLayoutParams
            limitNum?.layoutParams = limitNumLayoutParams
            // The count and interval fields use the same 16dp/48dp horizontal padding, leaving
            // room at the end for the trailing hint label, which has a 12dp end margin.
            limitNum?.setPadding(
                dip2pxFromDensity(16),
                0,
                dip2pxFromDensity(48),
                0
            )
            setTextSize(limitNum, 14f)
            var limitText = view?.findViewById<TextView>(R.id.limitText)
            var limitTextLayoutParams = limitText?.layoutParams as ViewGroup.MarginLayoutParams
            limitTextLayoutParams.setMarginEnd(dip2pxFromDensity(12))
            limitText?.layoutParams = limitTextLayoutParams
            setTextSize(limitText, 14f)
            var circleInternalLayout = view?.findViewById<LinearLayout>(R.id.circleInternalLayout)
            var circleInternalLayoutParams =
                circleInternalLayout?.layoutParams as ViewGroup.MarginLayoutParams
            circleInternalLayoutParams.topMargin = dip2pxFromDensity(20)
            circleInternalLayout?.layoutParams = circleInternalLayoutParams
            setTextSize(view?.findViewById<TextView>(R.id.circleInternalTv), 14f)
            setTextSize(view?.findViewById<TextView>(R.id.circleHint), 12f)
            var lastLayout = view?.findViewById<FrameLayout>(R.id.lastLayout)
            var lastLayoutParams = lastLayout?.layoutParams as ViewGroup.MarginLayoutParams
            lastLayoutParams.height = dip2pxFromDensity(45)
            lastLayoutParams.topMargin = dip2pxFromDensity(10)
            lastLayout?.layoutParams = lastLayoutParams
            internalTime?.setPadding(
                dip2pxFromDensity(16), 0,
                dip2pxFromDensity(48), 0
            )
            setTextSize(internalTime, 14f)
            var internalHint = view?.findViewById<TextView>(R.id.internalHint)
            setTextSize(internalHint, 14f)
            var internalHintLayoutParam =
                internalHint?.layoutParams as ViewGroup.MarginLayoutParams
            internalHintLayoutParam.setMarginEnd(dip2pxFromDensity(12))
            internalHint?.layoutParams = internalHintLayoutParam
            // This local shadows the emptyLayout field but looks up the same id, so it adjusts the
            // same view that showUI toggles.
            var emptyLayout = view?.findViewById<LinearLayout>(R.id.emptyLayout)
            var emptyLayoutParams = emptyLayout?.layoutParams as ViewGroup.MarginLayoutParams
            emptyLayoutParams.topMargin = dip2pxFromDensity(20)
            emptyLayout?.layoutParams = emptyLayoutParams
            var emptyImg = view?.findViewById<ImageView>(R.id.emptyImg)
            var emptyImgLayoutParams = emptyImg?.layoutParams as ViewGroup.MarginLayoutParams
            emptyImgLayoutParams.width = dip2pxFromDensity(170)
            emptyImgLayoutParams.height = dip2pxFromDensity(170)
            emptyImg?.layoutParams = emptyImgLayoutParams
            var emptyTv = view?.findViewById<TextView>(R.id.emptyTv)
            var emptyTvLayoutParams = emptyTv?.layoutParams as ViewGroup.MarginLayoutParams
            emptyTvLayoutParams.topMargin = dip2pxFromDensity(8)
            emptyTv?.layoutParams = emptyTvLayoutParams
            setTextSize(emptyTv, 14f)

            var vv = view?.findViewById<View>(R.id.spaceView)
            var spaceLayoutParams = vv?.layoutParams as ViewGroup.MarginLayoutParams
            spaceLayoutParams.width = dip2pxFromDensity(20)
            vv?.layoutParams = spaceLayoutParams
            // All three input fields get the same rounded, filled background; each call creates
            // its own drawable.
            applyShape(content, AccessibilityManager.context)
            applyShape(limitNum, AccessibilityManager.context)
            applyShape(internalTime, AccessibilityManager.context)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    //执行的次数，比如连点器10次，返回10，使用不限制，直接返回 Int.Max
    fun getExecuteCount(): Int {
        // Only in limited mode is the count field read. The value is clamped to the range 1 to
        // 10000: "25" gives 25, "50000" gives 10000, and "0", "-3", empty or non-numeric text give
        // 1.
        if (selectLimit) {
            try {
                // Any parse failure is swallowed here and falls through to the return of 1 below.
                var tempCount = limitNum?.text.toString().toInt()
                if (tempCount > 10000) {
                    return 10000
                }
                if (tempCount > 1) {
                    return tempCount
                }
            } catch (e: Throwable) {
            }
                // This return is reached both for values of 1 or less and for unparsable text.
                return 1
        } else {
            return Int.MAX_VALUE
        }
    }

    /**
     * Returns the interval field parsed as a Long without clamping, so 0 or a negative value is
     * passed through. Empty or non-numeric text returns 10.
     */
    fun getInternalTime(): Long {
       try {
           return internalTime?.text.toString().toLong()
       }catch (e:Throwable){
           return 10
       }
    }

    fun getPlanName(): String {
        // Returns the name exactly as typed, without trimming, so it may be empty.
        return content?.text.toString()
    }

    fun setData() {

    }

    /**
     * Gives the view a rectangle filled with the C_1AB3B3B3 colour resource and 8dp corners on all
     * sides.
     */
    private fun applyShape(view: View?, context: Context) {
        try {
            val alphaColorDrawable = GradientDrawable()
            alphaColorDrawable.shape = GradientDrawable.RECTANGLE // 矩形形状
            alphaColorDrawable.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.C_1AB3B3B3
                )
            )
            val radius = UIUtil.dip2pxFromDensity(8)
            alphaColorDrawable.cornerRadius = radius.toFloat()
            view?.background = alphaColorDrawable
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    private fun setLimitCountText(count: Int) {
        try {
            // An unlimited count is shown as 1, so switching to limited mode starts from a count
            // of 1 rather than from Int.MAX_VALUE.
            if (count >= Int.MAX_VALUE) {
                limitNum?.setText("1")
            } else {
                limitNum?.setText(count.toString())
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    /**
     * Selects the unlimited segment. The selected segment gets the two-colour left-to-right
     * gradient, bold white text and rounded left corners. The other segment gets the flat fill and
     * rounded right corners, so together they form one pill shape.
     */
    private fun noLimit() {
        try {
            selectLimit = false
            // Hides the count field without clearing it, so switching back to limited mode shows
            // the earlier value.
            limitNumLayout?.visibility = View.GONE
            noLimitTv?.setTextColor(resources.getColor(R.color.white))
            noLimitTv?.setTypeface(null, Typeface.BOLD)
            limit?.setTypeface(null, Typeface.NORMAL)
            limit?.setTextColor(resources.getColor(R.color.C_666666))
            val noLimitColors = intArrayOf(
                Color.parseColor("#3CCFFD"),
                Color.parseColor("#5A9FFF")
            )
            val noLimitGradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                noLimitColors
            )
            noLimitGradientDrawable.shape = GradientDrawable.RECTANGLE // 矩形形状
            // cornerRadii takes x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the left corners are rounded here.
            noLimitGradientDrawable.cornerRadii = floatArrayOf(
                UIUtil.dip2pxFromDensity(8).toFloat(),
                UIUtil.dip2pxFromDensity(8).toFloat(),
                0f, 0f, 0f, 0f,
                UIUtil.dip2pxFromDensity(8).toFloat(),
                UIUtil.dip2pxFromDensity(8).toFloat()
            )

            noLimitTv?.background = noLimitGradientDrawable


            val alphaColorDrawable = GradientDrawable()
            alphaColorDrawable.shape = GradientDrawable.RECTANGLE // 矩形形状
            alphaColorDrawable.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.C_1AB3B3B3
                )
            )
            val radius = UIUtil.dip2pxFromDensity(8)
            // Rounds only the top-right and bottom-right corners of the limited segment.
            alphaColorDrawable.cornerRadii = floatArrayOf(
                0f, 0f,
                UIUtil.dip2pxFromDensity(8).toFloat(),
                UIUtil.dip2pxFromDensity(8).toFloat(), radius.toFloat(), radius.toFloat(),
                0f, 0f
            )
            limit?.background = alphaColorDrawable
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Mirror of noLimit: the limited segment gets the gradient and rounded right corners, the
     * unlimited segment gets the flat fill and rounded left corners, and the count field is shown.
     */
    private fun limit() {
        try {
            selectLimit = true
            limitNumLayout?.visibility = View.VISIBLE
            noLimitTv?.setTextColor(resources.getColor(R.color.C_666666))
            limit?.setTextColor(resources.getColor(R.color.white))
            val noLimitColors = intArrayOf(
                Color.parseColor("#3CCFFD"),
                Color.parseColor("#5A9FFF")
            )
            val noLimitGradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                noLimitColors
            )
            noLimitGradientDrawable.shape = GradientDrawable.RECTANGLE // 矩形形状
            val radius = UIUtil.dip2pxFromDensity(8)
            // With radius as 8dp in pixels, the pairs round the top-right and bottom-right corners
            // and leave the left corners square.
            noLimitGradientDrawable.cornerRadii = floatArrayOf(
                0f, 0f,
                radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat(),
                0f, 0f
            )

            limit?.background = noLimitGradientDrawable
            noLimitTv?.setTypeface(null, Typeface.NORMAL)
            limit?.setTypeface(null, Typeface.BOLD)

            val alphaColorDrawable = GradientDrawable()
            alphaColorDrawable.shape = GradientDrawable.RECTANGLE // 矩形形状
            alphaColorDrawable.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.C_1AB3B3B3
                )
            )
            alphaColorDrawable.cornerRadii = floatArrayOf(
                radius.toFloat(), radius.toFloat(),
                0f, 0f, 0f, 0f,
                radius.toFloat(), radius.toFloat()
            )
            noLimitTv?.background = alphaColorDrawable
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 是否有自动点击的内容
     * true 无
     * false 有
     */

    private fun isAutoClickIsEmpty(): Boolean {
        // Reads the shared list in AccessibilityManager each time, so the answer reflects the list
        // at the moment showUI is called.
        return AccessibilityManager.allAutoCLickViewList.isEmpty()
    }

    /**
     * Nothing in init calls this method, so until a caller does, both layouts keep the visibility
     * set in the layout XML. If the list is empty, only the empty-state layout is shown; otherwise
     * only the form is shown.
     */
    fun showUI() {
        try {
            if (isAutoClickIsEmpty()) {
                setEmptyLayout()
                return
            }
            hideEmptyLayout()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * Shows the empty state and hides the whole form, including the name, count and interval
     * fields.
     */
    private fun setEmptyLayout() {
        try {
            emptyLayout?.visibility = View.VISIBLE
            contentLayout?.visibility = View.GONE

        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    /**
     * Reverse of setEmptyLayout: shows the form and hides the empty state.
     */
    private fun hideEmptyLayout() {
        try {
            contentLayout?.visibility = View.VISIBLE
            emptyLayout?.visibility = View.GONE

        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
