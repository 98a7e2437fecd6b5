package com.ld.architecture.ui.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Fragment that owns a state holder of the type it names (SH). mStates exists from onCreate on.
 */
abstract class BaseStateFragment<SH : StateHolder> : Fragment() {

    lateinit var mStates: SH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStates()
    }

    /**
     * True while the page can still be touched: added to a live activity, not being removed and
     * with its view created. Read as a property (isInState) or called (isInState()).
     */
    val isInState: Boolean
        @JvmName("inState") get() {
            val host = activity
            return isAdded && !isRemoving && !isDetached && view != null &&
                host != null && !host.isFinishing && !host.isDestroyed
        }

    fun isInState(): Boolean = isInState

    @Suppress("UNCHECKED_CAST")
    private fun initStates() {
        val cls = findTypeArgument(javaClass, StateHolder::class.java) ?: StateHolder::class.java
        mStates = ViewModelProvider(this)[cls] as SH
    }
}
