/*
 * Shows one list of DetailsInfo entries, with an empty-state image when there is nothing to show.
 * onInitData creates the adapter and sets up the recycler. setData, called by the owning pager,
 * then replaces the list contents.
 */
package com.ld.phonestore.login.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.gamemodel.databinding.RecyclerEmptyImgLayoutBinding
import com.ld.phonestore.R
import com.ld.phonestore.login.adapter.OrderAdapter
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.entry.info.DetailsInfo

class OrderFragment :
    BaseFragment<OrderFragment.OrderState, RecyclerEmptyImgLayoutBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    private var mOrderAdapter: OrderAdapter? = null

    override fun onInitData() {
        try {
            mOrderAdapter = OrderAdapter()
            mViewBind.let {
                it.bkEmptyView
                    .setImageResource(R.drawable.ld_order_empty)

                it.contentRecycler.layoutManager =
                    LinearLayoutManager(context)
                it.contentRecycler.adapter = mOrderAdapter
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * onInitData must have run first, because the adapter is created there; null and empty input
     * both show the empty image and clear the list.
     */
    fun setData(response: List<DetailsInfo>?) {
        try {
            mViewBind.bkEmptyView.visibility =
                if (response.isNullOrEmpty()) View.VISIBLE else View.GONE
            // toMutableList gives the adapter its own copy, so later changes to the caller's list
            // do not reach it.
            mOrderAdapter!!.setNewInstance(response?.toMutableList())
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    class OrderState : StateHolder()
}
