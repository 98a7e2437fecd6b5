package com.ld.architecture.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding

/**
 * Data-binding page: inflates the binding it names (VB), binds the state holder to the variable
 * of getDataBindingConfig() plus its extra parameters, then runs the hooks in the order
 * onInitView, onInitData, onOutput, onInput.
 */
abstract class BaseActivity<SH : StateHolder, VB : ViewDataBinding> : BaseStateActivity<SH>() {

    lateinit var mViewBind: VB

    abstract fun getDataBindingConfig(): DataBindingConfig

    open fun onInitView() {}

    open fun onInitData() {}

    open fun onOutput() {}

    open fun onInput() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBind = inflateBinding(javaClass, layoutInflater)
        mViewBind.lifecycleOwner = this
        bindConfig(mViewBind, getDataBindingConfig(), mStates)
        setContentView(mViewBind.root)
        onInitView()
        onInitData()
        onOutput()
        onInput()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::mViewBind.isInitialized) {
            mViewBind.unbind()
        }
    }
}

/**
 * Inflates the ViewDataBinding class the page names through its static inflate(LayoutInflater).
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewDataBinding> inflateBinding(pageClass: Class<*>, inflater: LayoutInflater): VB {
    val cls = findTypeArgument(pageClass, ViewDataBinding::class.java)
        ?: throw IllegalStateException("${pageClass.name} names no binding class")
    val inflate = cls.getMethod("inflate", LayoutInflater::class.java)
    return inflate.invoke(null, inflater) as VB
}

internal fun bindConfig(binding: ViewDataBinding, config: DataBindingConfig, states: StateHolder) {
    binding.setVariable(config.stateVariableId, states)
    val params = config.bindingParams
    for (i in 0 until params.size()) {
        binding.setVariable(params.keyAt(i), params.valueAt(i))
    }
}
