/*
 * Builds a ViewBinding for a BaseActivity with the constructor's block, using the activity's
 * layoutInflater. getLayoutId returns 0, and initContentView sets the binding root as the content
 * view and as mRootView.
 */
package com.ld.cloud.sdk.base.ui

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.ld.phonestore.network.method.MethodExceptionHandler

abstract class ViewBindingActivity<VM : BaseViewModel<*>, VB : ViewBinding>(open val block: (LayoutInflater) -> VB) :
    BaseActivity<VM>() {

    protected val mBinding: VB by lazy { block(layoutInflater) }

    override fun getLayoutId() = 0

    override fun initContentView() {
        try {
            setContentView(mBinding.root)
            mRootView = mBinding.root
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
