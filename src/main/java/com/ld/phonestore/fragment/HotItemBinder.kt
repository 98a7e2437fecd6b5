/*
 * Binds one hot-game list row from the holder's HotGameListListDTO model, filling rank, icon,
 * name, description and tags, and attaches the icon's click listener. The tag label first shows
 * the full tag list; after layout, a posted task drops trailing tags until the text fits the
 * label's width. Failures during binding or in the posted task go to MethodExceptionHandler
 * instead of reaching the adapter.
 */
package com.ld.phonestore.fragment

import android.view.View
import com.drake.brv.BindingAdapter
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.databinding.MiniGameHotItemBinding
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.FontUtils

/**
 * 热门游戏项绑定
 */
internal class HotItemBinder(
    private val fragment: MiniGameFragment
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        try {
            // 首次绑定时通过反射调用 bind 并缓存到 holder
            val binding = if (holder.viewBinding == null) {
                val bound = MiniGameHotItemBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as MiniGameHotItemBinding
                holder.viewBinding = bound
                bound
            } else {
                // A holder whose viewBinding was set to a different binding class fails this cast,
                // and the outer catch handles it.
                holder.viewBinding as MiniGameHotItemBinding
            }

            holder.run {
                binding.run {
                    // 设置排名数字
                    tvNum.run {
                        // The rank is offset by 4, so modelPosition 0 shows 4 and position 2 shows
                        // 6.
                        text = (modelPosition + 4).toString()
                        typeface = FontUtils.Instance.typeface
                    }

                    // 游戏数据获取
                    val data = holder.getModel<MiniGameInfo.HotGameListListDTO>()
                    
                    // 加载游戏图标
                    GlideUtils.displayGameImage(data.icon, gameImg)
                    // Each bind creates a new listener with a 1000 ms click window, so the window
                    // restarts whenever the row is rebound.
                    gameImg.setOnClickListener(
                        HotModelClickListener(1000, gameImg, data, fragment)
                    )

                    // 游戏名称
                    gameNameTv.text = data.gameName
                    
                    // 游戏描述
                    descTv.text = data.appDesc ?: ""

                    // 标签处理
                    val tagList = data.tags.split(",").toMutableList()
                    // tagList is split on commas, so an empty tags string gives one empty element.
                    // The posted task below trims this same list.
                    labelTv.text = fragment.getText(tagList)
                    // gameUrl is stored as the view tag so that the posted loop stops if the
                    // recycled row has been rebound to another game before it runs.
                    labelTv.tag = data.gameUrl
                    // The task is posted so that measuring happens after layout, when
                    // labelTv.width is known.
                    labelTv.post {
                        try {
                            // 标签截断：宽度放不下时逐个移除末尾标签
                            while (labelTv.tag == data.gameUrl) {
                                val targetWidth = labelTv.width
                                val currentText = labelTv.text.toString()
                                val textWidth = labelTv.paint.measureText(currentText)

                                // For example, if the text measures 180 px in a 150 px label, the
                                // last tag is removed and the loop measures again.
                                if (textWidth > targetWidth) {
                                    if (tagList.isNotEmpty()) {
                                        tagList.removeLast()
                                    }
                                    labelTv.text = fragment.getText(tagList)
                                } else {
                                    labelTv.text = currentText
                                    break
                                }
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
