/*
 * Shows a list of game search results that arrive through the fragment arguments. newInstance
 * stores a SearchResult under the "bean" key. onInitView builds the RecyclerView and the
 * SearchAdapter, and onInitData then reads the bean back and fills the adapter and the
 * result-count label. If onInitData ran before onInitView, mSearchAdapter would still be null and
 * the list would not be filled. Tapping tvMore in a row sends a ChangePage intent to the
 * activity-scoped requester, and every step hands exceptions to MethodExceptionHandler instead of
 * throwing them.
 */
package com.ld.game.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.adapter.search.SearchAdapter
import com.ld.game.base.GameModelBaseFragment
import com.ld.game.entry.SearchResult
import com.ld.game.intent.GameIntent
import com.ld.game.request.GameModuleRequester
import com.ld.game.utils.ApplicationUtils
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

class SearchGameFragment : GameModelBaseFragment<SearchGameFragment.SearchGameState>() {

    class SearchGameState : StateHolder()

    /**
     * Obtained from the host activity's ViewModel store, so fragments of the same activity share
     * this requester and see the page change it receives.
     */
    private val requester: GameModuleRequester by activityViewModels()

    /**
     * Null until onInitView assigns it, and onInitData fills it only through a ?. call.
     */
    private var mSearchAdapter: SearchAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.recycler_game_layout
    }

    override fun onInitView() {
        try {
            val recyclerView = findViewById(R.id.content_recycler) as RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(context);

            val adapter = SearchAdapter(viewLifecycleOwner);
            // Only views registered here reach the child-click listener, and the listener still
            // checks the id before acting.
            adapter.addChildClickViewIds(R.id.tvMore)
            adapter.setOnItemChildClickListener { adapter, view, position ->
                try {
                    if (view.id == R.id.tvMore) {
                        // Always requests page 1, whatever row position was tapped.
                        requester.input(GameIntent.ChangePage(1))
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            mSearchAdapter = adapter
            recyclerView.adapter = mSearchAdapter
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitData() {
        try {
            // Missing arguments or a missing bean give null here, and the label then shows a count
            // of 0.
            val result = arguments?.getSerializable("bean") as SearchResult?
            mSearchAdapter?.setNewInstance(result?.mSearchInfo2s)
            val numTv = findViewById(R.id.search_num) as TextView
            // When isLdApp is true the count label is hidden; otherwise it shows the size of
            // mSearchInfo2s, so 3 entries gives 3 and a null list gives 0.
            if (ApplicationUtils.getGameModelInterface().isLdApp()) {
                numTv.visibility = View.GONE
            } else {
                numTv.text = "游戏（${result?.mSearchInfo2s?.size ?: 0}个结果）"
                numTv.visibility = View.VISIBLE

            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onOutput() {
    }

    companion object {
        /**
         * The bean may be null and is stored under "bean", the same key that onInitData reads
         * back.
         */
        fun newInstance(bean: SearchResult? = null): SearchGameFragment {
            val fragment = SearchGameFragment()
            val args = Bundle()
            args.putSerializable("bean", bean)
            fragment.arguments = args
            return fragment
        }
    }
}
