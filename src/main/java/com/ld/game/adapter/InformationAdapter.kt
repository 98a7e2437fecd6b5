/*
 * Shows a list of information items, loading each item's cover image into the icon view and its
 * title into the text view.
 */
package com.ld.game.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.model.GameModel
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

class InformationAdapter : BaseQuickAdapter<GameModel.GameInfoItem, BaseViewHolder>(R.layout.activity_item) {

    override fun convert(baseViewHolder: BaseViewHolder, model: GameModel.GameInfoItem) {
        // Errors while binding one row are passed to MethodExceptionHandler, so the list keeps
        // rendering.
        try {
            GlideUtils.displayImage(model.item.cover, baseViewHolder.getView<ImageView>(R.id.icon_img))
            baseViewHolder.setText(R.id.activity_text, model.item.title)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
