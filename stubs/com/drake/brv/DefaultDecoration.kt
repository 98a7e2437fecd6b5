// Stand-in for BRV (com.drake.brv): DefaultDecoration, the item divider that BRV's divider{} installs.
// Draws a drawable (or color) of a given size between items, with start/end margins.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null
    private var size = 1
    private var marginStart = 0
    private var marginEnd = 0

    /** Draw divider lines at the list's start and end too. */
    var startVisible = false
    var endVisible = false

    fun setDrawable(@DrawableRes drawableRes: Int) {
        val drawable = ContextCompat.getDrawable(context, drawableRes)
            ?: throw IllegalArgumentException("Drawable cannot be find")
        divider = drawable
        if (drawable.intrinsicHeight > 0) size = drawable.intrinsicHeight
    }

    fun setDrawable(drawable: Drawable) {
        divider = drawable
        if (drawable.intrinsicHeight > 0) size = drawable.intrinsicHeight
    }

    fun setColor(@ColorInt color: Int) {
        divider = ColorDrawable(color)
    }

    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) (width * context.resources.displayMetrics.density).roundToInt() else width
    }

    fun setMargin(start: Int = 0, end: Int = 0, dp: Boolean = false) {
        val density = context.resources.displayMetrics.density
        marginStart = if (dp) (start * density).roundToInt() else start
        marginEnd = if (dp) (end * density).roundToInt() else end
    }

    private fun isVertical(parent: RecyclerView): Boolean {
        val lm = parent.layoutManager
        return lm !is LinearLayoutManager || lm.orientation == RecyclerView.VERTICAL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val last = position == count - 1
        if (parent.layoutManager is GridLayoutManager) return
        val after = if (!last || endVisible) size else 0
        val before = if (position == 0 && startVisible) size else 0
        if (isVertical(parent)) outRect.set(0, before, 0, after) else outRect.set(before, 0, after, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        if (parent.layoutManager is GridLayoutManager) return
        val count = parent.adapter?.itemCount ?: 0
        val vertical = isVertical(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (position == count - 1 && !endVisible) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (vertical) {
                val top = child.bottom + params.bottomMargin + child.translationY.roundToInt()
                drawable.setBounds(parent.paddingLeft + marginStart, top, parent.width - parent.paddingRight - marginEnd, top + size)
            } else {
                val left = child.right + params.rightMargin + child.translationX.roundToInt()
                drawable.setBounds(left, parent.paddingTop + marginStart, left + size, parent.height - parent.paddingBottom - marginEnd)
            }
            drawable.draw(canvas)
        }
    }
}
