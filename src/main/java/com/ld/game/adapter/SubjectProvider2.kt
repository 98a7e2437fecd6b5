/*
 * A node-adapter provider for view type 10 that renders an AllSubjects2 node as at most five
 * article cards, each 280×256 dp, inside the subject_container layout. It uses the same skip check
 * as the subject provider: a shared bean plus a per-holder tag, except that here the tag sits on
 * the container view itself. Each card shows a labelled user id, the remark, an optional source
 * game name, a cover and a round head image. A tap anywhere on the card opens the article detail
 * screen, and this requires the provider's context to be an Activity.
 */
package com.ld.game.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.LeiFenRecommBean
import com.ld.game.interfacewrap.IGameModelInterface
import com.ld.game.recom.model.AllSubjects2
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.UIUtil
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import android.view.ViewGroup

class SubjectProvider2 : BaseNodeProvider() {
    override val layoutId: Int
        get() {
        return R.layout.recomm_subject_item2
    }

    /**
     * Shared by every holder of this provider. An equal item converted again in the same holder
     * skips the rebuild.
     */
    var bean: AllSubjects2? = null
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    val gameModelInterface: IGameModelInterface = ApplicationUtils.getGameModelInterface()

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
        return 10
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        try {
            val data = item as AllSubjects2
            if (bean != null) {
                // The tag is read from the container itself, matching where it is written below,
                // not from itemView.
                if (bean == data && helper.getView<LinearLayout>(R.id.subject_container).tag == data) {
                    return
                }
            }
            bean = data
            val containerView = helper.getView<LinearLayout>(R.id.subject_container)
            containerView.tag = data
            // A recycled holder still carries the previous item's cards, so they are removed
            // before rebuilding.
            containerView.removeAllViews()
            // Keeps indices 0 to 4; for example, 7 articles give 5 cards, and a null list leaves
            // the container empty.
            data.subjects?.filterIndexed { index, _ -> index < 5 }?.let { list ->
                list.forEach { subjectsDto: LeiFenRecommBean ->
                    val view = LayoutInflater.from(containerView.context)
                        .inflate(R.layout.article_item, null, false)
                    // The card is inflated without a parent, so its size and margins are set
                    // explicitly, converted from dp to pixels.
                    val params = ViewGroup.MarginLayoutParams(
                        UIUtil.dip2px(context, 280),
                        UIUtil.dip2px(context, 256)
                    )
                    params.leftMargin = UIUtil.dip2px(context, 18)
                    params.rightMargin = UIUtil.dip2px(context, 2)
                    params.bottomMargin = UIUtil.dip2px(context, 10)
                    view.layoutParams = params
                    // The user id is shown after a fixed text prefix.
                    view.findViewById<TextView>(R.id.name_tv).text = "我是" + subjectsDto.userId

                    view.findViewById<TextView>(R.id.content_tv).text = subjectsDto.remark
                    // With no game name, the source line is left blank instead of showing the
                    // prefix alone.
                    if (subjectsDto.gameName != null) {
                        view.findViewById<TextView>(R.id.from_tv).text =
                            "来自 " + subjectsDto.gameName
                    } else {
                        view.findViewById<TextView>(R.id.from_tv).text = ""
                    }

                    val imageView = view.findViewById<ImageView>(R.id.bg_img)
                    GlideUtils.displayImage(subjectsDto.cover, imageView)

                    val headImg = view.findViewById<ImageView>(R.id.image_head)
                    // Any Glide request already bound to this image view is cleared before the
                    // oval head image is loaded.
                    Glide.with(context).clear(headImg)
                    GlideUtils.displayRiOvalImage(subjectsDto.headImg, headImg)

                    view.setOnClickListener {
                        try {
                            // The cast happens on click, so a context that is not an Activity
                            // fails there and is caught below.
                            gameModelInterface.articleDetailsActivityJump(
                                context as Activity,
                                subjectsDto.id,
                                subjectsDto.title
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
