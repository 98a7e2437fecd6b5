/*
 * Base fragment that inflates its root view from getLayoutId and then runs a fixed set of setup
 * hooks in onViewCreated. It calls initData lazily on the first resume while the fragment is
 * visible. Once setLoadService has supplied a ProgressLayout, the show* methods switch that layout
 * between loading, content, error and empty states; before that they do nothing. Rx subscriptions
 * collect in one CompositeDisposable, which is disposed when the view is destroyed and again when
 * the fragment is destroyed. Most methods catch Throwable and pass it to MethodExceptionHandler
 * rather than letting it reach the caller.
 */
package com.ld.cloud.sdk.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.ld.cloud.R
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.dialog.utils.DialogUtils
import com.ld.progress.progressactivity.ProgressLayout
import com.ld.progress.progressactivity.callback.ProgressLayoutCallBack
import com.ld.phonestore.network.method.MethodExceptionHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.reflect.ParameterizedType
import java.util.Objects

/**
 * Fragment基类
 */
abstract class BaseFragment<VM : BaseViewModel<*>> : Fragment(), IBaseView {

    /**
     * Created by the dialogUtils getter on first use; stays null while there is no live activity.
     */
    private var mDialogUtils: DialogUtils? = null
    /**
     * Set only by setLoadService; while null, showLoading, showContent, showFailure (in its
     * error-page branch) and showEmpty do nothing.
     */
    private var mProgressLayout: ProgressLayout? = null
    private var mProgressLayoutCallBack: ProgressLayoutCallBack? = null
    /**
     * Becomes true only after initData returns without throwing, so a failed load is tried again
     * on the next resume. onDestroyView resets it so a recreated view loads again.
     */
    private var isLoaded = false
    /**
     * When true, showFailure shows a toast and keeps the current page instead of replacing it with
     * the error view.
     */
    var isShowedContent = false

    /**
     * 通过泛型参数创建的ViewModel
     */
    protected val mViewModel: VM by lazy {
        // Scoped to this fragment's ViewModelStore and created on first access of mViewModel; the
        // class comes from tClass.
        ViewModelProvider(this).get(
            tClass
        )
    }

    /**
     * 根布局view
     */
    protected var mRootView: View? = null

    /**
     * Created by the first addDisposable call; dispose sets it back to null, so a later add starts
     * a new container.
     */
    private var mCompositeDisposable: CompositeDisposable? = null
    private val tClass: Class<VM>
        get() {
            // Precondition: the runtime class must extend BaseFragment directly with a concrete
            // class argument. For HomeFragment : BaseFragment<HomeVM>() this yields HomeVM. For a
            // subclass of HomeFragment, genericSuperclass is the plain class HomeFragment and the
            // cast to ParameterizedType throws ClassCastException.
            val type = javaClass.genericSuperclass
            Objects.requireNonNull(
                type,
                "null cannot be cast to non-null type java.lang.reflect.ParameterizedType"
            )
            val viewModel =
                (type as ParameterizedType).actualTypeArguments[0]
            Objects.requireNonNull(
                viewModel, "null cannot be cast to non-null type java.lang.Class<VM of com.ld.cloud.sdk.base.ui.BaseFragment>"
            )
            return viewModel as Class<VM>
        }

