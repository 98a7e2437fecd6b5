// Stand-in for StateLayout (com.drake.statelayout, liangjingkanji/StateLayout): a FrameLayout that shows one of
// its states: the content (the child views of the layout XML), or an empty / error / loading layout inflated on
// demand from its own layout id or StateConfig's default.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentViews = ArrayList<View>()
    private val stateViews = HashMap<Status, View>()
    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onError: (View.(Any?) -> Unit)? = null
    private var onLoading: (View.(Any?) -> Unit)? = null
    private var onContent: (View.(Any?) -> Unit)? = null

    /** The state shown now. */
    var status: Status = Status.CONTENT
        private set

    @LayoutRes
    var emptyLayout: Int = View.NO_ID
        get() = if (field == View.NO_ID) StateConfig.emptyLayout else field
        set(value) {
            if (field != value) {
                removeStateView(Status.EMPTY)
                field = value
            }
        }

    @LayoutRes
    var errorLayout: Int = View.NO_ID
        get() = if (field == View.NO_ID) StateConfig.errorLayout else field
        set(value) {
            if (field != value) {
                removeStateView(Status.ERROR)
                field = value
            }
        }

    @LayoutRes
    var loadingLayout: Int = View.NO_ID
        get() = if (field == View.NO_ID) StateConfig.loadingLayout else field
        set(value) {
            if (field != value) {
                removeStateView(Status.LOADING)
                field = value
            }
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) contentViews.add(getChildAt(i))
    }

    fun onEmpty(block: View.(tag: Any?) -> Unit): StateLayout {
        onEmpty = block
        return this
    }

    fun onError(block: View.(tag: Any?) -> Unit): StateLayout {
        onError = block
        return this
    }

    fun onLoading(block: View.(tag: Any?) -> Unit): StateLayout {
        onLoading = block
        return this
    }

    fun onContent(block: View.(tag: Any?) -> Unit): StateLayout {
        onContent = block
        return this
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) {
        show(Status.EMPTY, tag)
    }

    @JvmOverloads
    fun showError(tag: Any? = null) {
        show(Status.ERROR, tag)
    }

    @JvmOverloads
    fun showLoading(tag: Any? = null) {
        show(Status.LOADING, tag)
    }

    @JvmOverloads
    fun showContent(tag: Any? = null) {
        show(Status.CONTENT, tag)
    }

    private fun removeStateView(status: Status) {
        stateViews.remove(status)?.let { removeView(it) }
    }

    private fun show(status: Status, tag: Any?) {
        if (contentViews.isEmpty()) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (!stateViews.containsValue(child)) contentViews.add(child)
            }
        }
        this.status = status
        if (status == Status.CONTENT) {
            stateViews.values.forEach { it.visibility = View.GONE }
            contentViews.forEach { it.visibility = View.VISIBLE }
            onContent?.invoke(this, tag)
            return
        }
        val view = stateView(status) ?: return
        contentViews.forEach { it.visibility = View.GONE }
        stateViews.values.forEach { it.visibility = if (it === view) View.VISIBLE else View.GONE }
        val block = when (status) {
            Status.EMPTY -> onEmpty ?: StateConfig.onEmpty
            Status.ERROR -> onError ?: StateConfig.onError
            Status.LOADING -> onLoading ?: StateConfig.onLoading
            Status.CONTENT -> null
        }
        block?.invoke(view, tag)
    }

    private fun stateView(status: Status): View? {
        stateViews[status]?.let { return it }
        val layout = when (status) {
            Status.EMPTY -> emptyLayout
            Status.ERROR -> errorLayout
            Status.LOADING -> loadingLayout
            Status.CONTENT -> View.NO_ID
        }
        if (layout == View.NO_ID) return null
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        addView(view)
        stateViews[status] = view
        return view
    }
}
