package com.ld.phonestore.widget.tag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Lays tags out in rows that wrap. One tag is chosen at a time (a tap moves the choice and tells
 * the adapter). With a "more" layout bound, the tags are folded to [foldLines] rows and the more
 * view unfolds them (and a bound "fold" view folds them again).
 */
class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    private var adapter: TagAdapter<Any?>? = null
    private var moreResId = 0
    private var foldResId = 0
    private var folded = true
    private var selected = -1
    var foldLines = 2
    private val spacing = (8 * resources.displayMetrics.density).toInt()
    private var moreView: View? = null
    private var foldView: View? = null

    fun bindMoreResId(layoutId: Int) {
        moreResId = layoutId
    }

    fun bindFoldResId(layoutId: Int) {
        foldResId = layoutId
    }

    /** Shows the adapter's tags; selectFirst chooses the first tag at once. */
    @Suppress("UNCHECKED_CAST")
    fun setAdapter(tagAdapter: TagAdapter<*>, selectFirst: Boolean) {
        adapter = tagAdapter as TagAdapter<Any?>
        selected = -1
        removeAllViews()
        for (i in 0 until tagAdapter.count) {
            val view = tagAdapter.getView(this, i, tagAdapter.getItem(i))
            view.setOnClickListener { select(i) }
            addView(view)
            tagAdapter.unSelected(i, view)
        }
        moreView = if (moreResId != 0) inflateExtra(moreResId) { folded = false; requestLayout() } else null
        foldView = if (foldResId != 0) inflateExtra(foldResId) { folded = true; requestLayout() } else null
        if (selectFirst && tagAdapter.count > 0) select(0)
        requestLayout()
    }

    private fun inflateExtra(layoutId: Int, onClick: () -> Unit): View =
        LayoutInflater.from(context).inflate(layoutId, this, false).also {
            it.setOnClickListener { onClick() }
            addView(it)
        }

    private fun select(position: Int) {
        val a = adapter ?: return
        if (position == selected) return
        if (selected >= 0) a.unSelected(selected, getChildAt(selected))
        selected = position
        a.onSelected(position, getChildAt(position))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        for (i in 0 until childCount) measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec)
        val height = layoutTags(width, apply = false)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutTags(r - l - paddingLeft - paddingRight, apply = true)
    }

    /** Places the tags row by row; returns the height used. */
    private fun layoutTags(width: Int, apply: Boolean): Int {
        val count = adapter?.count ?: 0
        val foldable = moreView != null
        var x = 0
        var y = 0
        var rowHeight = 0
        var row = 1
        var hidden = false
        val extras = listOfNotNull(moreView, foldView)
        extras.forEach { it.visibility = GONE }
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (x > 0 && x + child.measuredWidth > width) {
                row++
                x = 0
                y += rowHeight + spacing
                rowHeight = 0
            }
            if (foldable && folded && row > foldLines) {
                hidden = true
                child.visibility = GONE
                continue
            }
            child.visibility = VISIBLE
            if (apply) child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth + spacing
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        val extra = when {
            hidden -> moreView
            foldable && !folded -> foldView
            else -> null
        }
        if (extra != null) {
            extra.visibility = VISIBLE
            if (x > 0 && x + extra.measuredWidth > width) {
                x = 0
                y += rowHeight + spacing
                rowHeight = 0
            }
            if (apply) extra.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + extra.measuredWidth, paddingTop + y + extra.measuredHeight)
            rowHeight = maxOf(rowHeight, extra.measuredHeight)
        }
        return y + rowHeight
    }
}
