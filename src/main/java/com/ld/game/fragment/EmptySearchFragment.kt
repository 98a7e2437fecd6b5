/*
 * Shows a two-column grid of recommended games after a search with no results. newInstance stores
 * a SearchResult in the arguments under "bean". onInitView builds the RecyclerView and adapter,
 * fills the adapter with that result's mGameInfo, and opens the game details screen for a tapped
 * item. Each step forwards errors to MethodExceptionHandler, so a bad argument leaves an empty
 * grid instead of crashing.
 */
package com.ld.game.fragment

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ld.architecture.ui.page.StateHolder
import com.ld.game.adapter.search.SearchRecommendAdapter
import com.ld.game.base.GameModelBaseFragment
import com.ld.game.entry.SearchInfo
import com.ld.game.entry.SearchResult
import com.ld.gamemodel.R
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.network.method.MethodExceptionHandler

class EmptySearchFragment : GameModelBaseFragment<EmptySearchFragment.EmptySearchStateHolder>() {


    private fun initSearchRecommendData() {
        try {

            val searchRecommendRv: RecyclerView =
                findViewById(R.id.search_recommend_rv) as RecyclerView

            // The span count of 2 places two games per row.
            searchRecommendRv.layoutManager = GridLayoutManager(activity, 2)

            val adapter = SearchRecommendAdapter()
            searchRecommendRv.adapter = adapter

            // The listener is attached before data loads, so it is in place even if loading the
            // bundle fails.
            adapter.setOnItemClickListener { _, _, position ->
                try {
                    // A position outside the adapter data throws here and is caught below.
                    val data: SearchInfo.GameInfo? = adapter.data[position]
                    // A null item opens details with id 0.
                    GameDetailsActivity
                        .jumpDetailsActivity(
                            requireContext(),
                            data?.id ?: 0
                        )
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }


            arguments?.run {
                val searchResult = getSerializable("bean")
                // If "bean" was stored as null, the cast throws, and the outer catch leaves the
                // list empty.
                adapter.setNewInstance((searchResult as SearchResult).mGameInfo)
            }

        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    class EmptySearchStateHolder : StateHolder()


    override fun getLayoutId(): Int = R.layout.search_empty_fragment

    override fun onInitView() {
        try {
            initSearchRecommendData()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {

        /**
         * bean defaults to null, which still writes a "bean" key holding null into the arguments.
         */
        fun newInstance(bean: SearchResult? = null): EmptySearchFragment {
            val fragment = EmptySearchFragment()
            val args = Bundle()
            args.putSerializable("bean", bean)
            fragment.arguments = args
            return fragment
        }
    }

}
