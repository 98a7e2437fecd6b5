/*
 * Drives a device picker in which one YunPhone row is highlighted, tracked by each item's
 * isSelected flag. selectPosition and setSelectDeviceId rewrite every flag and then pass the list
 * back through setList so the rows rebind. convert turns the flag into the check box, background,
 * border and name style, and getSelectPosition reads it back as an index.
 */
package com.ld.cloud.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.cloud.R
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.utils.CommonUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ruffian.library.widget.RCheckBox
import com.ruffian.library.widget.RRelativeLayout

class SelectDeviceAdapter(list: MutableList<YunPhone>? = null) :
    BaseQuickAdapter<YunPhone, BaseViewHolder>(R.layout.yun_phone_select_device_item, list) {
    /**
     * Returns the index of the first flagged item; with no flagged item or an empty list it
     * returns 0, the same answer as when row 0 is selected.
     */
    fun getSelectPosition():Int {
        data.forEachIndexed { index, yunPhone ->
            if (yunPhone.isSelected) {
                return index
            }
        }
        return 0
    }

    fun selectPosition(position: Int) {
        try {
            // A position past the end, e.g. 5 with three items, leaves every flag unchanged; a
            // negative position passes this check and clears every flag, since no index equals it.
            if(data.size>position){
                data.forEachIndexed { index, yunPhone ->
                    yunPhone.isSelected=position==index
                }
                setList(data)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Selects every item whose deviceId matches and clears the rest, so an id found nowhere leaves
     * no row selected.
     */
    fun setSelectDeviceId(deviceId: Int) {
        try {
            data.forEach {
                it.isSelected = it.deviceId == deviceId
            }
            setList(data)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun convert(holder: BaseViewHolder, item: YunPhone) {
        try {
            holder.getView<ImageView>(R.id.iv_type).let {
                CommonUtils.setICONByCardType( item.deviceType,it)
            }
            holder.setText(R.id.tv_name, item.deviceName)
            holder.setText(R.id.tv_device_id, "ID ${item.deviceId}")
            holder.setText(R.id.tv_android_version, CommonUtils.getAndroidVersion(item.deviceType.toString()))
            holder.getView<RCheckBox>(R.id.check_box).isChecked=item.isSelected
            holder.setGone(R.id.check_box,!item.isSelected)
            // A color of 0 is fully transparent, so unselected rows get no background and no
            // border.
            holder.getView<RRelativeLayout>(R.id.rl_device).helper.setBackgroundColorNormal(if(item.isSelected) ContextCompat.getColor(context,R.color.CC000000) else  0)
            holder.getView<RRelativeLayout>(R.id.rl_device).helper.setBorderColorNormal(if(item.isSelected) ContextCompat.getColor(context,R.color.C_19A3FE) else  0)
            holder.getView<TextView>(R.id.tv_name).apply {
                holder.setTextColorRes(R.id.tv_name, if(item.isSelected) R.color.C_19A3FE else R.color.white)
                typeface= if(item.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
