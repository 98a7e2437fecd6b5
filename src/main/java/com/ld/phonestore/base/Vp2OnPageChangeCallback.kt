/*
 * Forwards ViewPager2 page events to a list of registered OnPageChangeCallback instances.
 * Callbacks are added with addOnPageChangeCallback or addAll and removed with
 * removeOnPageChangeCallback. Each of the three page events loops over the list in insertion
 * order. Adding or removing a callback while a loop is running raises
 * ConcurrentModificationException; this is wrapped in an IllegalStateException and, like any other
 * failure during dispatch, handed to MethodExceptionHandler.
 */
package com.ld.phonestore.base

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.ld.phonestore.network.method.MethodExceptionHandler

import java.util.ConcurrentModificationException

open class Vp2OnPageChangeCallback : OnPageChangeCallback() {
    /**
     * The list starts with room for three callbacks and the ArrayList grows beyond that.
     * Duplicates are kept, so a callback added twice receives every event twice.
     */
    private val mCallbacks: MutableList<OnPageChangeCallback> =
        ArrayList(
            CAPACITY
        )

    /**
     * Throws the wrapped exception, with the concurrent-modification error as its cause, into its
     * own catch, so the handler receives the IllegalStateException rather than the raw error.
     */
    private fun throwCallbackListModifiedWhileInUse(parent: ConcurrentModificationException) {
        try {
            throw IllegalStateException(
                "Adding and removing callbacks during dispatch to callbacks is not supported",
                parent
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    fun addAll(list: List<OnPageChangeCallback>) {
        try {
            mCallbacks.addAll(list)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    fun addOnPageChangeCallback(callback: OnPageChangeCallback) {
        try {
            mCallbacks.add(callback)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    override fun onPageScrollStateChanged(state: Int) {
        try {
            try {
                // If one callback throws, the outer catch ends the loop, and the callbacks after
                // it miss this event.
                for (callback in mCallbacks) {
                    callback.onPageScrollStateChanged(state)
                }
            } catch (e: ConcurrentModificationException) {
                throwCallbackListModifiedWhileInUse(e)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        try {
            try {
                for (callback in mCallbacks) {
                    callback.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }
            } catch (e: ConcurrentModificationException) {
                throwCallbackListModifiedWhileInUse(e)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    override fun onPageSelected(position: Int) {
        try {
            try {
                for (callback in mCallbacks) {
                    callback.onPageSelected(position)
                }
            } catch (e: ConcurrentModificationException) {
                throwCallbackListModifiedWhileInUse(e)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    fun removeOnPageChangeCallback(callback: OnPageChangeCallback) {
        try {
            // Removes only the first equal entry, so a callback that was added twice stays
            // registered once.
            mCallbacks.remove(callback)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    companion object {
        private const val CAPACITY = 3
    }
}
