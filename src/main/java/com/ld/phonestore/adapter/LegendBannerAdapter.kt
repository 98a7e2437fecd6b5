/*
 * Fills each page of a youth banner with a CardBean: image, game name, category tags and, for some
 * target types, a download count and a BlueDownloadButton. The adapter starts with null data, and
 * fid is read on every bind. Set fid before pages are bound, because pages bound earlier keep the
 * old value. Throwables during binding go to MethodExceptionHandler.
 */
package com.ld.phonestore.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.CardBean
import com.ld.game.utils.StringUtils
import com.ld.game.view.CusBaseViewHolder
import com.ld.game.widget.BlueDownloadButton
import com.ld.phonestore.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class LegendBannerAdapter :
    BannerAdapter<CardBean, CusBaseViewHolder>(null) {

    /**
     * Passed as the last argument of setDownloadData, so it is read only when a page is bound.
     */
    var fid = 0
        set(value) {
            try {
                field = value
            } catch (throwable: Throwable) {
                MethodExceptionHandler.handleException(throwable)
            }
        }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): CusBaseViewHolder {
        // parent is force-unwrapped outside any try block, so a null parent throws here.
        val view = BannerUtils.getView(parent!!, R.layout.item_legend_banner_item)
        return CusBaseViewHolder(view)
    }

    override fun onBindView(
        holder: CusBaseViewHolder,
        cardBean: CardBean?,
        position: Int,
        size: Int
    ) {
        try {
            val ivBanner = holder.getView(R.id.image) as ImageView
            val downloadButton = holder.getView(R.id.download_button) as BlueDownloadButton
            val tvDownloadCount = holder.getView(R.id.tv_download_count) as TextView
            val tagContainer = holder.getView(R.id.tag_container) as LinearLayout
            val maskView = holder.getView(R.id.view) as View

            //设置样式
            downloadButton.isBannerDownType()
            downloadButton.needBlueBgAndWhiteText()

            //游戏名
            holder.setText(R.id.tv_name, cardBean?.gameInfo?.gamename)
            // With a null cardBean only the name is set, and the other views keep the state of the
            // last item bound to this holder.
            if (cardBean != null) {
                val targetType = cardBean.targetType
                // Target types 7 and 8 hide the mask with INVISIBLE, which keeps its space; every
                // other type shows it.
                if (targetType == 7 || targetType == 8) {
                    maskView.visibility = View.INVISIBLE
                } else {
                    maskView.visibility = View.VISIBLE
                }

                //图片
                GlideUtils.defaultShowImage(cardBean.url, ivBanner)

                //游戏类别标签
                val typeList = cardBean.gameInfo?.appTypeList
                if (typeList.isNullOrEmpty()) {
                    tagContainer.visibility = View.INVISIBLE
                } else {
                    tagContainer.visibility = View.VISIBLE
                    // Removes 传奇 so it never shows as a tag. If it was the only entry, every tag
                    // is hidden while the container stays visible.
                    typeList.remove("传奇")
                    val childCount = tagContainer.childCount
                    // Each TextView child is hidden first and shown only if the list has an entry
                    // at its index. For example, three children and two types fill the first two
                    // and leave the third gone, and types beyond the child count are dropped.
                    for (i in 0 until childCount) {
                        val tag = tagContainer.getChildAt(i) as TextView
                        tag.visibility = View.GONE
                        if (i < typeList.size) {
                            tag.text = typeList[i]
                            tag.visibility = View.VISIBLE
                        }
                    }
                }

                //游戏下载
                if (targetType == 0 || targetType == 5) {
                    val gameInfo = cardBean.gameInfo
                    if (gameInfo != null) {
                        val gameStatus = gameInfo.status
                        // Status 3 shows reser_num in place of game_download_num, and both are
                        // formatted by StringUtils.getDataSize.
                        if (gameStatus == 3) {
                            tvDownloadCount.text =
                                StringUtils.getDataSize(gameInfo.reser_num)
                        } else {
                            tvDownloadCount.text =
                                StringUtils.getDataSize(gameInfo.game_download_num)
                        }

                        val gameInfoBean = cardBean.gameInfo

                        // The item view's context is cast to LifecycleOwner, so a host context
                        // that is not one throws here, and the catch below takes that throwable.
                        downloadButton.setDownloadData(
                            holder.itemView.context as LifecycleOwner,
                            gameInfoBean.id,
                            gameInfoBean.game_size,
                            gameInfoBean.status,
                            gameInfoBean.version_code,
                            gameInfoBean.app_type_list,
                            gameInfoBean.app_download_url,
                            gameInfoBean.gamename,
                            gameInfoBean.game_slt_url,
                            gameInfoBean.app_package_name,
                            "",
                            fid
                        )

                        downloadButton.visibility = View.VISIBLE
                        tvDownloadCount.visibility = View.VISIBLE
                    } else {
                        downloadButton.visibility = View.GONE
                        tvDownloadCount.visibility = View.GONE
                    }

                } else {
                    downloadButton.visibility = View.GONE
                    tvDownloadCount.visibility = View.GONE
                }
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }


}
