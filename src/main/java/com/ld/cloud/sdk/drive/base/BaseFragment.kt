/*
 * Gives fragments a lifecycle frame: onCreateView inflates and keeps the layout, and onViewCreated
 * runs the view hooks. It then loads data at once or, when isLazyLoad is true, on the first resume
 * while the fragment is not hidden. isLoaded records whether lazy loading has run for the current
 * view and is cleared in onDestroyView, so a recreated view loads again. The fragment also owns
 * one loading dialog, shown on demand and dismissed on pause or on an event_cancel_loading event.
 * Rx subscriptions are tracked in a CompositeDisposable that onDestroy disposes, and lifecycle
 * failures go to MethodExceptionHandler.
 */
package com.ld.cloud.sdk.drive.base

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.ld.cloud.sdk.base.event.RxBus
import com.ld.cloud.sdk.drive.view.LoadingDialog
import com.ld.phonestore.network.method.MethodExceptionHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Fragment 基类
 */
@SuppressLint("CheckResult")
abstract class BaseFragment(val isLazyLoad: Boolean = true) : Fragment() {
    //-----------------------------DisposableCallback需要的变量 start-----------------------------
    private var mCompositeDisposable: CompositeDisposable? = null
    private var rootView: View? = null
    /**
     * Public and writable; setting it to false makes the next qualifying onResume run initData
     * again.
     */
    var isLoaded = false
    /**
     * Holds at most one dialog; showLoadingDialog creates no new one while this one is showing.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Layout resource inflated by onCreateView.
     */
    protected abstract fun getLayoutId(): Int
    //-----------------------------DisposableCallback需要的方法 start-----------------------------
    open fun addDisposable(disposable: Disposable?) =
        try {
            if (mCompositeDisposable == null) {
                mCompositeDisposable = CompositeDisposable()
            }
            mCompositeDisposable?.apply {
                // A null disposable throws at !! and is only passed to the handler.
                add(disposable!!)
            }
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    private fun dispose() =
        try {
            // Disposing cancels every subscription added so far, including the
            // event_cancel_loading one.
            mCompositeDisposable?.dispose()
            mCompositeDisposable = null
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    //-----------------------------DisposableCallback需要的方法 end-----------------------------

    /**
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    open fun initData() {}

    open fun initView() {}

    open fun setListener() {}

    /**
     * Searches only inside rootView and returns null before onCreateView has run or when the id is
     * not found.
     */
    fun <V : View> findViewById(@IdRes id: Int): V? =
        rootView?.findViewById(id)

    fun cancelLoadingDialog() =
        try {
            // Only a dialog that is showing is dismissed and dropped; one that exists but is
            // hidden stays referenced.
            if (loadingDialog != null && isShowLoading()) {
                loadingDialog!!.dismissSafely()
                loadingDialog = null
            }
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    fun showLoadingDialog() {
        try {
            val activity: Activity? = getActivity()
            // Requires a live, non-finishing activity and no dialog already showing, so repeated
            // calls while loading is visible do nothing.
            if (activity != null && getActivity() != null && !activity.isFinishing && !isShowLoading()) {
                loadingDialog = LoadingDialog(getActivity()!!)
                // The user can cancel with back, but touches outside the dialog do not close it.
                loadingDialog?.setCancelable(true)
                loadingDialog?.setCanceledOnTouchOutside(false)
                // Runs on every dismissal, whether cancelled by the user or through
                // cancelLoadingDialog, and stops the animation through the field.
                loadingDialog?.setOnDismissListener {
                    try {
                        loadingDialog?.stopAnimation()
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                loadingDialog?.show()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun isShowLoading(): Boolean {
        return loadingDialog?.isShowing ?: false
    }

    /**
     * 收到取消加载事件时关闭加载框
     */
    open fun initViewObservable() =
        try {
            // Lets any sender close this fragment's loading dialog; BaseActivity sends this event
            // when the upload token becomes invalid.
            RxBus.with("event_cancel_loading")
                .onNext { o: Any? ->
                    try {
                        cancelLoadingDialog()
                        Unit
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }.start()
                .apply { addDisposable(this) }
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    //-----------------------------override 方法 start-----------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        try {
            super.onViewCreated(view, savedInstanceState)
            // Views and listeners are set up before the subscription, and data loads here only
            // when isLazyLoad is false; otherwise onResume starts it through onLazyLoad.
            initView()
            setListener()
            initViewObservable()
            //不需要懒加载时直接加载数据
            if (!isLazyLoad)
                initData()
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    override fun onResume() =
        try {
            super.onResume()
            // Example: a lazy fragment resumed for the first time, with isLoaded false and not
            // hidden, runs onLazyLoad; later resumes skip it because isLoaded is true, until
            // onDestroyView resets it, and a hidden fragment waits for a later resume.
            if (!isLoaded && !isHidden && isLazyLoad) {
                onLazyLoad()
            }
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    override fun onDestroy() =
        try {
            super.onDestroy()
            //取消全部请求
            dispose()
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    override fun onDestroyView() =
        try {
            super.onDestroyView()
            // The view is gone, so the next view created must load its data again.
            isLoaded = false
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    override fun onPause() =
        try {
            // The dialog is dismissed before super.onPause, so no loading dialog stays up over a
            // paused fragment.
            cancelLoadingDialog()
            super.onPause()
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }


    //-----------------------------override 方法 end-----------------------------
    /**
     * 懒加载
     */
    private fun onLazyLoad() =
        try {
            // isLoaded becomes true only if initData returns normally; when it throws, the catch
            // leaves isLoaded false and the next resume tries again.
            initData()
            isLoaded = true
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
}
