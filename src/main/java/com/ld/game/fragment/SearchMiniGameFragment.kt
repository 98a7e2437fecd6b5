/*
 * Shows the mini games of a search result in a vertical list. newInstance stores the SearchResult
 * under "bean". onInitView reads it back and gives MiniGameAdapter2 the mMiniGameInfos of the
 * first mSearchInfo2s entry. onInitData and onOutput are empty, so all setup happens in
 * onInitView, and exceptions go to MethodExceptionHandler.
 */
package com.ld.game.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.adapter.search.MiniGameAdapter2
import com.ld.game.base.GameModelBaseFragment
import com.ld.game.entry.SearchResult
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

class SearchMiniGameFragment : GameModelBaseFragment<SearchMiniGameFragment.MiniGameStateHolder>() {

    class MiniGameStateHolder : StateHolder()

    override fun getLayoutId(): Int {
        return R.layout.recycler_game_layout
    }

    override fun onInitView() {
        try {
            val recyclerView = findViewById(R.id.content_recycler) as RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(context);
            val miniGameAdapter =
                MiniGameAdapter2()
            recyclerView.adapter = miniGameAdapter

            // Only the first search info entry is used; a null result or an empty list leaves the
            // adapter without new data.
            val result = arguments?.getSerializable("bean") as SearchResult?
            if (result != null && !result.mSearchInfo2s.isNullOrEmpty()) {
                miniGameAdapter.setNewInstance(result.mSearchInfo2s[0].mMiniGameInfos)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitData() {

    }

    override fun onOutput() {
    }

    companion object {
        /**
         * Uses the same "bean" key that onInitView reads, and the bean may be null.
         */
        fun newInstance(bean: SearchResult? = null): SearchMiniGameFragment {
            val fragment = SearchMiniGameFragment()
            val args = Bundle()
            args.putSerializable("bean", bean)
            fragment.arguments = args
            return fragment
        }
    }
}
