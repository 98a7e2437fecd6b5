package com.ld.phonestore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Pull-down header at the top of a category: pulling down goes back to the previous category,
 * whose name it shows.
 */
class PreviousHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshHeader {

    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 13f
        setTextColor(0xFF999999.toInt())
    }
    private var previousName = ""

    init {
        val padding = (16 * resources.displayMetrics.density).toInt()
        addView(titleView, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT)
        })
        setPadding(0, padding, 0, padding)
    }

    fun setText(name: String) {
        previousName = name
        titleView.text = "下拉进入 $name"
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        titleView.text = when (newState) {
            RefreshState.ReleaseToRefresh -> "释放进入 $previousName"
            RefreshState.Refreshing, RefreshState.RefreshReleased -> "正在进入 $previousName"
            else -> "下拉进入 $previousName"
        }
    }
}
