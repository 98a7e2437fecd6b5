/*
 * Supports data binding in BaseQuickAdapter items and adds a scroll-driven fade. getBindingView
 * inflates an item layout and stores its binding in the root view's tag, and getBinding later
 * reads that tag back and flushes pending bindings.
 */
package common.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ld.common.Core

fun <T> BaseQuickAdapter<*, *>.getBinding(itemView: View): T {
    // Throws if the tag was not set by getBindingView, since the cast is not nullable.
    val binding = itemView.getTag(R.id.BaseQuickAdapter_databinding_support) as ViewDataBinding
    binding.executePendingBindings()
    return binding as T
}

/**
 * 给Adapter提供的解决方案
 */
fun BaseQuickAdapter<*, *>.getBindingView(
    layoutResId: Int,
    parent: ViewGroup?,
    inflater: LayoutInflater
): View? {
    val binding = DataBindingUtil.inflate<ViewDataBinding>(
        inflater, layoutResId, parent, false
    )
    val view = binding?.root
    view?.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
    return view
}




/**
 * The default offset is 80dp in pixels, rounded half up, so a density of 2 gives 160.
 */
fun RecyclerView.scrollAlphaListener(view: View, offset: Int = (80 * Core.context.resources.displayMetrics.density + 0.5f).toInt()) {
    // The running sum of dy in pixels, kept by this listener across scroll events.
    var alpha = 0
    this.addOnScrollListener(object:RecyclerView.OnScrollListener(){

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // alpha is the total vertical scroll divided by offset. With an offset of 160,
            // scrolling down 80 pixels gives 0.5, and scrolling past 160 pixels gives values above
            // 1.
            alpha +=dy
            view.alpha=alpha * 1f / offset
        }
    })
}
