/*
 * Shows a vertical list of groups in a popup that slides in from the top. Picking a group closes
 * the popup and hands that group to the callback. The callback also hears when the popup shows or
 * hides. initView sets the density, layout, adapter contents and item listener. It runs in init,
 * again on every plain showPopupWindow call, and on anchored shows only when isNeedInitView is
 * set.
 */
package com.ld.cloud.pop

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.cloud.R
import com.ld.cloud.adapter.MyListAdapter
import com.ld.cloud.databinding.YunphoneItemPopupGroupBinding
import com.ld.cloud.entity.GroupRsps
import com.ld.cloud.sdk.base.ui.ViewBindingBasePopup
import com.ld.phonestore.network.method.MethodExceptionHandler
import me.jessyan.autosize.AutoSize
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class GroupPopup(
    context: Context,
    val groupList: List<GroupRsps.DataBean>?,
    private val isNeedInitView: Boolean = false,
    private val onGroupSelectCallback: OnGroupSelectCallback
) : ViewBindingBasePopup<YunphoneItemPopupGroupBinding>(context, YunphoneItemPopupGroupBinding::bind) {
    interface OnGroupSelectCallback {
        fun onSelected(bean: GroupRsps.DataBean)
        fun groupIsShow(isShow: Boolean)
    }

    /**
     * Lazy, so repeated initView calls reuse one adapter and just replace its list.
     */
    private val mMyListAdapter by lazy { MyListAdapter() }

    init {
        initView()
    }

    //初始化控件
    private fun initConfig() {
        try {
            // AutoSize scales the layout to a base of 360. In portrait that base applies to the
            // screen width, otherwise to the height.
            val applicationDpi: Int = 360
            val listener: Boolean = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            AutoSize.autoConvertDensity(context, applicationDpi.toFloat(), listener)
            // Setting the content view on each initView call gives a fresh binding for the lines
            // below.
            setContentView(R.layout.yunphone_item_popup_group)
            mBinding.apply {
                rvGroup.apply {
                    layoutManager = LinearLayoutManager(this@GroupPopup.context, LinearLayoutManager.VERTICAL, false)
                    adapter = mMyListAdapter
                }
                mMyListAdapter.setList(groupList)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    //初始化点击事件
    private fun initListener() {
        try {
            mMyListAdapter.setOnItemClickListener { _, _, i ->
                try {
                    // Reads the clicked item from the adapter's current data and casts it to a
                    // group bean.
                    val data = mMyListAdapter.data[i] as GroupRsps.DataBean
                    // Closes the popup before passing the chosen group to the callback.
                    dismiss()
                    onGroupSelectCallback.onSelected(data)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun initView() {
        try {
            initConfig()
            initListener()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    override fun onCreateShowAnimation(): Animation? {
        // Slides in from the top over 200 ms.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP.duration(200)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        // Returning null gives no dismiss animation, so the popup disappears at once.
        return null
    }

    override fun showPopupWindow() {
        try {
            // Rebuilds on every unanchored show, so changes to groupList are picked up. The
            // anchored overload does this only when isNeedInitView is set.
            initView()
            super.showPopupWindow()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun showPopupWindow(anchorView: View?) {
        try {
            if (isNeedInitView){
                initView()
            }
            super.showPopupWindow(anchorView)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onDismiss() {
        try {
            super.onDismiss()
            // Reports the popup as hidden after the base dismiss handling, which keeps the
            // caller's visibility state in step with onShowing.
            onGroupSelectCallback.groupIsShow(false)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onShowing() {
        try {
            super.onShowing()
            onGroupSelectCallback.groupIsShow(true)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
