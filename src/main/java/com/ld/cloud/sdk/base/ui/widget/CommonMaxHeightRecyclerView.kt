/*
 * RecyclerView that caps its measured height at a pixel size read from the common_max_rv_height
 * XML attribute. The constructor reads the attribute once into maxHeight. onMeasure then swaps the
 * parent's height spec for an AT_MOST spec of that size when it is positive, and measures normally
 * otherwise. Errors in either step go to MethodExceptionHandler.
 */
package com.ld.cloud.sdk.base.ui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.ld.cloud.R
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 可以设置最大高度的RecyclerView
 */
class CommonMaxHeightRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Cap in pixels; 0 means no cap and is kept when the attribute or the AttributeSet is absent.
     */
    private var maxHeight = 0

    init {
        initAttrs(attrs, defStyleAttr)
    }

    /**
     * 初始化属性
     */
    private fun initAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        try {
            // Views created in code without an AttributeSet keep maxHeight at 0.
            attrs?.let {
                val ta = context.obtainStyledAttributes(
                    it,
                    R.styleable.CommonMaxHeightRecyclerView,
                    defStyleAttr,
                    0
                )
                maxHeight = ta.getDimensionPixelSize(
                    R.styleable.CommonMaxHeightRecyclerView_common_max_rv_height,
                    0
                )
                // The TypedArray must be recycled once its values have been read.
                ta.recycle()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 重新测量视图的高度
     * @param widthSpec Int
     * @param heightSpec Int
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        try {
            if (maxHeight > 0) {
                // The incoming spec is replaced outright. For example, maxHeight 600 under an
                // EXACTLY 900 parent spec lets the list measure at most 600, and shorter content
                // gives a shorter list.
                var realHeightSpec = heightSpec
                // 使用一个 MeasureSpec，测量模式有以下3种
                // MeasureSpec.AT_MOST：最大为指定大小
                // MeasureSpec.EXACTLY：精确的值
                // MeasureSpec.UNSPECIFIED：无限制
                if (maxHeight > 0) { // 最大高度大于0才需要改变
                    // 使用指定的测量模式和尺寸，创建一个 MeasureSpec
                    realHeightSpec =
                        MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                }
                // 快进到父类 onMeasure，根据具体的 LayoutManager 重新测量视图
                super.onMeasure(widthSpec, realHeightSpec)

            } else {
                super.onMeasure(widthSpec, heightSpec)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
