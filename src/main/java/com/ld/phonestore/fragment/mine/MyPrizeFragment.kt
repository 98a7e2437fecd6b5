/*
 * Shows the signed-in user's prizes in a paged list. onInitData builds the adapter and calls
 * initData, which wires item clicks, adds a footer and starts a one-second polling handler.
 * onInput asks for the first page through getPrizeData. onOutput receives each GetMyPrizeData
 * result, advances the page counter, replaces or appends rows, sets up load-more and switches
 * between the list and the empty image. The handler and onOutput share the current counter, and
 * the handler reloads page 1 whenever the companion flag isUp is true.
 */
package com.ld.phonestore.fragment.mine

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.adapter.mine.MyPrizeAdapter
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.databinding.RecyclerLayoutBinding
import com.ld.phonestore.domain.intent.MsgPageIntent
import com.ld.phonestore.domain.request.MsgPageRequester
import com.ld.phonestore.fragment.MinePageFragment
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.entry.PrizeDataBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.CardJumpUtils
import com.ld.phonestore.utils.Utils
import com.ld.sdk.account.AccountApiImpl

/**
 * 我的奖品
 */
class MyPrizeFragment : BaseFragment<MyPrizeFragment.MyPrizeState, RecyclerLayoutBinding>() {
    private var mMyPrizeAdapter: MyPrizeAdapter? = null
    /**
     * Page number sent with each prize request; starts at 1, the handler resets it to 1, and
     * onOutput increments it after every response whose records are non-null.
     */
    private var current = 1
    private val click: ClickProxy by lazy { ClickProxy() }
    private val requester: MsgPageRequester by viewModels()

