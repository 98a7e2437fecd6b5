/*
 * Base fragment that builds its view from a supplied ViewBinding factory and runs initData lazily,
 * on the first resume while the fragment is not hidden. onCreateView creates the binding,
 * onViewCreated runs the view setup hooks, and onResume triggers the one-time load. onDestroyView
 * clears the loaded flag so a recreated view loads again. Every lifecycle override sends
 * throwables to MethodExceptionHandler.
 */
package com.ld.cloud.sdk.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.LogUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 带懒加载的ViewBinding基Fragment
 */
abstract class ViewBindingLazyFragment<VM : BaseViewModel<*>, VB : ViewBinding>( //具体实现类进行绑定方法的传递
    val bindingBlock: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> VB
) : BaseFragment<VM>() {

    /**
     * Assigned only in onCreateView, so reading mBinding earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: VB

    protected val mBinding: VB get() = _binding

    private var isLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = bindingBlock(inflater, container, false)
        return mBinding.root
    }

    /**
     * Returns 0 because the view is inflated through bindingBlock rather than from a layout
     * resource.
     */
    open override fun getLayoutId(): Int {
        return 0
    }

    override fun onDestroyView() {
        try {
            super.onDestroyView()
            // Cleared so the next view created for this fragment loads its data again on resume.
            isLoaded = false
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            // A hidden fragment skips the load here and gets it on a later resume once it is
            // visible.
            if (!isLoaded && !isHidden) {
                LogUtils.e("UploadDebug:onLazyLoad")
                onLazyLoad()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            initCommentView(view)

            initViewObservable()
            initParams()
            initView(savedInstanceState)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun onLazyLoad() {
        try {
            initData()
            // Set only after initData returns normally, so a throwing initData is tried again on
            // the next resume.
            isLoaded = true
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
