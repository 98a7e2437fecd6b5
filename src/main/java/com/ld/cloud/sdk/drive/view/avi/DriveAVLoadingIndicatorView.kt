package com.ld.cloud.sdk.drive.view.avi

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Loading indicator of the cloud-disk loading dialog: three dots that grow and shrink in turn.
 * show()/hide() start and stop it.
 */
class DriveAVLoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var phase = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 750
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            phase = it.animatedValue as Float
            invalidate()
        }
    }

    fun setIndicatorColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun show() {
        visibility = VISIBLE
        if (!animator.isStarted) animator.start()
    }

    fun hide() {
        animator.cancel()
        visibility = GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((60 * d).toInt(), widthMeasureSpec),
            resolveSize((20 * d).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val spacing = width / 3f
        val maxRadius = minOf(spacing, height.toFloat()) / 2f * 0.8f
        for (i in 0 until 3) {
            val p = (phase + i / 3f) % 1f
            val scale = 0.4f + 0.6f * (1 - kotlin.math.abs(p * 2 - 1))
            canvas.drawCircle(spacing * i + spacing / 2, height / 2f, maxRadius * scale, paint)
        }
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
