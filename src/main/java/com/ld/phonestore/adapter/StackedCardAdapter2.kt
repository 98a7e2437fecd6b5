/*
 * Shows LeiFenRecommBean cards in the same card layout as StackedCardAdapter, with a cover image
 * and title. Each tap is routed by the bean's type string. setData only swaps the list, so nothing
 * visible changes until the adapter is notified. Errors in binding and in click handling go to
 * MethodExceptionHandler rather than propagating.
 */
package com.ld.phonestore.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.LeiFenRecommBean
import com.ld.game.utils.JumpWebUtils
import com.ld.game.view.CusBaseViewHolder
import com.ld.phonestore.R
import com.ld.phonestore.activity.ArticleDetailsActivity
import com.ld.phonestore.activity.WebActivity
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.GrowUtils

class StackedCardAdapter2 : RecyclerView.Adapter<CusBaseViewHolder>() {

    private var mList: List<LeiFenRecommBean>? = null

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    fun setData(list: List<LeiFenRecommBean>?) {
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
            val tt = holder.getView<TextView>(R.id.time_tv)
            // time_tv is hidden on every bind, including for null entries, so the remark written
            // into it below never shows on the card.
            tt.visibility = View.GONE
            if (dataBean != null) {
                val content = holder.itemView.context
                holder.setText(R.id.title_tv, "${dataBean.title}")
                holder.setText(R.id.time_tv, "${dataBean.remark}")
                val bb = holder.getView<ImageView>(R.id.item_img)
                GlideUtils.displayArticleImage(dataBean.cover, bb)
                holder.itemView.setOnClickListener {
                    try {
                        // Types "0" and "1" open the article screen by id and report a click event
                        // with article_id. "2" passes remark to JumpWebUtils in mode "2". "3"
                        // opens remark as a web page titled with the bean's title. Any other type
                        // makes the tap do nothing.
                        when (dataBean.type) {
                            "1", "0" -> {
                                ArticleDetailsActivity.startActivity(content, dataBean.id.toString(), dataBean.title, null)
                                GrowUtils.reportEvent("legendZone_selectednews_click_count", "article_id" to dataBean.id)
                            }
                            "2" -> JumpWebUtils.jumpWeb(content, "2", dataBean.remark)
                            "3" -> WebActivity.jumpWebPage(content, dataBean.title, dataBean.remark, false)
                        }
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
