/*
 * Shows a list of account messages. onInitData builds a vertical list backed by MsgAdapter, and
 * setData, called from outside, swaps in a new list and toggles the empty view. setData must come
 * after onInitData, because until then the adapter is null and the list is not updated.
 */
package com.ld.phonestore.login.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.phonestore.databinding.MsgLayoutBinding
import com.ld.phonestore.login.adapter.MsgAdapter
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.entry.info.AccountMsgInfo

/**
消息界面
 */
class MsgFragment : BaseFragment<MsgFragment.MsgState, MsgLayoutBinding>() {

    private var mMsgAdapter: MsgAdapter? = null

    private val click: ClickProxy by lazy { ClickProxy() }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4).addBindingParam(1, click)
    }

    override fun onInitData() {
        try {
            mMsgAdapter = MsgAdapter()
            mViewBind.contentRecycler.layoutManager = LinearLayoutManager(context)
            mViewBind.contentRecycler.adapter = mMsgAdapter
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun setData(accountMsgInfos: List<AccountMsgInfo>?) {
        try {
            // The empty view shows only for a null list; an empty non-null list hides it, and the
            // adapter gets an empty list.
            mViewBind.bkEmptyView.visibility = if (accountMsgInfos == null) View.VISIBLE else View.GONE
            // The list is copied into a new mutable list before it reaches the adapter.
            mMsgAdapter?.setNewInstance(accountMsgInfos?.toMutableList())
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    class MsgState : StateHolder()
}
