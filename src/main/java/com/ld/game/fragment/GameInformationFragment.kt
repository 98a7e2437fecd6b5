package com.ld.game.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.adapter.InformationAdapter
import com.ld.game.base.GameModelBaseFragment
import com.ld.game.entry.ArticleNewDataBean
import com.ld.game.model.GameModel
import com.ld.game.network.GameApiManager
import com.ld.game.utils.ApplicationUtils
import com.ld.gamemodel.R
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 资讯 tab of the game detail page: the articles related to the game (argument "appid"), paged
 * as the list scrolls to its end; a tap opens the article.
 */
class GameInformationFragment : GameModelBaseFragment<GameInformationFragment.GameInformationState>() {

    class GameInformationState : StateHolder()

    private val adapter = InformationAdapter()
    private var appId = 0
    private var current = 1
    private var loading = false
    private var noMore = false

    override fun getLayoutId(): Int = R.layout.game_info

    override fun onInitView() {
        try {
            appId = arguments?.getInt("appid") ?: 0
            val recyclerView = findViewById<RecyclerView>(R.id.content_rc)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                try {
                    val record = adapter.data[position].item
                    ApplicationUtils.getGameModelInterface()
                        .articleDetailsActivityJump(requireActivity(), record.id ?: "", record.title, false)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadPage()
                    }
                }
            })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitData() {
        loadPage()
    }

    private fun loadPage() {
        if (loading || noMore) return
        loading = true
        try {
            GameApiManager.getInstance().getNewArticleData(
                viewLifecycleOwner, "", appId.toString(), current, PAGE_SIZE,
                ApplicationUtils.getGameModelInterface().getUserId(),
                ResultDataCallback<ArticleNewDataBean.DataDTO> { data -> onPage(data) }
            )
        } catch (e: Throwable) {
            loading = false
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun onPage(data: ArticleNewDataBean.DataDTO?) {
        loading = false
        try {
            val records = data?.records ?: return
            val items = records.map { GameModel.GameInfoItem(it) }
            if (current == 1) adapter.setNewInstance(items.toMutableList()) else adapter.addData(items)
            current += 1
            if (records.size < PAGE_SIZE) noMore = true
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
