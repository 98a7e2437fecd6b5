/*
 * Gives activities a fixed setup order in onCreate: layout, status bar, data, views, listeners and
 * then an event subscription, each step an overridable hook. Rx subscriptions made along the way
 * are collected in one lazily created CompositeDisposable, which onDestroy disposes. Each method
 * with a body wraps it in try/catch and passes any Throwable to MethodExceptionHandler. A failing
 * step therefore quietly skips the rest of that call instead of crashing the activity.
 */
package com.ld.cloud.sdk.drive.base

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ld.cloud.R
import com.ld.cloud.sdk.base.event.RxBus
import com.ld.cloud.sdk.base.util.LDStatusBarUtil
import com.ld.cloud.sdk.drive.utils.LDPhoneTypeUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Activity 基类
 */
@SuppressLint("CheckResult")
abstract class BaseActivity : AppCompatActivity() {
    //-----------------------------DisposableCallback需要的变量 start-----------------------------
    private var mCompositeDisposable: CompositeDisposable? = null
    /**
     * Layout resource that onCreate passes to setContentView before any other hook runs.
     */
    protected abstract fun getLayoutId(): Int

    //-----------------------------DisposableCallback需要的方法 start-----------------------------
    open fun addDisposable(disposable: Disposable?) =
        try {
            // The container is created on the first add, and again after dispose() has cleared it,
            // so a later add goes into a new container.
            if (mCompositeDisposable == null) {
                mCompositeDisposable = CompositeDisposable()
            }
            mCompositeDisposable?.apply {
                // A null disposable makes !! throw NullPointerException; the catch hands it to the
                // handler and nothing is added.
                add(disposable!!)
            }
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    fun dispose() =
        try {
            // A disposed CompositeDisposable disposes anything added to it right away, so the
            // field is cleared to let addDisposable start over with a new one.
            mCompositeDisposable?.dispose()
            mCompositeDisposable = null
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    //-----------------------------DisposableCallback需要的方法 end-----------------------------

    open fun initStatusBar() =
        try {
            LDStatusBarUtil.setTranslucentForImageView(this, 0, null)
            LDStatusBarUtil.setLightMode(this)
            // The drive_white status bar colour is applied only on API 23 (M) and above or when
            // isXiaoMiOrMeizu() is true; other devices keep only the translucent and light-mode
            // setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || LDPhoneTypeUtils.isXiaoMiOrMeizu()) {
                LDStatusBarUtil.setColor(this, ContextCompat.getColor(applicationContext, R.color.drive_white), 0)
            }
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    open fun initData() {}

    open fun initView() {}

    open fun setListener() {}

    fun showLoadingDialog() {
    }

    /**
     * 上传凭证失效时取消加载框并关闭页面
     */
    open fun initViewObservable() =
        try {
            // Each event_upload_token_invalid event first sends event_cancel_loading with an empty
            // payload, which BaseFragment uses to dismiss its loading dialog, and then finishes
            // this activity; the subscription goes to addDisposable so onDestroy ends it.
            RxBus.with("event_upload_token_invalid")
                .onNext { o: Any? ->
                    try {
                        RxBus.getInstance().send("event_cancel_loading", "")
                        finish()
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

    override fun onCreate(savedInstanceState: Bundle?) =
        try {
            super.onCreate(savedInstanceState)
            // Views must exist before initStatusBar and initView touch them, and
            // initViewObservable runs last, so events are handled only once setup is done; a throw
            // in any step skips the steps after it.
            setContentView(getLayoutId())
            initStatusBar()
            initData()
            initView()
            setListener()
            initViewObservable()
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
    //-----------------------------override 方法 end-----------------------------


}
