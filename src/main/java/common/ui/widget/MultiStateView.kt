package common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Shows one of four states: content (0), loading (1), empty (2) or error (3). Views registered
 * with setViewForState show for their state; every other child is the content.
 */
class MultiStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val stateViews = HashMap<Int, View>()

    var viewState: Int = VIEW_STATE_CONTENT
        set(value) {
            field = value
            applyState()
        }

    fun setViewForState(view: View, state: Int) {
        stateViews[state]?.let { removeView(it) }
        stateViews[state] = view
        if (view.parent == null) addView(view)
        applyState()
    }

    fun getView(state: Int): View? = stateViews[state]

    private fun applyState() {
        val stateView = stateViews[viewState]
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val registered = stateViews.containsValue(child)
            child.visibility = when {
                registered -> if (child === stateView) View.VISIBLE else View.GONE
                viewState == VIEW_STATE_CONTENT || stateView == null -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    companion object {
        const val VIEW_STATE_CONTENT = 0
        const val VIEW_STATE_LOADING = 1
        const val VIEW_STATE_EMPTY = 2
        const val VIEW_STATE_ERROR = 3
    }
}
