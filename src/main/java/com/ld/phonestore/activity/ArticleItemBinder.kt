/*
 * Binds the two view types of the article details list, choosing by the holder's layout id. The
 * header type hands its WebView and WebContent model to the activity's initWebView. The comment
 * type sizes its image, then builds a nested adapter over the comment's sub-comments. In that
 * nested list, a click on the current session's own reply opens a delete popup that sends a
 * DeleteComment intent through the activity's articleRequester, and a long click opens a copy
 * popup. View bindings are created by reflection once per holder and cached in holder.viewBinding.
 * Errors are caught at each level and passed to MethodExceptionHandler.
 */
package com.ld.phonestore.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.ld.commonlib.utils.CopyUtils
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.UIUtil
import com.ld.game.widget.HorizontallyNestRecyclerView
import com.ld.phonestore.R
import com.ld.phonestore.databinding.ArticleDetailsHeaderItemLayoutBinding
import com.ld.phonestore.databinding.DiscussGameListItemBinding
import com.ld.phonestore.databinding.DiscussReplyItmeBinding
import com.ld.phonestore.domain.intent.ArticleIntent
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.ui.model.ArticleDetailModel
import com.ld.sdk.account.AccountApiImpl
import com.zyyoona7.popup.EasyPopup
import java.lang.reflect.Modifier

/**
 * Used as the adapter's per-holder bind callback; it keeps the activity so it can reach
 * initWebView and articleRequester.
 */
