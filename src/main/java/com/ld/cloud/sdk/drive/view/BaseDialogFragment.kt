/*
 * Base dialog fragment that makes showing and dismissing tolerate saved state and routes most
 * failures to MethodExceptionHandler instead of throwing. Callers show it through show(manager),
 * which uses the class's simple name as the tag and skips the call while the dialog is already
 * showing. showAllowingStateLoss then sets DialogFragment's private mDismissed and mShownByMe
 * flags by reflection and commits an add transaction that permits state loss. Subscriptions
 * registered through addDisposable are kept in one CompositeDisposable and cleared in onDestroy.
 * Subclasses opt into a full-screen, transparent window by overriding isFullDialog, which
 * onViewCreated reads.
 */
package com.ld.cloud.sdk.drive.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ld.cloud.sdk.base.util.LDLog
import com.ld.phonestore.network.method.MethodExceptionHandler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

open class BaseDialogFragment : DialogFragment() {

    /**
     * Created on first use; clear() in onDestroy disposes every subscription held at that point.
     */
    private val mCompositeDisposable by lazy { CompositeDisposable() }

    open fun addDisposable(disposable: Disposable?) {
        try{
            // A null disposable is ignored rather than added.
            if (disposable != null) mCompositeDisposable.add(disposable)
        } catch (e: Throwable){MethodExceptionHandler.handleException(e)}
    }

    open fun dismissSafely() {
        try {
            if(isShowing()){
                // A null context makes this cast throw; the outer catch hands that to
                // MethodExceptionHandler, so nothing is dismissed.
                val context = this.context as ContextWrapper
                // Looks at the context itself and then one level of baseContext; a wrapper nested
                // deeper yields null here and takes the unconditional branch.
                val contextActivity = context as? Activity ?: context.baseContext as? Activity
                // Dismissal is skipped while the host activity is finishing or destroyed; a
                // context that is neither an Activity nor wraps one is dismissed unconditionally.
                if (contextActivity != null) {
                    if (!contextActivity.isFinishing && !contextActivity.isDestroyed) {
                        dismissAllowingStateLoss()
                    }
                } else {
                    dismissAllowingStateLoss()
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
        return
    }

    protected fun hideSoftInput(activity: Activity?) {
        try {
            // runCatching swallows any failure silently. A null activity, or one with no focused
            // view, makes this a no-op. HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED
            // open.
            runCatching {
                ((activity?.getSystemService(Context.INPUT_METHOD_SERVICE)) as? InputMethodManager)?.hideSoftInputFromWindow(
                    activity?.currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        } catch (e: Throwable){MethodExceptionHandler.handleException(e)}
    }


    open fun isFullDialog(): Boolean {
        return false
    }

    fun isShowing(): Boolean {
        // The dialog is null before it is created and after it is torn down; both count as not
        // showing.
        return if (dialog == null) {
            false
        } else dialog!!.isShowing
    }

    override fun onDestroy() {
        try{
            super.onDestroy()
            // Runs after super.onDestroy, so subscriptions added during the fragment's own destroy
            // handling are also disposed.
            mCompositeDisposable.clear()
        } catch (e: Throwable){MethodExceptionHandler.handleException(e)}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            if (isFullDialog()) {
                val dialog = dialog
                if (dialog != null) {
                    val window = dialog.window
                    if (window != null) {
                        // MATCH_PARENT in both directions combined with a transparent background
                        // makes the layout fill the screen, while FLAG_DIM_BEHIND keeps the
                        // content underneath dimmed.
                        window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                        window.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
                        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                        window.setBackgroundDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                android.R.color.transparent
                            )
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }
    fun show(manager: FragmentManager) {
        try{
            // A subclass named, for example, ShareDialog gets the tag "ShareDialog"; an anonymous
            // subclass has no simple name and passes a null tag.
            show(manager, this::class.simpleName)
        } catch (e: Throwable){MethodExceptionHandler.handleException(e)}
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            try {
                // Prevents a second add transaction while this instance's dialog is already
                // visible.
                if (!isShowing()) {
                    showAllowingStateLoss(manager, tag)
                }
            } catch (e: Exception) {
                // Exceptions are logged here and go no further; only Errors reach
                // MethodExceptionHandler through the outer catch.
                LDLog.e(e.message)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    open fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        try{
            try {
                // Sets the same two flags DialogFragment.show sets before committing, so the
                // fragment counts as shown by itself and a later dismiss proceeds. If a field is
                // not found, the stack trace is printed and the transaction is still committed.
                val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
                dismissed.isAccessible = true
                dismissed[this] = false
                val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
                shownByMe.isAccessible = true
                shownByMe[this] = true
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // Unlike commit, this does not throw IllegalStateException when the host has already
            // saved its state.
            ft.commitAllowingStateLoss()
        } catch (e: Throwable){MethodExceptionHandler.handleException(e)}
    }


    protected fun showSoftInput(view: View?) {
        try {
            runCatching {
                val imm =
                    view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                // Focus is requested immediately; the keyboard request follows 100 ms later on the
                // view's queue.
                view?.requestFocus()
                view?.postDelayed({
                    try{
                        // Flags 0 request an ordinary, non-forced display of the keyboard.
                        imm?.showSoftInput(view, 0)
                    } catch (e: Throwable){MethodExceptionHandler.handleException(e)}
                }, 100)
            }
        } catch (e: Throwable){MethodExceptionHandler.handleException(e)}
    }
}
