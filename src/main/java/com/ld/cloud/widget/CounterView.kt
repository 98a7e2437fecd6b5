/*
 * A horizontal quantity stepper built entirely in code, made of a minus button, a numeric
 * REditText and a plus button. Each button is an RFrameLayout whose selected flag switches its
 * background between the normal and selected colors. Button clicks go through changeNum, and every
 * text change, typed or set in code, goes through a TextWatcher. The watcher clamps the value
 * against max, calls checkState to update the button states and reports the text to
 * NumCallbackListener. setMax, setNum and setUseEnable let outside code change the limit, the
 * value and whether the field is enabled.
 */
package com.ld.cloud.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.utils.KeyBoardUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RFrameLayout
import net.lucode.hackware.gamemodel.magicindicator.buildins.UIUtil
import kotlin.jvm.JvmOverloads

/**
 * 计数器
 */
open class CounterView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Upper bound for the count. Text above it is replaced with max, and the plus button stops
     * here.
     */
    private var max = SIZE//最大值
    /**
     * The number field, kept so that setNum and setUseEnable can reach it after initView.
     */
    private var mCountView: REditText? = null
    /**
     * The plus button. checkState and setMax toggle its selected state to show whether the value
     * can still grow.
     */
    private var mAddView: RFrameLayout? = null
    private var mNumCallbackListener: NumCallbackListener? = null

    init {
        max = SIZE
        init()
        initView()
    }

    /**
     * Converts dp to pixels using the display density. At density 2.0, dp2px(28) returns 56f,
     * which toInt turns into a 56-pixel layout size.
     */
    private fun dp2px(dp: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        )
    }

    private fun init() {
        try {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    private fun initView() {
        try {
            max = SIZE
            // Horizontal 12x2 dp bar centered in reduceView, forming the minus sign.
            val tempView = RFrameLayout(context)
            val leftTempViewHelper = tempView.helper
            leftTempViewHelper.setCornerRadius(dp2px(4))
            leftTempViewHelper.setBackgroundColorNormal(Color.parseColor("#B3B3B3"))
            leftTempViewHelper.setBackgroundColorSelected(Color.parseColor("#B3000000"))
            val leftParams = FrameLayout.LayoutParams(
                dp2px(12).toInt(),
                dp2px(2).toInt()
            )
            leftParams.gravity = Gravity.CENTER
            tempView.layoutParams = leftParams

            // Horizontal bar of the plus sign. It is selected from the start, as is the vertical
            // bar below.
            val rightTempView = RFrameLayout(context)
            val rightTempViewHelper = rightTempView.helper
            rightTempViewHelper.setCornerRadius(dp2px(4))
            rightTempViewHelper.setBackgroundColorNormal(Color.parseColor("#B3B3B3"))
            rightTempViewHelper.setBackgroundColorSelected(Color.parseColor("#B3000000"))
            val rightParams = FrameLayout.LayoutParams(
                dp2px(12).toInt(),
                dp2px(2).toInt()
            )
            rightParams.gravity = Gravity.CENTER
            rightTempView.layoutParams = rightParams
            rightTempView.isSelected = true

            // Vertical 2x12 dp bar. Centered over rightTempView, it completes the plus sign.
            val temListView = RFrameLayout(context)
            val temListViewHelper = temListView.helper
            temListViewHelper.setCornerRadius(dp2px(4))
            temListViewHelper.setBackgroundColorNormal(Color.parseColor("#B3B3B3"))
            temListViewHelper.setBackgroundColorSelected(Color.parseColor("#B3000000"))
            val temListPrams = FrameLayout.LayoutParams(
                dp2px(2).toInt(),
                dp2px(12).toInt()
            )
            temListPrams.gravity = Gravity.CENTER
            temListView.layoutParams = temListPrams
            temListView.isSelected = true


            // 28x28 dp minus button. checkState receives it as tempView and sets it selected only
            // when the value can be lowered.
            val reduceView = RFrameLayout(context)
            val helper = reduceView.helper
            helper.setCornerRadius(dp2px(4))
            helper.setBackgroundColorNormal(Color.parseColor("#33B3B3B3"))
            helper.setBackgroundColorSelected(Color.parseColor("#FFE11F"))
            val leftLayoutParams = MarginLayoutParams(dp2px(28).toInt(), dp2px(28).toInt())
            reduceView.layoutParams = leftLayoutParams
            reduceView.addView(tempView)

            val addView = RFrameLayout(context)
            val temHelper = addView.helper
            temHelper.setCornerRadius(dp2px(4))
            temHelper.setBackgroundColorNormal(Color.parseColor("#33B3B3B3"))
            temHelper.setBackgroundColorSelected(Color.parseColor("#FFE11F"))
            val rightLayoutParams = MarginLayoutParams(dp2px(28).toInt(), dp2px(28).toInt())
            addView.layoutParams = rightLayoutParams
            addView.isSelected = true
            mAddView = addView
            addView.addView(rightTempView)
            mAddView!!.addView(temListView)


            // 60x28 dp number field with 4 dp side margins, a border, centered text and
            // number-class input.
            val middleTempView = REditText(context)
            val middleTempViewHelper = middleTempView.helper
            middleTempViewHelper.setBorderColorNormal(Color.parseColor("#33B3B3B3"))
            middleTempViewHelper.setCornerRadius(dp2px(4))
            middleTempViewHelper.setBorderWidthNormal(UIUtil.dip2px(middleTempView.context, 1.5))
            val middleLayoutParams = MarginLayoutParams(dp2px(60).toInt(), dp2px(28).toInt())
            middleLayoutParams.leftMargin = dp2px(4).toInt()
            middleLayoutParams.rightMargin = dp2px(4).toInt()
            middleTempView.layoutParams = middleLayoutParams
            middleTempView.gravity = Gravity.CENTER
            middleTempView.textSize = 16f
            middleTempView.setPadding(0, 0, 0, 0)
            middleTempView.setTextColor(Color.parseColor("#333333"))
            middleTempView.inputType = InputType.TYPE_CLASS_NUMBER
            middleTempView.clearFocus()
            mCountView = middleTempView

            // Children are added left to right: minus button, field, plus button.
            addView(reduceView)
            addView(middleTempView)
            addView(mAddView)
            middleTempView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // setText inside onTextChanged re-enters this watcher at once. This flag makes the
                // nested call skip the single-digit branch and go on to the max check.
                private var isReplacing = false

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    try {
                        try {
                            // Empty text skips clamping. checkState then returns early, and the
                            // listener receives an empty string.
                            if (!s.isNullOrEmpty()) {
                                // While the field is disabled nothing is clamped, so
                                // setUseEnable(false) can leave "0" in place.
                                if (middleTempView.isEnabled) {
                                    // A typed or set "0" becomes "1", so an enabled field never
                                    // rests at zero.
                                    if (s.toString() == "0") {
                                        middleTempView.setText("1")
                                        middleTempView.setSelection(1)
                                    } else if (s.toString() != "0" && max < 10 && !isReplacing) {
                                        isReplacing = true
                                        val last = s.last().toString()
                                        if (last == "0") {
                                            middleTempView.setText("1")
                                        } else {
                                            middleTempView.setText(last)
                                        }
                                        middleTempView.setSelection(1) //将光标移至文字末尾
                                        isReplacing = false
                                    } else if (s.toString().toInt() > max) { //判断输入的数量是否大于最大值
                                        middleTempView.setText(max.toString())
                                        middleTempView.setSelection(middleTempView.text?.length ?: 0) //将光标移至文字末尾
                                        ToastUtils.showToastShortGravity("此套餐每人仅可购买" + max + "台")
                                    }
                                }
                            }
                            // Runs after any replacement so the button states match the final
                            // text. Because nested passes also run it, one edit can reach the
                            // listener more than once.
                            checkState(middleTempView, this@CounterView, reduceView)
                            if (mNumCallbackListener != null) {
                                mNumCallbackListener!!.callback(middleTempView.text?.toString())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (throwable: Throwable) {
                        MethodExceptionHandler.handleException(throwable)
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            // The initial "0" passes through the watcher while the field is enabled and becomes
            // "1", so the stepper starts at 1 with the minus button unselected.
            middleTempView.setText("0")
            // Both buttons call changeNum with reduceView as the button whose state checkState
            // updates.
            mAddView!!.setOnClickListener {
                try {
                    changeNum(middleTempView, this@CounterView, reduceView, true)
                } catch (throwable: Throwable) {
                    MethodExceptionHandler.handleException(throwable)
                }
            }
            reduceView.setOnClickListener {
                try {
                    changeNum(middleTempView, this@CounterView, reduceView, false)
                } catch (throwable: Throwable) {
                    MethodExceptionHandler.handleException(throwable)
                }
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun changeNum(
        middleTempView: REditText,
        counterView: CounterView,
        tempView: RFrameLayout,
        isAdd: Boolean
    ) {
        try {
            // A disabled field ignores both buttons.
            if (!middleTempView.isEnabled) return
            try {
                //判断是否是空，空则初始化
                val text = middleTempView.text
                // On an empty field either button sets "1" instead of stepping.
                if (text == null || text.isEmpty()) {
                    middleTempView.setText("1")
                    middleTempView.setSelection(1)
                    return
                }
                // With max 3, pressing plus at 2 gives "3", and the setText also runs the watcher.
                // Pressing plus at max only shows the toast. Pressing minus stops at 1.
                var num = middleTempView.text.toString().toInt()
                if (isAdd && num < counterView.max) {
                    num++
                    middleTempView.setText(num.toString())
                } else if (isAdd && num == counterView.max) {
                    ToastUtils.showToastShortGravity("此套餐每人仅可购买" + counterView.max + "台")
                } else if (num > 1 && !isAdd) {
                    num--
                    middleTempView.setText(num.toString())
                }
                checkState(middleTempView, counterView, tempView)
                middleTempView.clearFocus()
                // Focus is cleared and the keyboard helper is called after each click.
                KeyBoardUtils.hideShowKeyboard(middleTempView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * Maps the value to button states: 0 turns both off; 1 turns minus off and plus on unless max
     * is 1; max turns plus off and minus on; any other value turns both on. Since 1 is matched
     * before max, a max of 1 is handled in the 1 branch.
     */
    private fun checkState(
        middleTempView: REditText,
        counterView: CounterView,
        tempView: RFrameLayout
    ) {
        try {
            val text = middleTempView.text
            // Empty text leaves the previous button states unchanged.
            if (text == null || text.isEmpty()) return
            val num = text.toString().toInt()
            when (num) {
                0 -> {
                    counterView.mAddView?.isSelected = false
                    tempView.isSelected = false
                }
                1 -> {
                    counterView.mAddView?.isSelected = counterView.max != 1
                    tempView.isSelected = false
                }
                counterView.max -> {
                    counterView.mAddView?.isSelected = false
                    tempView.isSelected = true
                }
                else -> {
                    counterView.mAddView?.isSelected = true
                    tempView.isSelected = true
                }
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * Disabling turns the plus button off and writes "0". Because the field is already disabled,
     * the watcher keeps the 0, and checkState turns both buttons off. Re-enabling does not change
     * the text.
     */
    fun setUseEnable(useEnable: Boolean) {
        try {
            if (useEnable) {
                mCountView?.isEnabled = true
            } else {
                mCountView?.isEnabled = false
                mAddView?.isSelected = false
                setNum(0)
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    fun setMax(max: Int) {
        try {
            // 0 falls back to SIZE (1000). Any other value, including a negative one, is stored as
            // given.
            this.max = if (max != 0) {
                max
            } else {
                SIZE
            }
            // The current text is not checked again here; the new limit applies on the next text
            // change or click.
            mAddView?.isSelected = this.max != 1
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * Writes through setText, so the watcher runs. While the field is enabled, 0 becomes 1 and
     * values above max are clamped before the listener is called.
     */
    fun setNum(num: Int) {
        try {
            mCountView?.let {
                it.setText(num.toString())
                it.clearFocus()
                KeyBoardUtils.hideShowKeyboard(it)
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    fun setOnNumCallbackListener(listener: NumCallbackListener) {
        try {
            mNumCallbackListener = listener
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    interface NumCallbackListener {
        /**
         * Receives the field text as a string, which can be empty.
         */
        fun callback(num: String?)
    }

    companion object {
        /**
         * Default max, used at construction and when setMax gets 0.
         */
        const val SIZE = 1000
        const val TAG = "CounterView"
    }
}
