/*
 * Binds one row of the hot-game list. It fetches or caches the view binding, sets padding and the
 * rank number by position, and fills the icon, text and a tap listener from the row's model. After
 * layout it trims the tag label to fit. The holder supplies both the binding cache and the model,
 * and activity supplies text building, game launch and click reporting.
 */
package com.ld.phonestore.activity

import android.view.View
import android.view.ViewGroup
import com.drake.brv.BindingAdapter
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.MiniGameInfo
import com.ld.game.utils.UIUtil
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.databinding.MiniGameHotItemBinding
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.FontUtils
import kotlin.jvm.internal.Lambda
import net.lucode.hackware.gamemodel.magicindicator.buildins.UIUtil as IndicatorUIUtil

internal class ShowContentOnBind(
    private val activity: MineGameHotActivity,
) : Lambda<Unit>(1), Function1<BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        try {
            val binding: MiniGameHotItemBinding
            // bind is looked up by reflection only the first time a holder is seen; the result is
            // stored in holder.viewBinding, so recycled holders skip that lookup.
            if (holder.viewBinding == null) {
                binding = MiniGameHotItemBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as MiniGameHotItemBinding
                holder.viewBinding = binding
            } else {
                binding = holder.viewBinding as MiniGameHotItemBinding
            }
            val lp = binding.tvNum.layoutParams as ViewGroup.MarginLayoutParams
            // The shown number is modelPosition + 4, so positions 0–5 show 4–9, 6–95 show 10–99
            // and 96 onward show 100 or more; the three tiers switch exactly where the digit count
            // changes.
            if (holder.modelPosition >= 96) {
                binding.root.setPadding(IndicatorUIUtil.dip2px(MyApplication.getContext(), 6.0), 0, 0, 0)
                lp.leftMargin = UIUtil.dip2px(MyApplication.getContext(), 2)
                binding.tvNum.layoutParams = lp
            } else if (holder.modelPosition >= 6) {
                binding.root.setPadding(IndicatorUIUtil.dip2px(MyApplication.getContext(), 16.0), 0, 0, 0)
                lp.leftMargin = UIUtil.dip2px(MyApplication.getContext(), 2)
                binding.tvNum.layoutParams = lp
            } else {
                binding.root.setPadding(IndicatorUIUtil.dip2px(MyApplication.getContext(), 16.0), 0, 0, 0)
                lp.leftMargin = UIUtil.dip2px(MyApplication.getContext(), 12)
                binding.tvNum.layoutParams = lp
            }
            binding.tvNum.text = "${holder.modelPosition + 4}"
            binding.tvNum.typeface = FontUtils.Instance.getTypeface()
            val model = holder.getModel<MiniGameInfo.HotGameListListDTO>()
            GlideUtils.displayGameImage(model.icon, binding.gameImg)
            // A new listener with a 1000 ms window replaces the old one on every bind, so its
            // debounce state starts fresh each time the row is rebound.
            binding.gameImg.setOnClickListener(
                ShowContentGameImgClick(
                    1000,
                    binding.gameImg,
                    activity,
                    model,
                ),
            )
            binding.gameNameTv.text = model.gameName
            binding.descTv.text = model.appDesc ?: ""
            // A blank tags string still yields one empty tag; the list is mutable because the
            // trimming below removes entries from it.
            val tags = model.tags.split(",").toMutableList()
            binding.labelTv.text = activity.getText(tags)
            binding.labelTv.tag = model.gameUrl
            val v = binding.labelTv
            // Posted so the label has been laid out and its width is real before measuring.
            v.post {
                try {
                    // Drop trailing tags until the label text fits, as long as the view still shows this item.
                    while (true) {
                        // The tag was set to this model's gameUrl; if the recycled view now shows
                        // another model, the loop stops without touching its text.
                        if (binding.labelTv.tag != model.gameUrl) {
                            break
                        }
                        val curWidth: Int = binding.labelTv.width
                        val paint = binding.labelTv.paint
                        val width = paint.measureText(binding.labelTv.text.toString())
                        if (width > curWidth) {
                            if (tags.isNotEmpty()) tags.removeLast()
                            binding.labelTv.text = activity.getText(tags)
                        } else {
                            break
                        }
                    }
                } catch (ex: Throwable) {
                    MethodExceptionHandler.handleException(ex)
                }
            }
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }
}