    companion object {
        @JvmStatic
        fun jump(context: Context?) {
            // A logged-in account opens the prize page in the container activity; any other
            // account is sent to the phone login page instead, and exceptions go to the shared
            // handler.
            kotlin
                .runCatching {
                    if (AccountApiImpl.getInstance().isLogin())
                        FragmentContainerActivity.jumpPage(context, PageConfig.MY_PRIZE_PAGE)
                    else LoginManager.getInstance().jumpPhoneLoginPage(context)
                }
                .onFailure { MethodExceptionHandler.handleException(it) }
        }

        // Shared by every instance; onInitData sets it false and the handler checks it each
        // second, so setting it true anywhere forces a reload from page 1 on the next tick.
        @JvmField
        var isUp //是否需要刷新
                : Boolean? = null
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    /**
     * Message 0 reschedules itself every 1000 ms; when isUp is true it resets current to 1,
     * reloads with isAdd false so the list is replaced, then clears the flag.
     */
    var mTimeHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            kotlin
                .runCatching {
                    if (msg.what == 0) {
                        // isUp is dereferenced with !!, so it has to be set before the first tick,
                        // which onInitData does.
                        if (isUp!!) {
                            current = 1
                            getPrizeData(false)
                            isUp = false
                        }
                        // Rescheduling sits outside the isUp check, so polling continues until
                        // onDestroyView removes message 0.
                        sendEmptyMessageDelayed(0, 1000)
                    }
                }
                .onFailure { MethodExceptionHandler.handleException(it) }
        }
    }

    class MyPrizeState : StateHolder() {}

    /**
     * Called by the adapter's load-more module; it requests page current with isAdd true so the
     * rows are appended rather than replaced.
     */
    private val loadMoreListener = OnLoadMoreListener {
        kotlin
            .runCatching {
                getPrizeData(true)
            }
            .onFailure { MethodExceptionHandler.handleException(it) }
    }

    override fun onInitData() {
        kotlin
            .runCatching {
                mViewBind.tvCenter.setText("我的奖品")
                // Must run before initData, because initData schedules the first tick that reads
                // this flag.
                isUp = false
                mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
                mMyPrizeAdapter = MyPrizeAdapter()
                mViewBind.recyclerView.adapter = mMyPrizeAdapter
                initData()
            }
            .onFailure { MethodExceptionHandler.handleException(it) }
    }

    @SuppressLint("InflateParams")
    fun initData() {
        kotlin
            .runCatching {
                mTimeHandler.sendEmptyMessageDelayed(0, 1000)
                // The see button and the title layout both route to the one child-click listener
                // below.
                mMyPrizeAdapter!!.addChildClickViewIds(R.id.see_btn)
                mMyPrizeAdapter!!.addChildClickViewIds(R.id.title_layout)
                mMyPrizeAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                    kotlin
                        .runCatching {
                            val bean =
                                mMyPrizeAdapter!!.data[position] as PrizeDataBean.RecordsBean
                            // A record with status true shows a dialog with its prize details;
                            // otherwise a web page is opened, built from the record's id and type,
                            // with apiName added only when activity_type is non-null.
                            if (bean.status) {
                                Utils.showDialog(
                                    activity,
                                    bean.type,
                                    bean.prize,
                                    bean.picture,
                                    bean.address,
                                    bean.property1,
                                    bean.qq
                                )
                            } else {
                                val url =
                                    if (bean.activity_type == null) "https://activity.vendor.example/newactivityweb/#/sdkprize?id=" + bean.id + "&prizetype=" + bean.type + "&app=store" else "https://activity.vendor.example/newactivityweb/#/sdkprize?id=" + bean.id + "&prizetype=" + bean.type + "&apiName=" + bean.activity_type + "&app=store"
                                CardJumpUtils.jump(context, 1, url, bean.activityName, "AD")
                            }
                        }
                        .onFailure { MethodExceptionHandler.handleException(it) }
                }
                // The footer is added on each initData call, after the item click wiring.
                val moreView: View = View.inflate(activity, R.layout.my_prize_foot_view, null)
                mMyPrizeAdapter!!.addFooterView(moreView)
            }
            .onFailure { MethodExceptionHandler.handleException(it) }
    }

    override fun onDestroyView() {
        kotlin
            .runCatching {
                // Drops pending ticks so the handler stops issuing reloads once the view is gone.
                mTimeHandler.removeMessages(0)
                super.onDestroyView()
            }
            .onFailure { MethodExceptionHandler.handleException(it) }
    }

    override fun onInput() {
        kotlin
            .runCatching {
                // First load uses isAdd false, so the response replaces whatever the adapter held.
                getPrizeData(false)
                // The gift-click request goes out only when PRIZE_COMMENT is above zero; onOutput
                // acts only on GetMyPrizeData, so other results are ignored here.
                if (MinePageFragment.PRIZE_COMMENT > 0) {
                    val userId = LoginManager.getInstance().userId
                    requester.input(MsgPageIntent.GetGiftClickData(userId))
                }
                click.setOnClickListener {kotlin
                    .runCatching {
                        if (it.id == R.id.iv_back) {
                            requireActivity().finish()
                        }
                    }
                    .onFailure { MethodExceptionHandler.handleException(it) }}
            }
            .onFailure { MethodExceptionHandler.handleException(it) }
    }

    /**
     * current is read when the request is built; it is advanced only in onOutput when the response
     * arrives.
     */
    private fun getPrizeData(isAdd: Boolean) {
        kotlin
            .runCatching {
                val userId = LoginManager.getInstance().userId
                val token = LoginManager.getInstance().token
                requester.input(
                    MsgPageIntent.GetMyPrizeData(
                        userId,
                        token,
                        current,
                        isAdd
                    )
                )
            }
            .onFailure { MethodExceptionHandler.handleException(it) }
    }

    override fun onOutput() {
        kotlin
            .runCatching {
                requester.output(this) {
                    kotlin
                        .runCatching {
                            // Every other intent type coming out of the requester is passed over.
                            if (it is MsgPageIntent.GetMyPrizeData) {
                                val data = it.data
                                val isAdd = it.isAdd
                                if (mMyPrizeAdapter != null) {
                                    if (data?.records != null) {
                                        // Example: the first response moves current from 1 to 2,
                                        // so the next load-more asks for page 2.
                                        current++
                                        if (isAdd) {
                                            mMyPrizeAdapter!!.addData(data.records)
                                        } else {
                                            mMyPrizeAdapter!!.setNewInstance(data.records)
                                        }
                                        // The load-more listener is attached only once the adapter
                                        // holds 12 or more rows; with fewer rows no load-more
                                        // request is made.
                                        if (mMyPrizeAdapter!!.data.size >= 12) {
                                            mMyPrizeAdapter!!.loadMoreModule
                                                .setOnLoadMoreListener(loadMoreListener)
                                        }
                                        // A response of 20 or more records marks loading complete
                                        // so another page can be fetched; for example 20 records
                                        // gives complete, while 7 gives end and stops further
                                        // loads.
                                        if (data.records != null
                                            && data.records!!.size >= 20
                                        ) {
                                            mMyPrizeAdapter!!.loadMoreModule.loadMoreComplete()
                                        } else {
                                            mMyPrizeAdapter!!.loadMoreModule.loadMoreEnd()
                                        }
                                        // Only a replacing load triggers the full redraw; appended
                                        // rows are already notified by addData.
                                        if (!isAdd) mMyPrizeAdapter!!.notifyDataSetChanged()
                                    } else {
                                        // Null data or records count as a failed load, and current
                                        // is left unchanged, so a retry asks for the same page
                                        // again.
                                        mMyPrizeAdapter!!.loadMoreModule.loadMoreFail()
                                    }
                                }
                                val dataList = if (mMyPrizeAdapter?.data != null) mMyPrizeAdapter?.data else null
                                // The list shows only when the adapter exists and holds rows;
                                // otherwise it is hidden and the empty image is set and shown.
                                if (mMyPrizeAdapter != null && dataList != null && dataList.isNotEmpty()) {
                                    mViewBind.scrollview.visibility = View.VISIBLE
                                    mViewBind.bkEmptyView.visibility = View.GONE
                                } else {
                                    mViewBind.scrollview.visibility = View.GONE
                                    mViewBind.bkEmptyView.setImageResource(R.drawable.empty_gift_img)
                                    mViewBind.bkEmptyView.visibility = View.VISIBLE
                                }
                            }
                        }
                        .onFailure { MethodExceptionHandler.handleException(it) }
                }
            }
            .onFailure { MethodExceptionHandler.handleException(it) }
    }
}
