/*
 * Shows OldImage cards in the default_card_itme2 layout with title, reserTime and an image loaded
 * from cdnl joined to urls. Tapping a card passes auth, id, link and title to JumpUtils.jump2.
 * Data arrives only through setData, which replaces the list without notifying the adapter. Any
 * failure while binding or jumping is passed to MethodExceptionHandler.
 */
package com.ld.phonestore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.OldImage
import com.ld.game.view.CusBaseViewHolder
import com.ld.phonestore.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.JumpUtils

class StackedCardAdapter : RecyclerView.Adapter<CusBaseViewHolder>() {

    private var mList: List<OldImage>? = null

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Returns true for both a null list and an empty one.
     */
    fun isEmpty(): Boolean {
        if (mList.isNullOrEmpty()) return true
        return false
    }

    fun setData(list: List<OldImage>?) {
        try {
            mList = list
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CusBaseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.default_card_itme2, parent, false)

        return CusBaseViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CusBaseViewHolder, position: Int) {
        try {
            val dataBean = mList?.get(position)
            // A null entry skips binding, so a recycled holder keeps the previous card's text,
            // image and click listener.
            if (dataBean != null) {
                val content = holder.itemView.context
                holder.setText(R.id.title_tv, "${dataBean.title}")
                holder.setText(R.id.time_tv, "${dataBean.reserTime}")
                val bb = holder.getView<ImageView>(R.id.item_img)

                // The image URL is the two fields concatenated with no separator added, e.g. "a/"
                // and "b.jpg" give "a/b.jpg".
                GlideUtils.displayArticleImage(dataBean.cdnl + dataBean.urls, bb)
                holder.itemView.setOnClickListener {
                    try {
                        // Uses the context and bean captured at bind time, so the tap acts on the
                        // card as it was last bound.
                        JumpUtils.Instances.jump2(content, dataBean.auth, dataBean.id, dataBean.link, dataBean.title)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
