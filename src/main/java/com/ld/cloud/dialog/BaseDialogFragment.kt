/*
 * Provides a DialogFragment base that subclasses extend for a lazily created loading dialog, an
 * RxJava disposable bag, soft-keyboard helpers, optional full-screen sizing, and show and dismiss
 * paths that tolerate a saved fragment state. show(manager) feeds show(manager, tag), which skips
 * the call while the dialog is visible and otherwise runs showAllowingStateLoss; dismissSafely is
 * the matching close path. onDestroy ties the shared state together: it clears every tracked
 * disposable and drops the loading dialog. Almost every method sends failures to
 * MethodExceptionHandler instead of letting them propagate.
 */
package com.ld.cloud.dialog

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
import com.blankj.utilcode.util.LogUtils
import com.ld.cloud.sdk.base.util.LoadingDialog
import com.ld.phonestore.network.method.MethodExceptionHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseDialogFragment :DialogFragment(){

    /**
     * Created on first use, so a fragment that never adds a disposable only allocates it when
     * onDestroy clears it.
     */
    private val mCompositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    private var loadingDialog: LoadingDialog? = null

    fun showLoadingDialog(){
        try {
            // Reuses the existing instance, so repeated calls show one dialog and register the
            // dismiss listener once; it can be cancelled by back press but not by touching
            // outside.
            loadingDialog = loadingDialog?: LoadingDialog(requireContext()).apply {
                setCancelable(true)
                setCanceledOnTouchOutside(false)
                setOnDismissListener {
                    try {
                        // Stops the loading animation whenever the dialog closes, whether it was
                        // cancelled or dismissed.
                        loadingDialog?.stopAnimation()
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
            loadingDialog?.show()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun isShowLoading():Boolean{
        // False when no loading dialog has been created yet.
        return loadingDialog?.isShowing?:false
    }

    fun cancelLoadingDialog() {
        try {
            // Does nothing when the dialog is missing or already hidden.
            if (loadingDialog != null && isShowLoading()) {
                loadingDialog!!.dismissSafely()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            // clear disposes every tracked subscription but leaves the container usable, unlike
            // dispose, after which any later add would be disposed immediately.
            mCompositeDisposable.clear()
            loadingDialog?.dismiss()
            // Nulling the field makes a later showLoadingDialog build a new dialog instead of
            // reusing this one.
            loadingDialog = null
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
    open fun addDisposable(disposable: Disposable?) {
        // A null disposable is ignored.
        disposable?.let {
            try {
                mCompositeDisposable.add(it)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    protected fun showSoftInput(view: View?) {
        runCatching {
            val manager = view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // Focus is requested now and the keyboard is asked for 100 ms later on the view's
            // message queue; a null view turns every step into a no-op, and runCatching drops any
            // setup failure.
            view?.requestFocus()
            view?.postDelayed({
                try {
                    manager?.showSoftInput(view, 0)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }, 100L)
        }
    }

    protected fun hideSoftInput(activity: Activity?) {
        runCatching {
            val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // Hides the keyboard from whichever view in the activity holds focus; HIDE_NOT_ALWAYS
            // leaves a keyboard that was shown with SHOW_FORCED open.
            manager?.hideSoftInputFromWindow(
                activity?.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Subclasses return true to get the match-parent, dimmed, transparent-background window
     * applied in onViewCreated.
     */
    open fun isFullDialog() :Boolean{
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            if (isFullDialog()) {
                // No window exists when the fragment has no dialog, in which case the sizing is
                // skipped.
                val window = dialog?.window
                if (window != null) {
                    window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                    window.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    window.setBackgroundDrawable(
                        ContextCompat.getDrawable(requireContext(), android.R.color.transparent)
                    )
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * False before the dialog is created or after it has been released.
     */
    fun isShowing() :Boolean{
        return if (dialog == null){
            false
        }else{
            dialog!!.isShowing
        }
    }



    open fun dismissSafely() {
        try {
            // Only a visible dialog is dismissed; a hidden or missing one is left alone.
            if (isShowing()) {
                // The context is used if it is an Activity, else it is read as a ContextWrapper. A finishing or destroyed Activity is
                // not dismissed. Any other base context is dismissed directly. A context that is
                // not a ContextWrapper throws here, goes to handleException, and nothing is
                // dismissed.
                val  baseContext = context as? Activity ?: (context as ContextWrapper?)?.baseContext
                if (baseContext is Activity) {
                    if (!baseContext.isFinishing && !baseContext.isDestroyed) {
                        // dismissAllowingStateLoss avoids the exception a plain dismiss can raise
                        // after the host state is saved.
                        dismissAllowingStateLoss()
                    }
                } else {
                    dismissAllowingStateLoss()
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 通过反射标记为已显示, 再以 commitAllowingStateLoss 提交添加事务
     */
    open fun showAllowingStateLoss(manager: FragmentManager,tag: String?) {
        try {
            try {
                // The field names are DialogFragment internals; if either is absent, the stack
                // trace is printed and the add transaction below still commits.
                DialogFragment::class.java.getDeclaredField("mDismissed").apply {
                    isAccessible = true
                    set(this@BaseDialogFragment,false)
                }
                DialogFragment::class.java.getDeclaredField("mShownByMe").apply {
                    isAccessible = true
                    set(this@BaseDialogFragment,true)
                }

            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            manager.beginTransaction().apply {
                add(this@BaseDialogFragment, tag)
                // commitAllowingStateLoss lets the add go through even after the host saved its
                // state, where commit would throw.
                commitAllowingStateLoss()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * fragment class name作为tag
     */
    fun show(manager: FragmentManager) {
        try {
            // For a subclass declared as class FooDialog the tag is "FooDialog"; an anonymous
            // subclass has no simple name, so the tag is null.
            show(manager,this::class.simpleName)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    override fun show(manager: FragmentManager, tag:String?) {
        try {
            try {
                // A second call while the dialog is visible adds no second fragment; Exceptions
                // are only logged, while Errors reach handleException.
                if (!isShowing()) {
                    showAllowingStateLoss(manager, tag)
                }
            }catch (e:Exception){
                LogUtils.e(e.message)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
