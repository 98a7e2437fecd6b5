/*
 * Binds one recommended-game row of a BRV list. It reuses or creates the row's view binding, shows
 * the icon and name, wires a debounced image click, and sets a bottom margin by position. The tag
 * line is built from the comma-separated tags through the fragment's getText and starts hidden.
 * After layout, refreshLabel trims it one tag at a time until it fits, then shows it.
 */
package com.ld.phonestore.fragment

import android.view.View
import android.view.ViewGroup
import com.drake.brv.BindingAdapter
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.MiniGameInfo
import com.ld.game.utils.UIUtil
import com.ld.phonestore.databinding.MiniGameRecommendItemBinding
import com.ld.phonestore.network.method.MethodExceptionHandler

internal class RecommendItemBinder(
    private val outer: MiniGameFragment
) : (BindingAdapter.BindingViewHolder) -> Unit {

    companion object {
        // 标签文本过宽时逐个去掉末尾标签，直到能完整显示
        private fun refreshLabel(
            binding: MiniGameRecommendItemBinding,
            model: MiniGameInfo.RecommendGameListDTO,
            stringList: MutableList<String>,
            fragment: MiniGameFragment
        ) {
            try {
                // The label's tag holds the gameUrl it was bound for. If the holder was rebound to
                // another game before this posted call runs, the stale trim is skipped.
                if (binding.gameLabelTv.tag != model.gameUrl) return
                // 获取TextView的宽度
                val containerWidth = binding.gameLabelTv.width
                val tagsText = binding.gameLabelTv.text.toString()
                // 计算文本的宽度
                val textWidth = binding.gameLabelTv.paint.measureText(tagsText)
                // For example, if tags A,B,C are too wide, C is removed, getText rebuilds the text
                // from A,B, and the check repeats. The list is the same one captured at bind time,
                // so removals persist across the recursion.
                if (textWidth > containerWidth) {
                    if (stringList.isNotEmpty()) {
                        stringList.removeLast()
                    }
                    val newText: String = fragment.getText(stringList)
                    binding.gameLabelTv.text = newText
                    refreshLabel(binding, model, stringList, fragment)
                } else {
                    binding.gameLabelTv.visibility = View.VISIBLE
                    binding.gameLabelTv.text = tagsText
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        try {
            val binding: MiniGameRecommendItemBinding
            if (holder.viewBinding == null) {
                // On the first bind of this holder, the generated binding's static bind method is
                // called by reflection. The result is cached on the holder so later binds reuse
                // it.
                binding = MiniGameRecommendItemBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as MiniGameRecommendItemBinding
                holder.viewBinding = binding
            } else {
                binding = holder.viewBinding as MiniGameRecommendItemBinding
            }
            val model = holder.getModel<MiniGameInfo.RecommendGameListDTO>()
            GlideUtils.displayGameImage(model.icon, binding.gameImg)
            binding.gameImg.setOnClickListener(
                RecommendImageClickListener(
                    1000,
                    view = binding.gameImg,
                    model,
                    outer
                )
            )
            binding.gameNameTv.text = model.gameName
            val tags = model.tags.split(",").toMutableList()
            val text: String = outer.getText(tags)
            // INVISIBLE keeps the view in layout, so its width gets measured while the untrimmed
            // text stays hidden. The posted refreshLabel runs after measurement and makes the
            // label visible once it fits.
            binding.gameLabelTv.visibility = View.INVISIBLE
            binding.gameLabelTv.text = text
            binding.gameLabelTv.tag = model.gameUrl
            binding.gameLabelTv.post {
                refreshLabel(binding, model, tags, outer)
            }
            val bl = binding.itemLayout.layoutParams as ViewGroup.MarginLayoutParams
            // Positions 0 to 2 get a 12dp bottom margin. Every other position is explicitly reset
            // to 0 because rows are recycled.
            if (holder.modelPosition <= 2) {
                bl.bottomMargin = UIUtil.dip2px(outer.requireActivity(), 12)
            } else {
                bl.bottomMargin = 0
            }
            binding.itemLayout.layoutParams = bl
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
