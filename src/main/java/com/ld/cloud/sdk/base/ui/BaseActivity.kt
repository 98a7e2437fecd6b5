/*
 * Base Android activity that runs a fixed setup sequence in onCreate, builds its ViewModel from
 * the subclass's generic argument, and sends almost every thrown error to MethodExceptionHandler
 * instead of letting it propagate. Full-screen loading, error and empty states go through an
 * optional ProgressLayout registered by setLoadService. Modal loading, error, warning and finish
 * dialogs go through a DialogUtils that is created on first use. RxJava subscriptions collect in a
 * CompositeDisposable that is cleared in onDestroy, and on Android 14 and later the font scale is
 * set to 1.0 before the base context attaches.
 */
package com.ld.cloud.sdk.base.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.cloud.R
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.dialog.utils.DialogUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.progress.progressactivity.ProgressLayout
import com.ld.progress.progressactivity.callback.ProgressLayoutCallBack
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VM : BaseViewModel<*>> : AppCompatActivity(), IBaseView {
    var mRootView: View? = null
    private var mProgressLayout: ProgressLayout? = null
    private var isShowedContent = false
    private var mProgressLayoutCallBack: ProgressLayoutCallBack? = null
    private var mDialogUtils: DialogUtils? = null
    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * Created on first read through a ViewModelProvider scoped to this activity, so the same
     * instance outlives configuration changes; reading it before the activity is attached to its
     * application fails.
     */
    val mViewModel: VM by lazy {
        ViewModelProvider(this)[tClass]
    }

    // The ViewModel class is taken from the subclass's generic type argument
    private val tClass: Class<VM>
        get() {
            // This works only when the concrete class directly extends BaseActivity with a real
            // class argument, e.g. LoginActivity : BaseActivity<LoginViewModel> yields
            // LoginViewModel; if that class is itself subclassed, genericSuperclass is no longer
            // parameterized and the cast throws.
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            @Suppress("UNCHECKED_CAST")
            return type as Class<VM>
        }

    companion object {
        /**
         * LiveEventBus key: a String posted under it is shown as a toast by activities observing
         * it.
         */
        const val SHOW_TOAST = "show_toast"
    }

    private fun observeToast() {
        runCatching {
            // Observing with this activity as owner ties the subscription to its lifecycle, so
            // nothing is removed by hand in onDestroy.
            LiveEventBus.get<String>(SHOW_TOAST).observe(this) {
                runCatching { showToast(it) }.onFailure { MethodExceptionHandler.handleException(it) }
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }


    /**
     * Order matters: the layout is set before the immersion bar and initView touch views, and the
     * toast listener is attached last. If any step throws, the later steps are skipped, and the
     * activity stays open with only partial setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        runCatching {
            super.onCreate(savedInstanceState)
            initStatusBar()
            initContentView()
            initCommentView()
            initParams()
            initView(savedInstanceState)
            initViewObservable()
            initData()
            observeToast()
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    override fun initStatusBar() {

    }

    protected fun getTAG(): String {
        return javaClass.simpleName
    }

    protected fun showToast(msg: String?) {
        runCatching {
            msg?.run {
                ToastUtils.showToastShortGravity(msg)
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    /**
     * Until this is called, showLoading, showFailure, showEmpty and showContent do nothing,
     * because each goes through a null-safe call on mProgressLayout.
     */
    open fun setLoadService(progressLayout: ProgressLayout, progressLayoutCallBack: ProgressLayoutCallBack) {
        runCatching {
            mProgressLayout = progressLayout
            mProgressLayoutCallBack = progressLayoutCallBack
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    open fun showLoading() {
        runCatching {
            mProgressLayout?.showLoading()
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    protected fun showToast(@StringRes msg: Int) {
        runCatching {
            ToastUtils.showToastShortGravity(LibApplicationUtils.globalApplication.resources.getString(msg))
        }.onFailure { MethodExceptionHandler.handleException(it) }

    }

    /**
     * While isShowedContent is false, the error page is shown with a retry button that calls
     * onReload on the registered callback, and a null message becomes empty text; otherwise the
     * message only appears as a toast.
     */
    open fun showFailure(message: String?) {
        runCatching {
            if (!isShowedContent) {
                mProgressLayout?.showError(R.drawable.base_ic_yun__error_placeholder, "", message
                    ?: "", "重新加载") {
                    runCatching {
                        mProgressLayoutCallBack?.run {
                            onReload()
                        }
                    }.onFailure { MethodExceptionHandler.handleException(it) }
                }
            } else {
                showToast(message)
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    open fun showEmpty() {
        runCatching {
            mProgressLayout?.showEmpty(R.drawable.base_ic_yun__error_placeholder, "", getString(R.string.base_find_no_data))
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    open fun initCommentView() {
        runCatching { initImmersionBar() }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    /**
     * The overloads fill in defaults: the no-data string for the text and C_F8F8F8 for the
     * background.
     */
    open fun getEmptyView(res: Int): View {
        return getEmptyView(res, getString(R.string.base_find_no_data))
    }

    open fun getEmptyView(res: Int, content: String?): View {
        return getEmptyView(res, content, R.color.C_F8F8F8)
    }

    open fun getEmptyView(res: Int, colorRes: Int): View {
        return getEmptyView(res, getString(R.string.base_find_no_data), colorRes)
    }

    open fun getEmptyView(res: Int, content: String?, colorRes: Int): View {
        // The layout is inflated with no parent, so its root layout params are dropped and the
        // caller must attach and size the view.
        val emptyView = layoutInflater.inflate(R.layout.base_empty_view, null)
        val emptyImage = emptyView.findViewById(R.id.iv_empty) as ImageView
        val emptyContent = emptyView.findViewById(R.id.tv_content) as TextView
        val rlRoot = emptyView.findViewById(R.id.rl_root) as RelativeLayout
        emptyImage.setImageResource(res)
        emptyContent.text = content
        rlRoot.background = ContextCompat.getDrawable(this, colorRes)
        return emptyView
    }

    protected open fun initImmersionBar() {
//沉浸式状态栏，statusBarDarkFont（true）表示状态栏字体为黑色，(false) 为白色
        runCatching {
            ImmersionBar.with(this).navigationBarEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .init()
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    override fun getImmersionTitleBar(): View? {
        return super.getImmersionTitleBar()
    }

    override fun initParams() {
        runCatching {
            super.initParams()
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    open fun initContentView() {
        runCatching {
            // A layout id of 0 means the subclass sets its own content; mRootView then stays null.
            if (getLayoutId() != 0) {
                setContentView(getLayoutId())
                // The first child of the content frame is the root inflated for this layout.
                mRootView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }

    }


    override fun onDestroy() {
        runCatching {
            super.onDestroy()
            dispose()
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    open fun showContent() {
        runCatching {
            mProgressLayout?.run {
                showContent()
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    open fun getDialogUtils(): DialogUtils? {
        // The instance is cached and reused. Once the activity is destroyed, no new one is
        // created, so callers can get null.
        if (mDialogUtils == null && !isDestroyed) {
            mDialogUtils = DialogUtils(this)
        }
        return mDialogUtils
    }


    open fun showLoadingDialog(content: String? = "", isCancel: Boolean = true) {
        runCatching {
            // The inner try prints ordinary exceptions; runCatching catches any other Throwable
            // and hands it to the handler.
            try {
                getDialogUtils()?.showLoading(content, isCancel, false)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }

    }

    /**
     * Same as the two-argument form, but the caller chooses whether the dialog shows a background;
     * the two-argument form passes false.
     */
    open fun showLoadingDialog(content: String? = "", isCancel: Boolean = true, isShowBg: Boolean = false) {
        runCatching {
            try {
                getDialogUtils()?.showLoading(content, isCancel, isShowBg)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }

    }

    open fun showErrorDialog(content: String?) {
        runCatching {
            try {
                getDialogUtils()?.showError(content)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }

    }

    open fun showFinishDialog(content: String?) {
        runCatching {
            try {
                getDialogUtils()?.showFinish(content)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }

    }

    open fun cancelLoadingDialog() {
        runCatching {
            try {
                getDialogUtils()?.dismissLoading()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }

    }

    open fun showWarnDialog(content: String?) {
        runCatching {
            try {
                getDialogUtils()?.showWarn(content)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }

    }


    open fun addDisposable(disposable: Disposable?) {
        runCatching {
            // The container is created lazily and set to null by dispose, so an add after dispose
            // goes into a fresh container rather than a disposed one, which would dispose it at
            // once.
            if (mCompositeDisposable == null) mCompositeDisposable = CompositeDisposable()
            // A null disposable throws here; the error goes to the handler and nothing is added.
            mCompositeDisposable?.add(disposable!!)
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    fun dispose() {
        runCatching {
            mCompositeDisposable?.dispose()
            mCompositeDisposable = null
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    // app 字大小不随系统变化而变化
    override fun attachBaseContext(newBase: Context?) {
        runCatching {
            // The override must come before super.attachBaseContext, because an override
            // configuration can only be applied before the activity's resources are first created.
            overrideFontScale(newBase)
            super.attachBaseContext(newBase)
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        runCatching {
            // The incoming orientation is replaced with the system-wide resources' orientation
            // before the configuration reaches the superclass.
            newConfig.orientation = Resources.getSystem().configuration.orientation
            super.onConfigurationChanged(newConfig)
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    private fun overrideFontScale(context: Context?) {
        // A null base context skips the font override, and attachBaseContext still runs.
        context ?: return
        runCatching {
            // Only API 34 and later are changed. Older versions keep the user's system font scale,
            // e.g. 1.3 stays 1.3, while here 1.3 becomes 1.0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val configuration: Configuration = context.resources.configuration
                configuration.fontScale = 1.0F
                applyOverrideConfiguration(configuration)
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }


}
