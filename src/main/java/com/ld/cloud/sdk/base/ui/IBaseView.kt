package com.ld.cloud.sdk.base.ui

import android.os.Bundle
import android.view.View

/**
 * The steps a base screen runs when it is created, in this order: status bar, content view
 * (getLayoutId), initParams, initView, initViewObservable, initData.
 */
interface IBaseView {
    /** The layout to inflate; 0 when the content view is set another way. */
    fun getLayoutId(): Int

    fun initStatusBar() {}

    /** Reads intent extras or arguments before the views are set up. */
    fun initParams() {}

    fun initView(savedInstanceState: Bundle?)

    fun initViewObservable()

    fun initData()

    /** The title bar the immersive status bar leaves room for, if any. */
    fun getImmersionTitleBar(): View? = null
}
