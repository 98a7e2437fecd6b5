/*
 * Shows a grid of local pictures to choose from, where selection is kept on each item's isCheck
 * flag. Binding draws the thumbnail, a selected overlay and a check mark that depends on the drive
 * type. getSelectPicture collects the checked items.
 */
package com.ld.cloud.sdk.drive.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.cloud.R
import com.ld.cloud.sdk.base.base.LDDriveType
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.drive.utils.LDGlideUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

import java.io.File
import java.util.ArrayList

class UploadImgAdapter(fileData: MutableList<UploadFileInfo>? = null) : BaseQuickAdapter<UploadFileInfo, BaseViewHolder>(R.layout.drive_item_upload_img,fileData) {

    /**
     * Returns a new list of the checked items in adapter order. The list is empty when nothing is
     * checked.
     */
    fun getSelectPicture(): ArrayList<UploadFileInfo> {
        val list : ArrayList<UploadFileInfo> = arrayListOf()
        for (data in data) {
            if (data.isCheck) {
                list.add(data)
            }
        }
        return list
    }

    override fun convert(holder: BaseViewHolder, item: UploadFileInfo) {
        try {
            // Loads the image from the local file at item.path, with the picture icon as fallback.
            LDGlideUtils.loadImage(context,File(item.path),R.mipmap.upload_picture,holder.getView<ImageView>(R.id.img))
            val view = holder.getView<View>(R.id.view)
            val check = holder.getView<ImageView>(R.id.check)
            // The overlay shows only on checked items. Unchecked items use the radio_nor2_common
            // mark, while checked ones pick a drawable by drive type (LD_CLOUD, LD_XD_CLOUD, or
            // any other type).
            view.visibility = if(item.isCheck) View.VISIBLE else View.GONE
            val image = if(item.isCheck) {
                when(LDApi.getInstance().ldDriveType) {
                    LDDriveType.LD_CLOUD -> {
                        R.drawable.radio_sel_cloud
                    }
                    LDDriveType.LD_XD_CLOUD -> {
                        R.drawable.radio_sel_xd
                    }
                    else -> {
                        R.drawable.radio_sel_yun_app
                    }
                }
            } else R.drawable.radio_nor2_common
            check.setImageResource(image)
        } catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }
}
