/*
 * A base DialogFragment that shows and dismisses itself even after state has been saved, owns a
 * lazily built loading dialog, collects Rx disposables and offers soft-keyboard helpers. Most
 * methods wrap their work in runCatching and report failures through handleException, so callers
 * do not receive those exceptions. show(manager) uses the class simple name as the tag and only
 * proceeds when no dialog is showing. showAllowingStateLoss then sets DialogFragment's internal
 * flags by reflection and commits an add transaction. onDestroy clears the disposables and drops
 * the loading dialog, so a later showLoadingDialog builds a new one.
 */
package com.ld.cloud.sdk.base.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ld.cloud.sdk.base.util.LoadingDialog
import com.ld.phonestore.network.method.MethodExceptionHandler.handleException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseDialogFragment : DialogFragment() {
    /**
     * Created on first use, either by addDisposable or by the clear in onDestroy.
     */
    private val mCompositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Stays null until showLoadingDialog runs and is set back to null in onDestroy.
     */
    private var loadingDialog: LoadingDialog? = null
    //是否全屏
    open fun isFullDialog(): Boolean {
        // Subclasses that return true make onViewCreated stretch the dialog window to match its
        // parent.
        return false
    }

    open fun addDisposable(disposable: Disposable?) {
        kotlin.runCatching {
            // A null disposable is ignored rather than added.
            disposable?.let {
                mCompositeDisposable.add(disposable)
            }
        }.onFailure {
            handleException(it)
        }
    }
    fun cancelLoadingDialog() {
        kotlin.runCatching {
            // This return leaves cancelLoadingDialog itself, because runCatching is inline.
            if (loadingDialog == null) return
            if (isShowLoading()) loadingDialog?.dismissSafely()
        }.onFailure {
            handleException(it)
        }
    }
    protected fun hideSoftInput(activity: Activity?) {
        kotlin.runCatching {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // Without an InputMethodManager nothing happens, and failures here are dropped without
            // going to handleException.
            imm ?: return@runCatching
            imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun isShowLoading(): Boolean {
        return loadingDialog?.isShowing == true
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    override fun onDestroy() {
        kotlin.runCatching {
            super.onDestroy()
            // clear disposes everything added so far but leaves the container usable.
            mCompositeDisposable.clear()
            // Nulling after dismiss means the next showLoadingDialog creates a fresh dialog from
            // the current context.
            loadingDialog?.dismiss()
            loadingDialog = null
        }.onFailure {
            handleException(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        kotlin.runCatching {
            super.onViewCreated(view, savedInstanceState)
            if (isFullDialog()) {
                dialog?.let {
                    val window = it.window
                    // With no window, the return leaves onViewCreated and no layout changes are
                    // made.
                    window ?: return
                    window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                    window.attributes.height = WindowManager.LayoutParams.MATCH_PARENT
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    // A transparent background leaves only the content view visible over the
                    // dimmed screen.
                    window.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.color.transparent))
                }
            }
        }.onFailure {
            handleException(it)
        }
    }

    fun show(manager: FragmentManager) {
        kotlin.runCatching {
            // For a subclass named PayDialog the tag is "PayDialog", and an anonymous subclass
            // gives a null tag.
            show(manager, this::class.simpleName)
        }.onFailure {
            handleException(it)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        kotlin.runCatching {
            try {
                // Before the first dialog is created, isShowing is false, so a fragment that has
                // never been shown always passes this check.
                if (!isShowing()) {
                    showAllowingStateLoss(manager, tag)
                }
            } catch (e: Exception) {
                // Exceptions are swallowed here, so only non-Exception throwables reach
                // handleException.
                e.message
            }
        }.onFailure {
            handleException(it)
        }
    }

    open fun dismissSafely() {
        kotlin.runCatching {
            if (isShowing()) {
                // Dismiss is skipped only when the context, or else its unwrapped base context, is a
                // finishing or destroyed Activity; any other context dismisses directly.
                val baseActivity = (context as? Activity) ?: (context as ContextWrapper?)?.baseContext
                if (baseActivity is Activity) {
                    if (!baseActivity.isFinishing && !baseActivity.isDestroyed) {
                        dismissAllowingStateLoss()
                    }
                } else {
                    dismissAllowingStateLoss()
                }
            }
        }.onFailure {
            handleException(it)
        }
    }

    /**
     * 通过反射设置DialogFragment的显示状态,并以commitAllowingStateLoss方式添加
     *
     * @param manager
     * @param tag
     */
    open fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        kotlin.runCatching {
            try {
                // Sets mDismissed to false and mShownByMe to true by reflection, and the
                // transaction below is committed even if either field is missing.
                val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
                dismissed.isAccessible = true
                dismissed.set(this, false)
                val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
                shown.isAccessible = true
                shown.set(this, true)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            // Allowing state loss lets the add go through after onSaveInstanceState, but the add
            // may not survive a state restore.
            ft.commitAllowingStateLoss()
        }.onFailure {
            handleException(it)
        }
    }
    fun showLoadingDialog() {
        kotlin.runCatching {
            // Built once, it can be cancelled with Back but not by touching outside it.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(requireContext())
                loadingDialog!!.setCancelable(true)
                loadingDialog!!.setCanceledOnTouchOutside(false)
                // Runs on every dismissal, including cancel, so the loading animation always
                // stops.
                loadingDialog!!.setOnDismissListener {
                    kotlin.runCatching {
                        loadingDialog?.stopAnimation()
                    }.onFailure {
                        handleException(it)
                    }

                }
            }
            // Also runs when the dialog already exists, so repeated calls reuse one instance.
            loadingDialog!!.show()
        }.onFailure {
            handleException(it)
        }
    }
    /**
     * 获取焦点并显示软键盘
     */
    protected fun showSoftInput(focusableView: View?) {
        kotlin.runCatching {
            val imm = focusableView?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // A null view skips both the focus request and the keyboard.
            focusableView?.run {
                requestFocus()
                // The keyboard request is posted 100 ms after requestFocus, on the view's own
                // handler.
                postDelayed({
                    kotlin.runCatching {
                        imm?.showSoftInput(this, 0)
                    }.onFailure {
                        handleException(it)
                    }
                }, 100)
            }
        }
    }
}
