/*
 * Base activity for view-binding screens that, after the parent's creation, makes the status bar
 * translucent with light-mode styling.
 */
package com.ld.commonlib.base

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import com.jaeger.library.StatusBarUtil

import common.base.CommonActivity

abstract class LdBaseActivity<VB : ViewBinding> : CommonActivity<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentForImageView(this, 0, null)
        StatusBarUtil.setLightMode(this)
    }

    /**
     * Ignores clicks unless a subclass overrides it.
     */
    override fun onClick(v: View?) {

    }

}
