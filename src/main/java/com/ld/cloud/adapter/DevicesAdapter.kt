/*
 * Binds each device entry into an item_device row: a title, the device ID, a formatted remaining
 * time, a type icon and a check box that follows the entry's select flag. All work is done in
 * convert, and every view property is rewritten on each bind.
 */
package com.ld.cloud.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.cloud.R
import com.ld.cloud.entity.RenewListBean
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.sdk.base.util.DateUtils
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.utils.UIUtil
import com.ld.phonestore.network.method.MethodExceptionHandler

class DevicesAdapter : BaseQuickAdapter<RenewListBean.AndroidVersionListDTO.DeviceListDTO, BaseViewHolder>(R.layout.item_device) {
    override fun convert(holder: BaseViewHolder, item: RenewListBean.AndroidVersionListDTO.DeviceListDTO) {
        try {
            // Position comes from looking the item up in the adapter's data, so only the first row
            // gets the 16dp top margin; the else branch resets it to zero because a recycled
            // first-row view would otherwise keep it.
            val pos = getItemPosition(item)
            val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            if (pos == 0) {
                params.topMargin = UIUtil.dip2px(context, 16)
            } else {
                params.topMargin = UIUtil.dip2px(context, 0)
            }
            val tvTitle = holder.getView<TextView>(R.id.tvTitle)
            // Stroking the fill with a half-pixel width makes the title glyphs heavier.
            tvTitle.paint.style = Paint.Style.FILL_AND_STROKE
            tvTitle.paint.strokeWidth = 0.5f
            // A null or empty note falls back to the device name.
            if (item.note != null && item.note.isNotEmpty()) {
                holder.setText(R.id.tvTitle, item.note)
            } else {
                holder.setText(R.id.tvTitle, item.deviceName)
            }
            holder.setText(R.id.tv2nd, "ID:${item.deviceId}")
            holder.setText(R.id.tv4th, DateUtils.formatNum(item.remainTime, context))
            val imageView = holder.getView<ImageView>(R.id.image)
            // The icon URL is looked up by the device type as a string; a type missing from the
            // map gives a null URL.
            val url = LdCloudManager.imageResourceMap[item.deviceType.toString()]
            GlideUtils.displayImage(url, imageView)
            holder.getView<View>(R.id.root).isSelected = item.isSelect
            if (item.isSelect) {
                holder.getView<ImageView>(R.id.image2).setImageResource(R.drawable.check_box_check)
            } else {
                holder.getView<ImageView>(R.id.image2).setImageResource(R.drawable.check_box_uncheck)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }
}
