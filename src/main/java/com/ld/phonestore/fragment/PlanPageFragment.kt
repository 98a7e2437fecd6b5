/*
 * Shows a paged list of article records under a header list of activity items, all fetched through
 * a PlanRequester view model. onInitData builds the article adapter, wires item, share, load-more
 * and pull-to-refresh handlers, and registers for EventBus events; onDestroyView unregisters them.
 * Requests go out through requester.input, and the replies come back in the onOutput callback,
 * which fills the adapter and reports refresh or load-more results. The page counter is shared:
 * loadTopLayout resets it to 1, and it goes up after each article reply that has data. Almost
 * every body is wrapped in runCatching, so a thrown exception ends that step silently.
 */
package com.ld.phonestore.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.game.entry.ArticleNewDataBean
import com.ld.phonestore.R
import com.ld.phonestore.activity.ArticleDetailsActivity
import com.ld.phonestore.adapter.ArticleAdapter
import com.ld.phonestore.adapter.PlanNewPageAdapter
import com.ld.phonestore.common.base.common.view.ShareDialog
import com.ld.phonestore.common.base.event.Touch_Like_Event
import com.ld.phonestore.databinding.PlanPageFragmentBinding
import com.ld.phonestore.domain.intent.PlanIntent
import com.ld.phonestore.domain.request.PlanRequester
import com.ld.phonestore.utils.CardJumpUtils
import com.ld.phonestore.utils.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jsoup.Jsoup

