package com.ld.commonlib.base

import android.view.View
import androidx.viewbinding.ViewBinding
import common.base.CommonFragment

/**
 * Fragment over a view binding (see CommonFragment); clicks are ignored unless a page handles them.
 */
abstract class LdBaseFragment<VB : ViewBinding> : CommonFragment<VB>() {

    override fun onClick(v: View?) {
    }
}
