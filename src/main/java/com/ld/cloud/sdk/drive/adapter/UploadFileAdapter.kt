/*
 * Binds rows of a file picker, showing a folder or file icon, the file name and a selection mark.
 * Selection comes from the view model's mSelectMap, keyed by path. Each bind writes the result
 * back to the item's isCheck, so after display the item matches the map.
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
import com.ld.cloud.sdk.drive.viewmodel.UploadFileViewModel
import com.ld.phonestore.network.method.MethodExceptionHandler

class UploadFileAdapter(val list: MutableList<UploadFileInfo>? = null, val uploadFileViewModel: UploadFileViewModel) : BaseQuickAdapter<UploadFileInfo, BaseViewHolder>(R.layout.drive_yun_file,list) {

    override fun convert(holder: BaseViewHolder, item: UploadFileInfo) {
        try {
            val imgFile = holder.getView<ImageView>(R.id.file_icon)
            val check = holder.getView<ImageView>(R.id.check)
            // Directories get no check mark, so only files can appear selected.
            check.visibility = if(item.isDirectory) View.GONE else View.VISIBLE
            imgFile.setImageResource(if (item.isDirectory) R.mipmap.ic_yun_files else R.mipmap.ic_yun_file)
            val image = if (uploadFileViewModel.mSelectMap.containsKey(item.path)) {
                item.isCheck = true
                // Selected rows use the radio drawable for the current drive type. LD_CLOUD and
                // LD_XD_CLOUD each have their own, and any other type uses the yun app drawable.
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
            } else {
                item.isCheck = false
                R.drawable.radio_nor_common
            }
            check.setImageResource(image)
            holder.setText(R.id.fileName, item.fileName)
        } catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }
}
