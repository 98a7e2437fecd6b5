/*
 * Binds each row of a function list: the item's string goes into the name view, and an icon from a
 * fixed array of four drawables is chosen by the item's position. The row count comes from the
 * icon array rather than the data list, so four rows are always reported.
 */
package com.ld.phonestore.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.phonestore.R
import com.ld.phonestore.network.method.MethodExceptionHandler

class MineFunctionAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.main_function_item_layout) {
    private val icon =
        intArrayOf(
            R.drawable.mine_my_comment_img,
            R.drawable.mine_oeder_img,
            R.drawable.mine_prize_img,
            R.drawable.main_my_favorite_img
        )

    override fun getItemCount(): Int {
        return icon.size
    }


    override fun convert(
        holder: BaseViewHolder,
        name: String?
    ) {
        try {
            holder.setText(R.id.function_name, name)
            // The icon index is the name's position in the adapter data, so two equal names would
            // both get the icon of the first match.
            holder.setImageResource(R.id.function_icon, icon[getItemPosition(name)])
            // Keeps this holder out of the recycled pool, so it is never rebound to a different
            // row.
            holder.setIsRecyclable(false)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }
}
