/*
 * Handles a click on a comment row. It reads the row's Comment model and gets a
 * DiscussGameListItemBinding for the row, creating and caching the binding on the holder if there
 * is none yet. If a user is logged in and the session id equals the comment's userId, it shows a
 * dimmed popup anchored on the row. Tapping delete in the popup closes it and sends a
 * DeleteComment intent for the comment's id to the activity's articleRequester. Any throwable,
 * whether from the click or from the delete tap, goes to MethodExceptionHandler.
 */
package com.ld.phonestore.activity

import android.view.View
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.ld.phonestore.R
import com.ld.phonestore.databinding.DiscussGameListItemBinding
import com.ld.phonestore.domain.intent.ArticleIntent
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.ui.model.ArticleDetailModel
import com.ld.sdk.account.AccountApiImpl
import com.zyyoona7.popup.EasyPopup
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class ArticleDetailsActivityDeletePopupClick(private val activity: ArticleDetailsActivity) :
    Lambda<Unit>(2), Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(onClick: BindingAdapter.BindingViewHolder, i: Int) {
        try {
                val mData = onClick.getModel<ArticleDetailModel.Comment>()
                val binding: DiscussGameListItemBinding
                // The binding is created once through the generated static bind(View) method,
                // called by reflection with a null receiver. It is then stored on the holder, so
                // later clicks on the same holder reuse it.
                if (onClick.viewBinding == null) {
                    binding =
                        DiscussGameListItemBinding::class.java.getMethod(
                            "bind",
                            View::class.java
                        ).invoke(null, onClick.itemView) as DiscussGameListItemBinding
                    onClick.viewBinding = binding
                } else {
                    binding = onClick.viewBinding as DiscussGameListItemBinding
                }
                // Only the author of the comment gets the delete popup
                if (AccountApiImpl.getInstance().isLogin() && AccountApiImpl.getInstance()
                        .getCurSession().sessionId == mData.data.userId
                ) {
                    // A new popup is built on each click that passes the author check. It closes
                    // on an outside touch and dims the screen behind it by 0.4.
                    val mPopUp: EasyPopup =
                        EasyPopup.create().setContentView(onClick.context, R.layout.item_popo_delete).setFocusAndOutsideEnable(true)
                            .setBackgroundDimEnable(true).setDimValue(0.4f).apply()
                    val mDelete = mPopUp.findViewById<TextView>(R.id.delete)
                    mDelete.setOnClickListener {
                        // The popup is dismissed before the intent is sent, so it closes even if
                        // building the intent throws.
                        try {
                            mPopUp.dismiss()
                            activity.articleRequester.input(
                                ArticleIntent.DeleteComment(
                                    mData.data.id!!
                                )
                            )
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    // The popup is positioned against the row's smsAll view.
                    mPopUp.showAtAnchorView(binding.smsAll, 3, 0)
                }
            
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
