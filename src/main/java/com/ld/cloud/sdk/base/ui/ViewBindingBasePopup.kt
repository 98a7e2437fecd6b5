/*
 * Binds the popup's content view with bindingBlock once BasePopupWindow creates it. mBinding is
 * lateinit, so reading it before onViewCreated runs, or after binding threw, raises
 * UninitializedPropertyAccessException.
 */
package com.ld.cloud.sdk.base.ui

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import com.ld.phonestore.network.method.MethodExceptionHandler
import razerdp.basepopup.BasePopupWindow

abstract class ViewBindingBasePopup<VB : ViewBinding>(
    context: Context?,
    val bindingBlock: (View) -> VB
) : BasePopupWindow(context) {

    protected lateinit var mBinding: VB

    override fun onViewCreated(contentView: View) {
        try {
            super.onViewCreated(contentView)
            mBinding = bindingBlock.invoke(contentView)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
