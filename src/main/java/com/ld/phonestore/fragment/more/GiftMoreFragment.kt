/*
 * Shows a fixed list of gift packages already held in commonList, with no network loading or
 * paging. onInitData copies that list into the state holder, titles the page and attaches a gift
 * adapter, and it closes the host activity when there is nothing to show. onInput closes the
 * activity when the back view is clicked.
 */
package com.ld.phonestore.fragment.more

import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.adapter.DetailsGiftAdapter
import com.ld.phonestore.databinding.RecyclerLayoutBinding
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 查看更多礼包 - Fragment
 */
class GiftMoreFragment : BaseFragment<GiftMoreFragment.GiftMoreState, RecyclerLayoutBinding>() {
    private val click by lazy { ClickProxy() }

    class GiftMoreState : StateHolder() {
        /**
         * Holds null until onInitData fills it from commonList.
         */
        val list = State<List<*>>(null)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    override fun onInitData() {
        try {
            mViewBind.tvCenter.text = "礼包"
            mStates.list.set(commonList)
            val list = mStates.list.get()
            // A null or empty list finishes the activity instead of showing an empty page.
            if (list != null && list.isNotEmpty()) {
                mViewBind.recyclerView.run {
                    layoutManager = LinearLayoutManager(this@GiftMoreFragment.context)
                    // The list is cast without a runtime element check, so its items must already
                    // be package-info beans for the adapter to read them.
                    adapter = DetailsGiftAdapter(list as MutableList<com.ld.game.entry.GameInfoBean.PackageInfosBean>, 0, false)
                }
            } else {
                requireActivity().finish()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            // Only iv_back reacts; clicks from other ids are ignored.
            click.setOnClickListener {
                try {
                    if (it.id == R.id.iv_back) {
                        requireActivity().finish()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
