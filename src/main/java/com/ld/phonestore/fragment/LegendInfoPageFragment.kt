/*
 * Shows one list of LegendInfoBean items for the fid passed in through newInstance. The fid is
 * read from the arguments in onInitData. onResume asks the fragment-scoped LegendRequester for
 * data only while the list is empty. onOutput receives the GetLegendInfoIntent result and either
 * fills the RecyclerView and shows content or shows the empty state, and in both cases it hides
 * the loading bar. Tapping an item routes on its string type to an article page or a web page, and
 * two article types also report a click event with the fid.
 */
package com.ld.phonestore.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.statelayout.StateConfig
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.game.utils.JumpWebUtils
import com.ld.phonestore.R
import com.ld.phonestore.activity.ArticleDetailsActivity
import com.ld.phonestore.activity.WebActivity
import com.ld.phonestore.databinding.FragmentLegendIngoPageLayoutBinding
import com.ld.phonestore.domain.intent.LegendIntent
import com.ld.phonestore.domain.request.LegendRequester
import com.ld.phonestore.network.entry.LegendInfoBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.GrowUtils

class LegendInfoPageFragment :
    BaseFragment<LegendInfoPageFragment.LegendInfoPageState, FragmentLegendIngoPageLayoutBinding>() {

    companion object {
        /**
         * The fid is stored under the "fid" key, which onInitData reads back.
         */
        fun newInstance(fid: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("fid", fid)
            val legendInfoPageFragment = LegendInfoPageFragment()
            legendInfoPageFragment.arguments = bundle
            return legendInfoPageFragment
        }
    }

    /**
     * viewModels() scopes the requester to this fragment, so each of the four pages keeps its own
     * requester and output.
     */
    private val requester: LegendRequester by viewModels()

    /**
     * This stays 0 until onInitData runs, and it remains 0 if the fragment has no arguments
     * bundle.
     */
    var fid = 0;

    class LegendInfoPageState : StateHolder()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    override fun onInitData() {
        try {
            arguments?.let {
                // The default of 201 applies only when a bundle exists but lacks the key.
                fid = it.getInt("fid", 201)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitView() {
        try {
            // The empty layout is assigned on StateConfig, not on this fragment's state view,
            // before any showEmpty call can happen.
            StateConfig.emptyLayout = R.layout.empty_layout2
            mViewBind.rv.linear().setup {
                try {
                    // The list has one model type, so every row binds item_legend_info.
                    addType<LegendInfoBean> { R.layout.item_legend_info }
                    onClick(R.id.root) {
                        try {
                            // getModel returns the bean bound to the row whose root view was
                            // tapped.
                            val item = getModel<LegendInfoBean>()
                            // Types are compared as strings. "0" and "1" take identical paths, "3"
                            // and "4" take identical paths, and any other value does nothing.
                            when (item.type) {
                                "0" -> {
                                    ArticleDetailsActivity.startActivity(
                                        context,
                                        item.id.toString(),
                                        item.title,
                                        null
                                    )
                                    // information_name is the tab number derived from the fid (201..204)
                                    GrowUtils.reportEvent(
                                        "legendZone_information_more_article_click_count",
                                        "article_id" to item.id,
                                        "information_name" to (fid - 200)
                                    )
                                }

                                "1" -> {
                                    ArticleDetailsActivity.startActivity(
                                        context,
                                        item.id.toString(),
                                        item.title,
                                        null
                                    )
                                    // For a tap on the fid 203 page, information_name is 203 - 200
                                    // = 3.
                                    GrowUtils.reportEvent(
                                        "legendZone_information_more_article_click_count",
                                        "article_id" to item.id,
                                        "information_name" to (fid - 200)
                                    )
                                }

                                "2" -> {
                                    // Only the remark is passed as the target here, together with
                                    // a fixed "2" argument.
                                    JumpWebUtils.jumpWeb(
                                        context,
                                        "2",
                                        item.remark
                                    )
                                }

                                "3" -> {
                                    // The title becomes the page title and the remark the address,
                                    // with the fourth argument fixed to false.
                                    WebActivity.jumpWebPage(
                                        context,
                                        item.title,
                                        item.remark,
                                        false
                                    )
                                }

                                "4" -> {
                                    WebActivity.jumpWebPage(
                                        context,
                                        item.title,
                                        item.remark,
                                        false
                                    )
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
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onOutput() {
        try {
            requester.output(this) {
                try {
                    when (it) {
                        is LegendIntent.GetLegendInfoIntent -> {
                            // takeIf turns an empty list into null, so both a null and an empty
                            // result fall through to showEmpty.
                            it.data?.takeIf {
                                it.isNotEmpty()
                            }?.let {
                                // The whole model list is replaced, not appended to.
                                mViewBind.rv.bindingAdapter.models = it
                                mViewBind.state.showContent()
                            } ?: run {
                                mViewBind.state.showEmpty()
                            }
                            // This runs after either branch, so the loading bar is hidden whether
                            // content or the empty view is shown.
                            mViewBind.loadingBar.visibility = View.INVISIBLE
                        }

                        else -> {}
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            // A loaded page is not refetched on resume. Because showEmpty never sets models,
            // though, an empty result leaves models null or empty, and the next resume requests
            // again.
            if (mViewBind.rv.bindingAdapter.models == null || mViewBind.rv.bindingAdapter.models!!.isEmpty()) {
                // The request carries this page's fid along with the fixed values 0, 100 and
                // false.
                requester.input(LegendIntent.GetLegendInfoIntent(fid, 0, 100, false))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
