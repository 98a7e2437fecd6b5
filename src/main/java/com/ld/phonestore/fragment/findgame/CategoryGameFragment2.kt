/*
 * Shows a paged list of games for one category, chosen by the "menuid" argument. onResume requests
 * the first page of 20 when the held list is empty. The load-more listener requests later pages
 * with loadMore set. onOutput takes each GetCategoryGameData result and appends it both to the
 * state list and to the recycler's models. It then moves the page offset forward and switches the
 * state layout between empty and content.
 */
package com.ld.phonestore.fragment.findgame

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.statelayout.StateConfig
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.game.base.BaseFragment
import com.ld.game.entry.CategoryModel
import com.ld.phonestore.R
import com.ld.phonestore.databinding.CategoryGameFragmentBinding
import com.ld.phonestore.databinding.CategoryGameItem2Binding
import com.ld.phonestore.domain.intent.LookForGameIntent
import com.ld.phonestore.domain.request.LookForGameRequester
import com.ld.phonestore.utils.JumpUtils

class CategoryGameFragment2 : BaseFragment<CategoryGameFragment2.CateGameState, CategoryGameFragmentBinding>() {

    /**
     * Scoped to this fragment by viewModels(); onInitData, onResume and onOutput all go through
     * this one requester.
     */
    private val requester: LookForGameRequester by viewModels()

    /**
     * Holds the loaded games, the category id and the offset of the next page.
     */
    class CateGameState : StateHolder() {
        //游戏列表
        val gameList = State(mutableListOf<CategoryModel.CategoryGameItem>())
        var menuid: Int = 0
        // Offset sent with each request; it starts at 0 and onOutput raises it by 20 after each
        // page that returns data.
        var from: Int = 0
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // binding variable id of the state holder
        return DataBindingConfig(4)
    }

    override fun onInitData() {
        // Draws the text slightly bolder by stroking the glyph outlines
        fun TextView.setStrokeWidth(width: Float = 0.2f) {
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.strokeWidth = width
        }

        // Set before any result arrives, so showEmpty in onOutput uses this layout.
        StateConfig.emptyLayout = R.layout.empty_layout2
        // Without arguments menuid is 0. With arguments, a missing key also gives 0 from getInt.
        // The value is kept in mStates for the requests.
        val menuid = arguments?.run {
            getInt("menuid").also { mStates.menuid = it }
        } ?: 0
        val menuRc = mViewBind.contentRc
        // One row type; each row wraps a single game from the results.
        menuRc.linear().setup {
            addType<CategoryModel.CategoryGameItem>(R.layout.category_game_item2)
            onBind {
                with(getBinding<CategoryGameItem2Binding>()) {
                    tvName.setStrokeWidth()
                    giftNum.setStrokeWidth()
                    couponNum.setStrokeWidth()
                    downloadNum.setStrokeWidth()
                    gameSize.setStrokeWidth()
                    tvDate.setStrokeWidth()
                    tvReser.setStrokeWidth()
                    labelTv.setStrokeWidth()
                    val item = getModel<CategoryModel.CategoryGameItem>().item
                    // The button gets a slightly thicker stroke, 0.25, than the 0.2 default of the
                    // other labels.
                    downloadButton.setTextSize(12)
                    downloadButton.setStrokeWidth(0.25f)
                    // Passes the view lifecycle owner, the game's download fields, an empty string
                    // and the category id, in that order.
                    downloadButton.setDownloadData(
                        this@CategoryGameFragment2.viewLifecycleOwner,
                        item.id, item.game_size, item.status,
                        item.version_code,
                        item.app_type_list,
                        item.app_download_url,
                        item.gamename,
                        item.game_slt_url,
                        item.app_package_name,
                        "",
                        menuid
                    )
                }
            }
            // Tapping a row passes its game id and the category id to JumpUtils.
            onClick(R.id.root) {
                val model = getModel<CategoryModel.CategoryGameItem>()
                JumpUtils.Instances.jump(requireContext(), 0, model.item.id, null, null, menuid)
            }
        }
        // Pull-to-refresh is off, so new data comes only from the first request and load-more.
        mViewBind.refreshLayout.setEnableRefresh(false)
        // Uses the current offset, so after the first page of 20 this asks for from = 20.
        mViewBind.refreshLayout.setOnLoadMoreListener {
            requester.input(
                LookForGameIntent.GetCategoryGameData(
                    mStates.menuid,
                    mStates.from,
                    20,
                    loadMore = true
                )
            )
        }
    }

    override fun onInput() {

    }

    override fun onOutput() {
        requester.output(this) {
            // Results of other intents are ignored here.
            if (it !is LookForGameIntent.GetCategoryGameData) return@output
            val games = it.data?.games
            val size = if (games != null) {
                mViewBind.loadingBar.visibility = View.GONE
                val size = games.size
                // A first-page result replaces the held list instead of extending it.
                if (!it.loadMore) {
                    mStates.gameList.get()!!.clear()
                }
                mStates.gameList.get()!!.addAll(games.map { game -> CategoryModel.CategoryGameItem(game) })
                // Separate models are appended to the recycler; the list and the held state are
                // filled independently.
                mViewBind.contentRc.addModels(games.map { game ->
                    CategoryModel.CategoryGameItem(
                        game
                    )
                })
                size
            } else 0
            // Advances by the page size of 20 after every loaded page, even a short one, so after
            // two pages from is 40. Null data leaves from as it is and finishes the load-more as
            // failed.
            if (games != null) {
                mStates.from += 20
            }
            // Fewer than 20 games marks no more data and stops further load-more calls.
            mViewBind.refreshLayout.finishLoadMore(0, games != null, games != null && size < 20)
            // Checks the adapter's own data, not the held list, to choose between the empty and
            // content views.
            if (mViewBind.contentRc.bindingAdapter._data.isNullOrEmpty()) {
                mViewBind.state.showEmpty()
            } else {
                mViewBind.state.showContent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first page is requested only while nothing is held; returning to a filled list just
        // hides the loading bar.
        if (mStates.gameList.get()!!.isEmpty()) {
            requester.input(
                LookForGameIntent.GetCategoryGameData(
                    mStates.menuid,
                    mStates.from,
                    20
                )
            )
        } else {
            mViewBind.loadingBar.visibility = View.GONE
        }

    }

    companion object {
        /**
         * Fixed tag string for this fragment.
         */
        const val TAG = "CategoryGameFragment"
    }

}
