/*
 * Binds each DraftBean into a post_draft_item row. Empty content, empty title or a missing
 * sub-plate each get their own fallback, and draftTime is formatted by DateHelper. Any throwable
 * during binding goes to MethodExceptionHandler, so the row keeps whatever was set before the
 * failure.
 */
package com.ld.phonestore.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.game.utils.DateHelper
import com.ld.phonestore.R
import com.ld.phonestore.network.entry.DraftBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import jp.wasabeef.richeditor.RichUtils

class DraftAdapter :
    BaseQuickAdapter<DraftBean, BaseViewHolder>(R.layout.post_draft_item) {

    override fun convert(holder: BaseViewHolder, item: DraftBean) {
        try {
            val content = RichUtils.getText(item.content).trim()
            // The plain text is trimmed only for this check, so content that is only markup or
            // whitespace shows the 无文本草稿 placeholder; the text shown otherwise is the untrimmed
            // result.
            if (TextUtils.isEmpty(item.content) || TextUtils.isEmpty(content)) {
                holder.setText(
                    R.id.content_tv,
                    "无文本草稿"
                )
            } else {
                holder.setText(
                    R.id.content_tv,
                    RichUtils.getText(item.content)
                )
            }
            if (TextUtils.isEmpty(item.title)) {
                holder.setText(R.id.title_tv, "无标题草稿")
            } else {
                holder.setText(R.id.title_tv, item.title)
            }
            if (item.subPlate == null) {
                // Holders are reused, so the else branch must make the label visible again after
                // an item without a sub-plate hid it.
                holder.setGone(R.id.plate_tv, true)
            } else {
                holder.setVisible(R.id.plate_tv, true)
                holder.setText(R.id.plate_tv, item.subPlate?.name)
            }
            holder.setText(R.id.time_tv, DateHelper.getDateTime(item.draftTime))
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }
}