    private fun onLazyLoad() {
        try {
            // isLoaded is set after initData so that an exception skips the flag.
            initData()
            isLoaded = true
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /** 显示loading效果  */
    open fun showLoading() {
        try {
            if (mProgressLayout != null) {
                mProgressLayout!!.showLoading()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 显示内容
     */
    open fun showContent() {
        try {
            if (mProgressLayout != null) {
                mProgressLayout!!.showContent()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 失败显示重试view
     */
    open fun showFailure(message: String?) {
        try {
            // Before any content has been shown, a failure replaces the page with the error view;
            // after that, it only shows a toast.
            if (!isShowedContent) {
                if (mProgressLayout != null) {
                    // Error view with a fixed placeholder image, an empty title, the message (null
                    // becomes "") and a reload button. Tapping the button calls onReload on the
                    // callback from setLoadService.
                    mProgressLayout!!.showError(
                        R.drawable.base_ic_yun__error_placeholder,
                        "",
                        message ?: "",
                        "重新加载"
                    ) {
                        try {
                            mProgressLayoutCallBack?.onReload()
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                }
            } else {
                showToast(message)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 显示空白页面
     */
    open fun showEmpty() {
        try {
            if (mProgressLayout != null) {
                mProgressLayout!!.showEmpty(
                    R.drawable.base_ic_yun__error_placeholder,
                    "",
                    getString(R.string.base_find_no_data)
                )
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Called from both onDestroyView and onDestroy; because the field is nulled, the second call
     * finds nothing and does nothing.
     */
    private fun dispose() {
        try {
            if (mCompositeDisposable != null) {
                mCompositeDisposable?.dispose()
            }
            mCompositeDisposable = null
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected val TAG: String
        get() = javaClass.simpleName

    /**
     * 设置加载布局及重新加载回调
     */
    open fun setLoadService(progressLayout: ProgressLayout, progressLayoutCallBack: ProgressLayoutCallBack) {
        try {
            mProgressLayout = progressLayout
            mProgressLayoutCallBack = progressLayoutCallBack
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    protected fun showToast(msg: String?) {
        try {
            // A null message is dropped without showing anything.
            if (msg != null) {
                ToastUtils.showToastShortGravity(msg)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    protected fun showToast(@StringRes msg: Int) {
        try {
            // Resolves the string through the application's resources instead of the fragment's
            // context, so it does not depend on the fragment being attached.
            ToastUtils.showToastShortGravity(
                LibApplicationUtils.globalApplication.resources.getString(
                    msg
                )
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 未添加到Activity或已分离时返回空字符串
     */
    open fun getFragString(@StringRes resId: Int): String {
        // getString throws IllegalStateException when the fragment has no host; this guard returns
        // "" in that case.
        return if (isAdded && !isDetached) {
            getString(resId)
        } else ""
    }

    open fun addDisposable(disposable: Disposable?) {
        try {
            if (mCompositeDisposable == null) {
                mCompositeDisposable = CompositeDisposable()
            }
            // A null disposable throws at the !! and goes to the handler, so nothing is added.
            mCompositeDisposable?.add(disposable!!)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    open val dialogUtils: DialogUtils?
        get() {
            if (mDialogUtils == null) {
                // Built only while the activity exists and is not destroyed; otherwise this
                // returns null and tries again on the next access. Once built, the instance is
                // kept.
                if (activity != null && !activity?.isDestroyed!!) {
                    mDialogUtils =
                        DialogUtils(activity)
                }
            }
            return mDialogUtils
        }

    open fun showWarnDialog(content: String?) {
        try {
            // The inner catch prints Exceptions from the dialog call; only Throwables that are not
            // Exceptions reach the outer handler. The other dialog methods below follow the same
            // pattern.
            try {
                if (dialogUtils != null) {
                    dialogUtils!!.showWarn(content)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    open fun showErrorDialog(content: String?) {
        try {
            try {
                if (dialogUtils != null) {
                    dialogUtils!!.showError(content)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    open fun showFinishDialog(content: String?) {
        try {
            try {
                if (dialogUtils != null) {
                    dialogUtils!!.showFinish(content)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    open fun cancelLoadingDialog() {
        try {
            try {
                if (dialogUtils != null) {
                    dialogUtils!!.dismissLoading()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * With the defaults, the loading dialog has no text, can be cancelled and shows no background.
     */
    open fun showLoadingDialog(
        content: String? = null,
        isCancel: Boolean = true,
        isShowBg: Boolean = false
    ) {
        try {
            try {
                if (dialogUtils != null) {
                    dialogUtils!!.showLoading(content, isCancel, isShowBg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 获取空状态页面
     *
     * @param res 图片资源
     * @return 空状态页面
     */
    open fun getEmptyView(res: Int): View {
        // Each of the shorter overloads ends in the four-argument version: the default text is
        // base_find_no_data and the default color is C_F8F8F8.
        return getEmptyView(
            res,
            getString(R.string.base_find_no_data)
        )
    }

    /**
     * 获取空状态页面
     *
     * @param res     图片资源
     * @param content 内容
     * @return 空状态页面
     */
    open fun getEmptyView(
        res: Int,
        content: String?
    ): View {
        return getEmptyView(
            res, content, R.color.C_F8F8F8
        )
    }

    /**
     * 获取空状态页面
     *
     * @param res      图片资源
     * @param colorRes 颜色
     * @return 空状态页面
     */
    open fun getEmptyView(
        res: Int,
        colorRes: Int
    ): View {
        return getEmptyView(
            res,
            getString(R.string.base_find_no_data), colorRes
        )
    }

    /**
     * 获取空状态页面
     *
     * @param res      图片资源
     * @param content  内容
     * @param colorRes 颜色
     * @return 空状态页面
     */
    open fun getEmptyView(
        res: Int, content: String?,
        colorRes: Int
    ): View {
        val view =
            layoutInflater.inflate(R.layout.base_empty_view, null)
        val ivEmpty: ImageView = view.findViewById(R.id.iv_empty)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val rlRoot: RelativeLayout = view.findViewById(R.id.rl_root)
        ivEmpty.setImageResource(res)
        tvContent.text = content
        // When the fragment has no context, the background is set to null.
        rlRoot.background = context?.let { ContextCompat.getDrawable(it, colorRes) }
        return view
    }

    /**
     * 初始化参数
     */
    override fun initParams() {
        try {
            super.initParams()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    open fun initCommentView(view: View) {
        try {
            // Overrides that do not call super skip the immersion bar setup.
            initImmersionBar()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun getImmersionTitleBar(): View? {
        return super.getImmersionTitleBar()
    }

    /**
     * 初始化沉浸式。
     * 如需修改状态栏逻辑可重写该方法。
     */
    protected open fun initImmersionBar() {
        try {
            // Sets dark status-bar text and leaves the navigation bar out of the immersion setup.
            ImmersionBar.with(this)
                .navigationBarEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .init()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // Reading tClass here resolves the ViewModel type during onCreate, so a subclass that
            // breaks the type precondition reaches the handler at this point.
            val msg = "Fragment  onCreate，类为:" + tClass.simpleName
            initStatusBar()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 初始化状态栏
     */
    override fun initStatusBar() {
        try {
            super.initStatusBar()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the id is 0, nothing is inflated and null is returned. The fragment then has no
        // view, and onViewCreated is not called.
        if (getLayoutId() != 0) {
            // The container supplies the layout params, but attachToRoot is false because the
            // FragmentManager adds the view itself.
            mRootView = LayoutInflater.from(context).inflate(getLayoutId(), container, false)
        }
        return mRootView
    }

    /**
     * The order is fixed: immersion bar first, then observers, then parameters, then views. All of
     * them run before initData, which waits for onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            //调用initCommentView
            initCommentView(view)
            initViewObservable()
            initParams()
            initView(savedInstanceState)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            //懒加载执行操作
            if (!isLoaded && !isHidden) {
                LogUtils.e("UploadDebug:onLazyLoad")
                onLazyLoad()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onDestroyView() {
        try {
            super.onDestroyView()
            // Resetting the flag lets the next view created for this fragment load its data again.
            isLoaded = false
            dispose()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            // Subscriptions are also disposed here, covering any added after the view was
            // destroyed.
            dispose()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
