/*
 * A text view that works as a countdown button. startCountDown disables the view and starts a
 * CountDownTimer that ticks once per second for `time` milliseconds, showing the remaining whole
 * seconds on each tick. When the timer finishes it calls reset, which re-enables the view, shows
 * the common_again_get string and cancels the timer. Detaching the view from the window also
 * cancels the timer.
 */
package com.ld.cloud.widget

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ld.cloud.R
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.jvm.JvmOverloads

/**
 * 倒计时
 */
class CommonCountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Holds the most recent timer made by startCountDown, so that reset and onDetachedFromWindow
     * can cancel it.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Total countdown length in milliseconds. The default of 60 * 1000 makes the first tick show
     * about 59s or 60s.
     */
    private var time = 60 * 1000
    private var countColor = Color.BLACK

    init {
        // 自定义属性
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CommonCountDownTextView)
        // Falls back to 60 * 1000 when the layout does not set count_time.
        time = typedArray.getInt(R.styleable.CommonCountDownTextView_count_time, 60 * 1000)
        countColor =
            typedArray.getColor(R.styleable.CommonCountDownTextView_count_color, Color.BLACK)
        typedArray.recycle()
    }

    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
            mCountDownTimer?.cancel()
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    fun reset() {
        try {
            isEnabled = true
            // If sApplication is null, the !! throws and the catch hands the error to
            // MethodExceptionHandler.
            text = LibApplicationUtils.sApplication!!.resources.getString(R.string.common_again_get)
            mCountDownTimer?.cancel()
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    fun startCountDown(): CountDownTimer? {
        isEnabled = false
        mCountDownTimer = object : CountDownTimer(time.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                try {
                    // Integer division drops the fraction, so 59500 ms remaining shows as "59s".
                    text = "${millisUntilFinished / 1000}s"
                } catch (throwable: Throwable) {
                    MethodExceptionHandler.handleException(throwable)
                }
            }

            override fun onFinish() {
                try {
                    // reset re-enables the view and restores the retry text once the full time has
                    // elapsed.
                    reset()
                } catch (throwable: Throwable) {
                    MethodExceptionHandler.handleException(throwable)
                }
            }
        }
        mCountDownTimer?.start()
        // Returns the started timer so the caller can also cancel it.
        return mCountDownTimer
    }
}
