package com.ld.phonestore.fragment.mine

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.databinding.MineSettingLayoutBinding
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.adapter.AccountManagerAdapter
import com.ld.phonestore.login.bean.UserInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

/**
 * 设置 (page 1000): account and security, help, customer service, about.
 */
class SettingFragment : BaseFragment<SettingFragment.SettingState, MineSettingLayoutBinding>() {

    private val click by lazy { ClickProxy() }

    class SettingState : StateHolder()

    /** Row titles; itemClick handles the same positions. */
    private val titles = listOf("账号与安全", "帮助中心", "联系客服", "关于我们")

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4).addBindingParam(1, click)
    }

    override fun onInitData() {
        try {
            mViewBind.tvCenter.text = "设置"
            val recyclerView = mViewBind.recyclerView
            recyclerView.layoutManager = LinearLayoutManager(context)
            val adapter = AccountManagerAdapter()
            recyclerView.adapter = adapter
            adapter.setNewInstance(titles.map { UserInfo().apply { titleName = it } }.toMutableList())
            adapter.setOnItemClickListener { _, _, position ->
                try {
                    itemClick(position)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun itemClick(position: Int) {
        when (position) {
            0 -> if (AccountApiImpl.getInstance().isLogin) {
                FragmentContainerActivity.jumpPage(context, 10)
            } else {
                LoginManager.getInstance().jumpPhoneLoginPage(context)
            }
            1 -> FragmentContainerActivity.jumpPage(context, PageConfig.USER_HELP_PAGE)
            2 -> FragmentContainerActivity.jumpPage(context, PageConfig.CUSTOMER)
            3 -> FragmentContainerActivity.jumpPage(context, PageConfig.ABOUT_WE_PAGE)
        }
    }

    override fun onInput() {
        try {
            click.setOnClickListener(View.OnClickListener {
                try {
                    if (it.id == R.id.iv_back) requireActivity().finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
