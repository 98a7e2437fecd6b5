package com.ld.phonestore.login.dialog

import android.content.Context
import com.ld.phonestore.R
import com.lxj.xpopup.core.AttachPopupView

/**
 * The LD-coin explanation bubble shown next to the "?" of the LD-coin page.
 */
class LbPopupWindow(context: Context) : AttachPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.lb_popup_layout
}
