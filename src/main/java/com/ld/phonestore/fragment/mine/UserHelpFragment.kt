package com.ld.phonestore.fragment.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.databinding.UserHelpLayoutBinding
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 帮助中心 (page 1200): how to get help, and the player QQ group; the button copies its number.
 */
class UserHelpFragment : BaseFragment<UserHelpFragment.UserHelpState, UserHelpLayoutBinding>() {

    private val click by lazy { ClickProxy() }

    class UserHelpState : StateHolder()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4).addBindingParam(1, click)
    }

    override fun onInitData() {
        try {
            mViewBind.tvCenter.text = "帮助中心"
            mViewBind.qqGroupText.text = "玩家QQ群：" + GameDetailsActivity.QQDefaultGroup
            mViewBind.descText.text = "使用中遇到问题，可加入玩家群反馈，或在“关于我们”中查看用户协议与隐私政策。"
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            click.setOnClickListener(View.OnClickListener {
                try {
                    when (it.id) {
                        R.id.iv_back -> requireActivity().finish()
                        R.id.join_group_btn -> copyGroup()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun copyGroup() {
        val manager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText("qq_group", GameDetailsActivity.QQDefaultGroup))
        ToastUtils.showToastShortGravity(requireContext(), "群号已复制")
    }
}