// 活动页面
class PlanPageFragment :
    BaseFragment<PlanPageFragment.PlanPageState, PlanPageFragmentBinding>(), LoadMoreModule {
    class PlanPageState : StateHolder()

    private val clickProxy: ClickProxy by lazy {
        ClickProxy()
    }

    /**
     * Scoped to this fragment; both outgoing requests and incoming results pass through it.
     */
    private val requester: PlanRequester by viewModels()
    private var mArticleAdapter: ArticleAdapter? = null

    private var planNewPageAdapter: PlanNewPageAdapter? = null

    /**
     * Next page to ask for. A failed or empty reply does not advance it, so the next load-more
     * asks for the same page again.
     */
    private var page = 1
    /**
     * Page size, and also the end-of-list threshold: a load-more reply with fewer records than
     * this ends paging.
     */
    private val size = 10
    override fun getDataBindingConfig(): DataBindingConfig {
        // Hands clickProxy to the binding so that view clicks reach the listener set in onInput.
        return DataBindingConfig(4).addBindingParam(1, clickProxy)
    }

    override fun onDestroyView() {
        kotlin.runCatching {
            EventBus.getDefault().unregister(this)
            super.onDestroyView()
        }
    }

    override fun onInitData() {
        kotlin.runCatching {
            Utils.tag.clear()
            // Needed for onUserEvent; the matching unregister is in onDestroyView.
            EventBus.getDefault().register(this)
            mArticleAdapter = ArticleAdapter(context)
            mViewBind.planList.layoutManager = LinearLayoutManager(context)
            mViewBind.planList.adapter = mArticleAdapter
            // Child-view clicks inside an item: the comment area opens the detail page, and the
            // share button opens ShareDialog according to the record type.
            mArticleAdapter!!.setmOnItemOverListener { view, dto ->
                kotlin.runCatching {
                    val id = dto.id
                    val title = dto.title
                    val remark = dto.remark
                    if (view.id == R.id.layout_comment) {
                        ArticleDetailsActivity.startActivity(
                            requireContext(),
                            id.toString(),
                            "活动详情",
                            true,
                            null
                        )
                    } else if (view.id == R.id.share_button) {
                        val type = dto.type
                        // A type that is not numeric throws here; runCatching absorbs it and no
                        // dialog appears.
                        val typeValue = type.toInt()
                        // 分享内容为 remark 的纯文本
                        val content = Jsoup.parse(remark).body().text()
                        // Types 0 and 3 pass the id as the share target, while 2 and 4 pass the
                        // raw remark. Type 1 and unknown types do nothing.
                        when (typeValue) {
                            0 -> ShareDialog.showInputComment(
                                activity,
                                title,
                                content,
                                id,
                                "",
                                ShareDialog.FromShare.from_article
                            )
                            1 -> {}
                            2 -> ShareDialog.showInputComment(
                                activity,
                                title,
                                content,
                                remark,
                                "",
                                ShareDialog.FromShare.from_other
                            )
                            3 -> ShareDialog.showInputComment(
                                activity,
                                title,
                                content,
                                id,
                                "",
                                ShareDialog.FromShare.from_activity
                            )
                            4 -> ShareDialog.showInputComment(
                                activity,
                                title,
                                content,
                                remark,
                                "",
                                ShareDialog.FromShare.from_activity
                            )
                        }
                    }
                }
            }
            // Whole-item clicks are dispatched on type. For example, type "3" calls
            // CardJumpUtils.jump with 1, the remark and the title, while type "1" does nothing.
            mArticleAdapter!!.setOnItemClickListener(OnItemClickListener { adapter, view, i ->
                kotlin.runCatching {
                    // If the item at i is not a RecordsDTO, the cast throws and the click is
                    // ignored.
                    val type = (mArticleAdapter!!.data[i] as ArticleNewDataBean.DataDTO.RecordsDTO).type
                    when (type.toInt()) {
                        0 -> ArticleDetailsActivity.startActivity(
                            requireContext(),
                            (mArticleAdapter!!.data[i] as ArticleNewDataBean.DataDTO.RecordsDTO).id,
                            "活动详情",
                            null
                        )
                        1 -> {}
                        2 -> CardJumpUtils.jump(
                            context, 2,
                            (mArticleAdapter!!.data[i] as ArticleNewDataBean.DataDTO.RecordsDTO).remark
                        )
                        3 -> CardJumpUtils.jump(
                            context,
                            1,
                            (mArticleAdapter!!.data[i] as ArticleNewDataBean.DataDTO.RecordsDTO).remark,
                            (mArticleAdapter!!.data[i] as ArticleNewDataBean.DataDTO.RecordsDTO).title
                        )
                        4 -> CardJumpUtils.jump(
                            context,
                            6,
                            (mArticleAdapter!!.data[i] as ArticleNewDataBean.DataDTO.RecordsDTO).remark,
                            (mArticleAdapter!!.data[i] as ArticleNewDataBean.DataDTO.RecordsDTO).title
                        )
                    }
                }
            })
            // Asks for the current page without resetting it, so the reply is appended.
            mArticleAdapter!!.loadMoreModule.setOnLoadMoreListener {
                kotlin.runCatching {
                    getArticleData(false)
                }
            }

            // Pull-to-refresh reloads both the header list and the articles from page 1.
            mViewBind.refreshLayout.setOnRefreshListener {
                kotlin.runCatching {
                    Utils.tag.clear()
                    getData(true)
                }
            }
        }
    }

    override fun onInput() {
        kotlin.runCatching {
            // The first load is sent as a non-refresh. The page-1 reply then takes the append
            // branch: with 6 records, loadMoreEnd is called immediately.
            getData(false)
        clickProxy.setOnClickListener { view: View ->
            kotlin.runCatching {
                // The back button is the only view the proxy acts on.
                if (view.id == R.id.iv_back) {
                    requireActivity().finish()
                }
            }
        }
        }
    }

    override fun onOutput() {
        kotlin.runCatching {
            // Only the two PlanIntent types below are handled; any other result is ignored.
            requester.output(this) {
                kotlin.runCatching {
                    if (it is PlanIntent.GetNewArticleDataNoUser) {
                        val data = it.data
                        val refresh = it.isRefresh
                        // Needs data, its records and a positive size field. Otherwise the reply
                        // counts as a failure for whichever kind of load started it.
                        if (data != null && data.records != null && data.size > 0) {
                            if (refresh) {
                                // Replaces the whole list. The refresh indicator is closed with
                                // success, and the load-more state is not changed here.
                                mArticleAdapter!!.setNewInstance(data.records)
                                mViewBind.refreshLayout.finishRefresh(true)
                            } else {
                                val records = data.records
                                mArticleAdapter!!.addData(records)
                                // Example: 7 records means 7 < 10, so loadMoreEnd is called;
                                // exactly 10 records calls loadMoreComplete, so the next page can
                                // still be asked for.
                                if (data.records.size < size) {
                                    mArticleAdapter!!.loadMoreModule.loadMoreEnd()
                                } else {
                                    mArticleAdapter!!.loadMoreModule.loadMoreComplete()
                                }
                            }
                            // Moves the page forward on both refresh and load-more, so the next
                            // load-more after a page-1 refresh asks for page 2.
                            page++
                        } else {
                            if (refresh) {
                                mViewBind.refreshLayout.finishRefresh(false)
                            } else {
                                mArticleAdapter!!.loadMoreModule.loadMoreFail()
                            }
                        }
                    }else if (it is PlanIntent.GetNewActivityData){
                        val data = it.data
                        // Skipped until onInitData has created the article adapter, and also when
                        // the list is empty.
                        if (mArticleAdapter != null && data != null && data.isNotEmpty()){
                            // The header is built and inserted at index 0 only once. Later replies
                            // just replace the header adapter's data, which avoids stacking
                            // duplicate headers.
                            if (planNewPageAdapter == null) {
                                val headerView = View.inflate(context, R.layout.plan_new_itme_rc, null)
                                val headRc = headerView.findViewById<RecyclerView>(R.id.pl_rc)
                                planNewPageAdapter = PlanNewPageAdapter(null)
                                planNewPageAdapter!!.setNewInstance(data.toMutableList())
                                val layoutManager: RecyclerView.LayoutManager? = LinearLayoutManager(activity)
                                headRc.setLayoutManager(layoutManager)
                                headRc.adapter = planNewPageAdapter
                                mArticleAdapter!!.addHeaderView(headerView, 0)
                            }else{
                                planNewPageAdapter!!.setNewInstance(data.toMutableList())
                            }
                        }
                    }
                }
            }
        }
    }
    private fun getData(isRefresh:Boolean){
        kotlin.runCatching {
            // Restarts the articles at page 1 first, then asks for the header activity list.
            loadTopLayout(isRefresh)
            getNewData()
        }
    }
    private fun loadTopLayout(isRefresh: Boolean) {
        kotlin.runCatching {
            // Resetting before the request makes the refresh or first load always fetch page 1.
            page = 1
            getArticleData(isRefresh)
        }
    }
    /**
     * 加载文章数据
     *
     * @param isRefresh 是否为下拉刷新
     */
    private fun getArticleData(isRefresh: Boolean) {
        kotlin.runCatching {
            // The page is read when the intent is built; it only changes when a reply arrives in
            // onOutput.
            requester.input(PlanIntent.GetNewArticleDataNoUser(page, size, isRefresh))
        }
    }

    private fun getNewData(){
        // Has no runCatching of its own; its only caller, getData, supplies one.
        requester.input(PlanIntent.GetNewActivityData())
    }



    /**
     * "Updata" and "listClick" both call autoRefresh on the refresh layout; any other message, or
     * null, is ignored.
     */
    @Subscribe
    fun onUserEvent(event: Touch_Like_Event) {
        kotlin.runCatching {
            if (event.msg != null && event.msg == "Updata") {
                mViewBind.refreshLayout.autoRefresh()
            } else if (event.msg == "listClick") {
                mViewBind.refreshLayout.autoRefresh()
            }
        }
    }
}