internal class ArticleItemBinder(private val activity: ArticleDetailsActivity) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        try {
            // itemViewType holds the layout resource id chosen for the model, so each branch
            // matches one layout; any other type falls through with nothing bound.
            when (holder.itemViewType) {
                R.layout.article_details_header_item_layout -> {
                    // Header rows carry a WebContent model, the same type the click handlers in
                    // this package read.
                    val model = holder.getModel<ArticleDetailModel.WebContent>()
                    // Binds through the generated bind(View) on first use, then reuses the cached binding
                    val binding = if (holder.viewBinding == null) {
                        (ArticleDetailsHeaderItemLayoutBinding::class.java.getMethod(
                            "bind",
                            View::class.java
                        )
                            .invoke(null, holder.itemView) as ArticleDetailsHeaderItemLayoutBinding)
                            .also { holder.viewBinding = it }
                    } else {
                        holder.viewBinding as ArticleDetailsHeaderItemLayoutBinding
                    }

                    val articleWeb = binding.articleWeb

                    // WebView setup is left to the activity, which receives both the bound view
                    // and this item's model.
                    activity.initWebView(articleWeb, model)

                }
                R.layout.discuss_game_list_item -> {
                    // The image is resized on every bind: width is 120 dp converted to pixels by
                    // UIUtil.dip2px, while height is a fixed 340 pixels with no dp conversion.
                    val imageView = holder.findView<ImageView>(R.id.send_img)

                    val layoutParams = imageView.layoutParams
                    layoutParams.width =
                        UIUtil.dip2px(ApplicationUtils.getApplication(), 120)
                    layoutParams.height = 340
                    imageView.layoutParams = layoutParams
                    val model = holder.getModel<ArticleDetailModel.Comment>()
                    // Same lazy reflection binding as the header branch, cached per holder so the
                    // reflective lookup runs only on the first bind.
                    val binding = if (holder.viewBinding == null) {
                        (DiscussGameListItemBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView) as DiscussGameListItemBinding)
                            .also { holder.viewBinding = it }
                    } else {
                        holder.viewBinding as DiscussGameListItemBinding
                    }

                    // With null or empty sub-comments, recyclerView and so adapter become null, so
                    // no nested adapter is set up and the models assignment below is skipped.
                    val recyclerView: HorizontallyNestRecyclerView? = if (model.data.subComments.isNullOrEmpty()) {
                        null
                    } else {
                        binding.discussList
                    }
                    // setup runs on every bind of this comment, so the nested list gets a new
                    // adapter with its type registration and click handlers each time.
                    val adapter: BindingAdapter? = recyclerView?.run {
                        setup {
                            try {
                                // Interface types are registered through addInterfaceType and
                                // classes through typePool; either way SubComment rows use the
                                // reply layout.
                                if (Modifier.isInterface(ArticleDetailModel.SubComment::class.java.modifiers)) {
                                    ArticleDetailModel.SubComment::class.java.addInterfaceType { R.layout.discuss_reply_itme }
                                } else {
                                    typePool[ArticleDetailModel.SubComment::class.java] = { R.layout.discuss_reply_itme }
                                }
                                onClick(R.id.item) {
                                    try {
                                        // Inside the nested handler, getModel returns the clicked
                                        // reply, not the outer comment.
                                        val subModel = getModel<ArticleDetailModel.SubComment>()
                                        // Only the author of a reply may delete it
                                        if (subModel.data.userId == AccountApiImpl.getInstance().curSession.sessionId) {
                                            // When the ids differ, the click does nothing;
                                            // otherwise a dimmed popup with the delete layout is
                                            // built, and it closes on an outside touch.
                                            val dialog = EasyPopup.create()
                                                .setContentView(
                                                    context,
                                                    R.layout.item_popo_delete
                                                )
                                                .setFocusAndOutsideEnable(true)
                                                .setBackgroundDimEnable(true)
                                                .setDimValue(0.4f)
                                                .apply() as EasyPopup
                                            val delete = dialog.findViewById<TextView>(R.id.delete)
                                            delete.setOnClickListener {
                                                try {
                                                    // The popup is dismissed before the DeleteComment
                                                    // intent carrying the reply's id is sent to the
                                                    // activity's articleRequester.
                                                    dialog.dismiss()
                                                    activity.articleRequester.input(ArticleIntent.DeleteComment(subModel.data.id))
                                                } catch (e: Throwable) {
                                                    MethodExceptionHandler.handleException(e)
                                                }
                                            }
                                            // The reply row's binding is created lazily, like the
                                            // outer ones, so its item view can serve as the
                                            // popup's anchor.
                                            val discussItmeBinding = if (viewBinding == null) {
                                                (DiscussReplyItmeBinding::class.java.getMethod(
                                                    "bind",
                                                    View::class.java
                                                )
                                                    .invoke(null, itemView) as DiscussReplyItmeBinding)
                                                    .also { viewBinding = it }
                                            } else {
                                                viewBinding as DiscussReplyItmeBinding
                                            }

                                            dialog.showAtAnchorView(
                                                discussItmeBinding.item,
                                                1,
                                                0
                                            )
                                        }
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }

                                }
                                // Long click has no user check: any reply shows a copy popup,
                                // without background dimming, anchored to the reply's item view.
                                onLongClick(R.id.item) {
                                    try {
                                        val subModel = getModel<ArticleDetailModel.SubComment>()
                                        val dialog = EasyPopup.create()
                                            .setContentView(
                                                context,
                                                R.layout.item_popo_copy
                                            )
                                            .setFocusAndOutsideEnable(true)
                                            .apply()
                                        val copy = dialog.findViewById<TextView>(R.id.copy)
                                        copy.setOnClickListener {
                                            try {
                                                // Copies the reply's content text, then closes the
                                                // popup.
                                                CopyUtils.copy(context, subModel.data.content)
                                                dialog.dismiss()
                                            } catch (e: Throwable) {
                                                MethodExceptionHandler.handleException(e)
                                            }
                                        }
                                        val discussItmeBinding = if (viewBinding == null) {
                                            (DiscussReplyItmeBinding::class.java.getMethod(
                                                "bind",
                                                View::class.java
                                            )
                                                .invoke(null, itemView) as DiscussReplyItmeBinding)
                                                .also { viewBinding = it }
                                        } else {
                                            viewBinding as DiscussReplyItmeBinding
                                        }

                                        dialog.showAtAnchorView(
                                            discussItmeBinding.item,
                                            1,
                                            4
                                        )
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }

                                }
                            } catch (e: Throwable) {
                                // Errors while registering the type or the click handlers are
                                // caught here, separately from the outer bind catch.
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    }
                    // Each sub-comment DTO is wrapped in a SubComment model, and the resulting
                    // list replaces the nested adapter's models.
                    adapter?.models = mutableListOf<ArticleDetailModel.SubComment>().apply {
                        addAll(
                            model.data.subComments?.map { dto ->
                                ArticleDetailModel.SubComment(dto)
                            }?.toMutableList() ?: mutableListOf()
                        )
                    }

                }
            }
        } catch (e: Throwable) {
            // Catches anything thrown while binding, including reflection or cast failures, so the
            // error goes to MethodExceptionHandler instead of leaving the bind callback.
            MethodExceptionHandler.handleException(e)
        }
    }
}
