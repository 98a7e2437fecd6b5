/*
 * Shows a row of quantity choices in which at most one is highlighted. setSelectData rewrites
 * every bean's select flag and passes the list to setList, and convert turns each flag into
 * gradient text with the selected background.
 */
package com.ld.cloud.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.cloud.R
import com.ld.cloud.entity.QuantityBean
import com.ld.cloud.widget.GradientTextView
import com.ld.game.utils.UIUtil
import com.ld.phonestore.network.method.MethodExceptionHandler

class QuantityAdapter(data: MutableList<QuantityBean>? = null) :
    BaseQuickAdapter<QuantityBean, BaseViewHolder>(R.layout.yun_phone_quantity_adapter, data) {

    fun setSelectData(position: Int) {
        try {
            // Positions at or past the end are ignored, while a negative position matches no index
            // and leaves every bean unselected. Example: position 2 of 4 items leaves only index 2
            // selected.
            if (position < data.size) {
                data.forEachIndexed(action = { index, bean ->
                    bean.select = index == position
                })
                setList(data)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun convert(holder: BaseViewHolder, item: QuantityBean) {
        try {
            val tvQuantity = holder.getView<GradientTextView>(R.id.tv_quantity)
            tvQuantity.text = item.quantity
            if (item.select) {
                tvQuantity.setGradientEnabled(true)
                tvQuantity.setBackgroundResource(R.drawable.control_status_select_background)
            } else {
                tvQuantity.setGradientEnabled(false)
                tvQuantity.setBackgroundResource(R.drawable.control_status_background)
            }
            val params = tvQuantity.layoutParams as ViewGroup.MarginLayoutParams
            // The width is forced to 54dp on each bind, overriding whatever the layout set.
            params.width = UIUtil.dip2px(context, 54)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
