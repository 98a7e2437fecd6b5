/*
 * A ConstraintLayout that reports visibility changes to one registered IVisibleStateListener.
 * setVisibility first applies the value through the superclass, then calls visible, inVisible or
 * gone to match the new value. The listener is called on every setVisibility call, even when the
 * value has not changed. With no listener set, the layout behaves like a plain ConstraintLayout.
 */
package com.ld.cloud.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.jvm.JvmOverloads

class StateConstraintLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    interface IVisibleStateListener{
        fun visible()
        fun inVisible()
        fun gone()
    }
    /**
     * Only one listener is held, and each setStateListener call replaces the previous one.
     */
    private var listener: IVisibleStateListener? = null

    fun setStateListener(listener: IVisibleStateListener) {
        try {
            this.listener = listener
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    override fun setVisibility(visibility: Int) {
        try {
            // The superclass runs first, so the listener sees the view already in its new state.
            super.setVisibility(visibility)
            when (visibility) {
                VISIBLE -> {
                    listener?.visible()
                }
                INVISIBLE -> {
                    listener?.inVisible()
                }
                GONE -> {
                    listener?.gone()
                }
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

}
