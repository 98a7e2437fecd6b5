/*
 * Hosts a two-page tabbed pager of order lists and fills both pages from one account-details
 * request. onInitData reads the "details" intent extra into the state, creates or reuses two
 * OrderFragment pages and wires them to the tabs. loadTabLayout then sends the GetActiveDetails
 * request. onOutput receives the reply, gives the game bill list to the first page and a converted
 * list to the second, so fragmentList must be set before the reply arrives. The companion jump
 * opens the page only for a logged-in account and otherwise opens the phone login page.
 */
package com.ld.phonestore.login.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.databinding.TabVirepagerLayoutBinding
import com.ld.phonestore.domain.intent.AccountApiImplIntent
import com.ld.phonestore.domain.request.AccountApiImplRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.adapter.ViewPageAdapter
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.account.entry.info.DetailsInfo

class OrderBaseFragment : BaseFragment<OrderBaseFragment.OrderBaseState, TabVirepagerLayoutBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    /**
     * The only click handled is the back icon, which closes the host activity; any other id is
     * ignored.
     */
    override fun onInput() {
        try {
            click.setOnClickListener {
                try {
                    when (it.id) {
                        R.id.iv_back -> {
                            requireActivity().finish()
                        }
                        else -> {
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Game bill list from the latest reply, passed to the first page unchanged.
     */
    private var orderItems: List<DetailsInfo>? = null
    /**
     * Entries rebuilt by ldBitToOrder for the second page; a new list replaces it on every reply.
     */
    private var detailsInfos: MutableList<DetailsInfo>? = null
    private val click: ClickProxy by lazy { ClickProxy() }
    private val requester: AccountApiImplRequester by viewModels()

    override fun onInitData() {
        try {
            // A true "details" extra (default false) makes the second tab the one selected at
            // start.
            mStates.isSelectLdBitDetails.set(
                requireActivity().intent.getBooleanExtra(
                    "details",
                    false
                )
            )
            // Children already restored by the child FragmentManager are reused, so the reply
            // reaches the pages actually shown; two new pages are created only when none exist.
            val mFragmentList = childFragmentManager.fragments.ifEmpty {
                listOf(OrderFragment(), OrderFragment())
            }
            fragmentList = mFragmentList
            loadTabLayout(
                tabTitles,
                mFragmentList,
                if (mStates.isSelectLdBitDetails.get()!!) 1 else 0
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun loadTabLayout(
        title: Array<String>,
        mFragmentList: List<Fragment>?,
        selected: Int,
    ) {
        try {
            val adapter =
                ViewPageAdapter(childFragmentManager, mFragmentList, title)
            val vp = mViewBind.viewPager
            val tabs = mViewBind.tabLayout
            vp.adapter = adapter
            // With two pages this keeps both alive, so either can take setData while the other is
            // on screen.
            vp.offscreenPageLimit = 2
            tabs.setupWithViewPager(vp)
            vp.currentItem = selected
            // The request goes out only after the pages and fragmentList are in place; its reply
            // is handled in onOutput.
            requester.input(AccountApiImplIntent.GetActiveDetails())
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private var fragmentList: List<Fragment>? = null

    private val tabTitles = arrayOf("游戏账单", "雷币明细")

    override fun onOutput() {
        try {
            requester.output(this) {
                try {
                    when (it) {
                        is AccountApiImplIntent.GetActiveDetails -> {
                            // If the wrapper or its inner data is null, handling stops and neither
                            // page is updated.
                            val response =
                                (it.data ?: return@output).data ?: return@output
                            orderItems = response.gamebilllist
                            (fragmentList?.get(0) as OrderFragment).setData(orderItems)
                            // 雷币明细
                            ldBitToOrder(response.ldbitbilllist)
                            (fragmentList?.get(1) as OrderFragment).setData(
                                detailsInfos
                            )

                        }
                        else -> {

                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * LdBit 转化成order
     */
    private fun ldBitToOrder(response: List<DetailsInfo>?) {
        try {
            // Starting from a fresh list means a null or empty input gives an empty second page
            // rather than stale entries.
            detailsInfos = mutableListOf()
            response?.let { ldBitBillItems ->
                if (ldBitBillItems.isNotEmpty()) {
                    ldBitBillItems.forEach {
                        detailsInfos?.add(
                            DetailsInfo().apply {
                                amount = it.amount
                                chargetype = 7
                                desc = it.desc
                                createtime = it.createtime
                            })
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {

        @JvmStatic
        fun jump(context: Context?, vararg pairs: Pair<String, Any>) {
            try {
                //判断是否登录
                if (AccountApiImpl.getInstance().isLogin) {
                    // With no extras the page opens with id 17; otherwise id 18 is used and the
                    // pairs are forwarded.
                    if (pairs.isEmpty()) {
                        FragmentContainerActivity.jumpPage(context, 17)
                    } else {
                        FragmentContainerActivity.jumpPage(
                            context,
                            18,
                            *pairs
                        )
                    }
                } else {
                    LoginManager.getInstance().jumpPhoneLoginPage(context)
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    }

    /**
     * Holds only the flag that decides which tab starts selected.
     */
    class OrderBaseState : StateHolder() {
        val isSelectLdBitDetails = State(false)
    }
}
