package com.ld.architecture.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/**
 * Data-binding fragment: inflates the binding it names (VB) in onCreateView, binds the state
 * holder and the extra parameters of getDataBindingConfig(), and once the view exists runs
 * onInitView, onInitData, onOutput, onInput.
 */
abstract class BaseFragment<SH : StateHolder, VB : ViewDataBinding> : BaseStateFragment<SH>() {

    lateinit var mViewBind: VB

    abstract fun getDataBindingConfig(): DataBindingConfig

    open fun onInitView() {}

    open fun onInitData() {}

    open fun onOutput() {}

    open fun onInput() {}

    /** Back-press hook for pages that handle back themselves; true when the press was used. */
    protected open fun onBackPressed(): Boolean = false

    /** Drops the page's binding from its views before the page goes (unbinds and detaches the owner). */
    fun setNullBinding() {
        if (::mViewBind.isInitialized) {
            mViewBind.unbind()
            mViewBind.lifecycleOwner = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBind = inflateBinding(javaClass, inflater)
        mViewBind.lifecycleOwner = viewLifecycleOwner
        bindConfig(mViewBind, getDataBindingConfig(), mStates)
        return mViewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitView()
        onInitData()
        onOutput()
        onInput()
    }
}
