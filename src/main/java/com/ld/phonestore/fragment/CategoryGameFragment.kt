/*
 * Shows a paged list of games for one category and loads it 20 at a time through
 * LookForGameRequester. onInitData reads the fragment arguments into the state holder, then sets
 * up the list: each item binds a download button, and a click on an item opens that game. It also
 * turns on load-more. onInput sends the first request only when gameList is empty, and onOutput
 * handles each GetCategoryGameData result. It replaces or appends items, advances the offset,
 * finishes the load-more, and switches between the empty and content views. The state holder's
 * from and menuid are shared by every request and the result handler.
 */
package com.ld.phonestore.fragment

import androidx.core.view.isVisible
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
import com.ld.phonestore.databinding.CategoryGameItemBinding
import com.ld.phonestore.domain.intent.LookForGameIntent
import com.ld.phonestore.domain.request.LookForGameRequester
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.JumpUtils

class CategoryGameFragment : BaseFragment<CategoryGameFragment.CateGameState, CategoryGameFragmentBinding>() {
    companion object {
        const val TAG = "CategoryGameFragment"
    }

    /**
     * Holds the paging offset, the category id and the list of items. Both setters wrap the
     * assignment in runCatching and send any failure to MethodExceptionHandler.
     */
    class CateGameState : StateHolder() {
        /**
         * This is the start offset sent with each request. onOutput raises it by 20 after every
         * page that loads.
         */
        var from = 0
            set(value) {
                runCatching {
                    field = value
                }.onFailure { e->
                    MethodExceptionHandler.handleException(e)
                }
            }
        var menuid = 0
            set(value) {
                runCatching {
                    field = value
                }.onFailure { e->
                    MethodExceptionHandler.handleException(e)
                }
            }
        /**
         * This list is handed to the adapter as its first models. onInput checks whether it is
         * empty to decide whether to fetch, and a result that is not a load-more clears it.
         */
        val gameList = State<MutableList<CategoryModel.CategoryGameItem>>(mutableListOf())
    }

    /**
     * viewModels() scopes the requester to this fragment.
     */
    private val requester: LookForGameRequester by viewModels()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    override fun onDestroy() {
        runCatching {
            setNullBinding()
            super.onDestroy()
        }.onFailure { e->
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitData() {
        runCatching {
            // StateConfig is a shared object, so this also changes the default empty layout for
            // other StateLayouts that rely on it.
            StateConfig.emptyLayout = R.layout.empty_layout2
            // Bundle.getInt returns 0 for a missing key. Example: arguments that have "menuid"=7
            // but no "fid" give menuid 7 and fid 7.
            var fid = arguments?.getInt("fid") ?: 0
            arguments?.getInt("menuid")?.apply {
                mStates.menuid = this
                // fid falls back to menuid when no "fid" argument was passed.
                // Without arguments, both stay 0.
                if (fid == 0) {
                    fid = this
                }
            }
            mViewBind.contentRc.linear().setup {
                runCatching {
                    addType<CategoryModel.CategoryGameItem>(R.layout.category_game_item)
                    onBind {
                        runCatching {
                            val binding = getBinding<CategoryGameItemBinding>()
                            val game = getModel<CategoryModel.CategoryGameItem>().item
                            // The item's own fields are passed along with the fid captured above,
                            // so every row uses the same fid.
                            binding.downloadButton.setDownloadData(
                                viewLifecycleOwner, game.id, game.game_size, game.status, game.version_code,
                                game.app_type_list, game.app_download_url, game.gamename, game.game_slt_url,
                                game.app_package_name, "", fid
                            )
                        }.onFailure { e->
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    onClick(R.id.root) {
                        runCatching {
                            val info = getModel<CategoryModel.CategoryGameItem>()
                            // Opens the clicked game by its id and passes the same fid used by the
                            // download buttons.
                            JumpUtils.Instances.jump(requireContext(), 0, info.item.id, null, null, fid)
                        }.onFailure { e->
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                }.onFailure { e->
                    MethodExceptionHandler.handleException(e)
                }
            }.models = mStates.gameList.get()

            // Pull-to-refresh is off, so load-more is the only way to fetch more. It sends
            // loadMore = true, which makes onOutput append instead of replace.
            mViewBind.refreshLayout.setEnableRefresh(false)
            mViewBind.refreshLayout.setOnLoadMoreListener {
                runCatching {
                    requester.input(LookForGameIntent.GetCategoryGameData(mStates.menuid, mStates.from, 20, loadMore = true))
                }.onFailure { e->
                    MethodExceptionHandler.handleException(e)
                }
            }
        }.onFailure { e->
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        runCatching {
            if (mStates.gameList.get()!!.isEmpty()) {
                // The first request uses the current from, which is 0 at the start, and a page
                // size of 20. It has no loadMore flag, so its result replaces the list. When the
                // list already has items, no request is sent and only the loading bar is hidden.
                requester.input(LookForGameIntent.GetCategoryGameData(mStates.menuid, mStates.from, 20))
            } else {
                mViewBind.loadingBar.isVisible = false
            }
        }.onFailure { e->
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onOutput() {
        runCatching {
            requester.output(this) {
                runCatching {
                    when (it) {
                        is LookForGameIntent.GetCategoryGameData -> {
                            var isCanEmpty = false
                            var size = 0
                            var loaded = false
                            // If data or games is null, the loading bar stays visible and the
                            // load-more is finished as failed without moving the offset.
                            it.data?.apply {
                                this.games?.apply {
                                    mViewBind.loadingBar.isVisible = false
                                    if (!it.loadMore) {
                                        // A first-page result starts from an empty state list, and
                                        // the new items are then added through addModels.
                                        mStates.gameList.get()!!.clear()
                                    }
                                    mViewBind.contentRc.addModels(this.map { CategoryModel.CategoryGameItem(it) })
                                    size = this.size
                                    loaded = true
                                }
                            }
                            // Advances the offset by a full page even when fewer games came back,
                            // so the next load-more asks for the following 20. Example: from 0
                            // becomes 20, then 40.
                            if (loaded) {
                                mStates.from += 20
                            }
                            // The arguments are a delay of 0, success when games arrived, and no
                            // more data when a loaded page is short. Example: 12 games finish as
                            // success with no more data. A null result finishes as failed, and
                            // more loads stay allowed.
                            mViewBind.refreshLayout.finishLoadMore(0, loaded, loaded && size < 20)
                            // Emptiness is judged from the adapter's data, not from this page
                            // alone. An empty first page therefore shows the empty layout, while
                            // an empty later page keeps the earlier items showing. If _data is
                            // null, the content view is shown.
                            mViewBind.contentRc.bindingAdapter._data.apply {
                                this?.run {
                                    isCanEmpty = this.size == 0
                                }
                            }
                            if (isCanEmpty) {
                                mViewBind.state.showEmpty()
                            } else {
                                mViewBind.state.showContent()
                            }
                        }
                        else -> {}
                    }
                }.onFailure { e->
                    MethodExceptionHandler.handleException(e)
                }
            }
        }.onFailure { e->
            MethodExceptionHandler.handleException(e)
        }
    }
}
