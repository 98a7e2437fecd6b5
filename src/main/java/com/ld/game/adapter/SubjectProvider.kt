/*
 * A node-adapter provider for view type 5 that renders an AllSubjects node as a row of at most
 * five subject cards, each 280×216 dp, inside the subject_container layout. bean records the last
 * converted item and is shared by all holders of this provider. The item's view tag records what a
 * given holder shows, and the rebuild is skipped only when both match. Tapping a card's cover
 * opens the subject detail screen with the node's aboutId and the subject's id.
 */
package com.ld.game.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.interfacewrap.IGameModelInterface
import com.ld.game.recom.model.AllSubjects
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.UIUtil
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

class SubjectProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() {
        return R.layout.recomm_subject_item2
    }

    /**
     * One value for the whole provider, not one per holder, so equality with bean alone cannot
     * prove that this holder shows the item; the tag check below covers that.
     */
    var bean: AllSubjects? = null
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    private val gameModelInterface: IGameModelInterface = ApplicationUtils.getGameModelInterface()

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        try {
            super.onViewHolderCreated(viewHolder, viewType)
            // Clearing it when a new holder is made ensures that holder's first convert always
            // builds its cards.
            bean = null
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override val itemViewType: Int
        get() {
        // The node adapter uses this value to pick this provider; the other providers here use 10
        // and 6.
        return 5
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        try {
            // A node of another type throws here and is handled by the catch below, leaving the
            // holder's current cards and tag as they were.
            val data = item as AllSubjects
            // When the item equals the one last converted and this holder already shows it, the
            // existing cards are kept and nothing is inflated.
            if (bean != null) {
                if (bean == data && helper.itemView.getTag(R.id.subject_container) == data) {
                    return
                }
            }
            bean = data
            // The tag is stored on itemView under the container's id, and the skip check reads it
            // back the same way.
            helper.itemView.setTag(R.id.subject_container, data)
            val containerView = helper.getView<LinearLayout>(R.id.subject_container)
            // A recycled holder still holds the previous item's cards, so they are cleared before
            // new ones are added.
            containerView.removeAllViews()
            // Keeps indices 0 to 4. For example, 8 subjects give 5 cards, while a null list leaves
            // the container empty after the clear above.
            data.subjects?.filterIndexed { index, _ -> index < 5 }?.let { list ->
                list.forEach { subjectsDto ->
                    val view = LayoutInflater.from(containerView.context)
                        .inflate(R.layout.xb_rc_item2, null, false)
                    // Each card is inflated without a parent, so its size and margins are set
                    // explicitly here, converted from dp to pixels.
                    val params = ViewGroup.MarginLayoutParams(
                        UIUtil.dip2px(context, 280),
                        UIUtil.dip2px(context, 216)
                    )
                    params.leftMargin = UIUtil.dip2px(context, 18)
                    params.rightMargin = UIUtil.dip2px(context, 2)
                    params.bottomMargin = UIUtil.dip2px(context, 10)
                    view.layoutParams = params
                    val historyNumberTv = view.findViewById<TextView>(R.id.number_tv)
                    // The badge shows how many mappings there are. A null list hides it, and an
                    // empty list shows "0".
                    if (subjectsDto.mappings == null) {
                        historyNumberTv.visibility = View.GONE
                    } else {
                        historyNumberTv.text = subjectsDto.mappings!!.size.toString()
                        historyNumberTv.visibility = View.VISIBLE
                    }
                    view.findViewById<TextView>(R.id.title_id).text = subjectsDto.title
                    view.findViewById<TextView>(R.id.second_id).text = subjectsDto.subTitle
                    val imageView = view.findViewById<ImageView>(R.id.bg_img)
                    GlideUtils.displayImage(
                        subjectsDto.cover,
                        imageView
                    )
                    // Only the cover image is clickable; the listener captures this subject and
                    // the enclosing node.
                    imageView.setOnClickListener {
                        try {
                            val idx = subjectsDto.id
                            gameModelInterface.specialSubjectFragmentJumpDetailsActivity(
                                context,
                                data.aboutId,
                                idx
                            )
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    containerView.addView(view)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
