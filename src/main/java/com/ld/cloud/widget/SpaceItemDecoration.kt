package com.ld.cloud.widget

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between list items, in dp: [horizontal] between neighbouring columns (or items of a
 * horizontal list) and [vertical] between rows. No gap is added at the outer edges; in a grid the
 * column gaps are shared out so every cell keeps the same width.
 */
class SpaceItemDecoration(private val horizontal: Float, private val vertical: Float) : RecyclerView.ItemDecoration() {

    private fun px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val h = px(horizontal)
        val v = px(vertical)
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                val spanCount = lm.spanCount
                val column = lm.spanSizeLookup.getSpanIndex(position, spanCount)
                outRect.left = column * h / spanCount
                outRect.right = h - (column + 1) * h / spanCount
                if (lm.spanSizeLookup.getSpanGroupIndex(position, spanCount) > 0) outRect.top = v
            }
            is LinearLayoutManager -> {
                if (position > 0) {
                    if (lm.orientation == RecyclerView.HORIZONTAL) outRect.left = h else outRect.top = v
                }
            }
            else -> {
                outRect.right = h
                outRect.bottom = v
            }
        }
    }
}
