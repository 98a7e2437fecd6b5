/*
 * Shows one row per file being transferred and keeps the rows in step with transfer events by
 * matching each event's path against the item paths. A finished or failed transfer removes its
 * row. A progress update stores the value on the item and asks for a partial rebind tagged with a
 * payload string, so the payload-aware convert redraws only the progress button. Every non-empty
 * method catches any Throwable and passes it to MethodExceptionHandler.
 */
package com.ld.cloud.sdk.drive.adapter

import android.text.TextUtils
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.cloud.R
import com.ld.cloud.sdk.base.base.LDDriveType
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.bean.UploadFileType
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.base.util.LDFileUtils
import com.ld.cloud.sdk.drive.utils.LDCloudDiskUtils
import com.ld.cloud.sdk.drive.utils.LDGlideUtils
import com.ld.cloud.sdk.drive.view.DriveDownloadProgressButton
import com.ld.phonestore.network.method.MethodExceptionHandler

class TransmitFileAdapter(val list: MutableList<UploadFileInfo>? = null)  : BaseQuickAdapter<UploadFileInfo, BaseViewHolder>(R.layout.drive_transmit_upload, list) {

    /**
     * updateProgress sends this payload to notifyItemChanged and the payload convert checks for
     * it, so both must use the same string or the partial refresh never happens.
     */
    private val UPDATE_DOWNLOADING_PROGRESS = "update_downloading_progress"


    /**
     * Removes the first row whose path equals the path of info. Rows with a null path are skipped
     * and a null info does nothing. Only one row goes, even if several rows share the path.
     */
    fun notifyUploadFailed(info: UploadFileInfo?) {
        try {
            if (info == null) return
            for (i in 0 until data.size) {
                if (data[i].path == null) continue
                if (data[i].path == info.path) {
                    data.removeAt(i)
                    notifyItemRemoved(i)
                    // Stopping here is required because the loop range was fixed before the
                    // removal, and going on would read past the end of the shortened list.
                    break
                }
            }
        } catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    fun notifyUploadSuccess(info: UploadFileInfo?) {
        try {
            if (info == null) return
            for (i in 0 until data.size) {
                if (data[i].path == null) continue
                if (data[i].path == info.path) {
                    data.removeAt(i)
                    notifyItemRemoved(i)
                    break
                }
            }
        } catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Sets the progress on every row whose path equals tag, not only the first, and notifies each
     * with the payload. For example, updateProgress("/a.apk", 40) with a match at index 1 stores
     * 40 on that item and calls notifyItemChanged(1, payload).
     */
    fun updateProgress(tag: String, progress: Int) {
        try {
            if (TextUtils.isEmpty(tag)) return
            val n = data.size
            for (i in 0 until n) {
                val value = data[i] as UploadFileInfo
                if (tag != value.path) continue
                value.downLoadingProgress = progress
                notifyItemChanged(i, UPDATE_DOWNLOADING_PROGRESS)
            }
        } catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Works like the object overload but is keyed by a path string. A null tag does nothing.
     */
    fun notifyUploadSuccess(tag: String?) {
        try {
            if (tag == null) return
            for (i in 0 until data.size) {
                val value = data[i]
                if (value.path == null) continue
                if (value.path == tag) {
                    data.removeAt(i)
                    notifyItemRemoved(i)
                    break
                }
            }
        } catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun convert(holder: BaseViewHolder, item: UploadFileInfo) {
        try {
            holder.setText(R.id.name, item.name)
            holder.setText(R.id.size, item.ssize)
            item.position = holder.layoutPosition
            val icon: ImageView = holder.getView(R.id.icon)
            // APK rows load the icon through LDGlideUtils, with the xapk icon as fallback, and
            // show the version and package name only when they are present.
            if (item.uploadFileType == UploadFileType.APK) {
                LDGlideUtils.loadImage(context, item.iconPath, R.mipmap.upload_xapk_icon, icon)
                holder.setGone(R.id.name, false)
                // With a version, the version label holds both the formatted size and the version,
                // as "<size> | 1.2.0", so the separate size label is hidden.
                if(!TextUtils.isEmpty(item.version)) {
                    holder.setText(R.id.version, LDFileUtils.formatFileSize(item.size) +  " | " + item.version)
                    holder.setGone(R.id.version, false)
                    holder.setGone(R.id.size, true)
                } else {
                    holder.setGone(R.id.version, true)
                    holder.setGone(R.id.size, false)
                }
                if(!TextUtils.isEmpty(item.packageName)) {
                    holder.setText(R.id.package_name, item.packageName)
                    holder.setGone(R.id.package_name, false)
                } else {
                    holder.setGone(R.id.package_name, true)
                }
            } else {
                holder.setGone(R.id.version, true)
                holder.setGone(R.id.size, true)
                holder.setGone(R.id.package_name, true)
                holder.setGone(R.id.name, false)
                holder.setGone(R.id.size, false)
                // Plain files get a fixed icon from their path, checked as xapk, then video,
                // otherwise generic. Pictures load a thumbnail from the path.
                if (item.uploadFileType == UploadFileType.FILE) {
                    if (LDCloudDiskUtils.checkPathIsXApkType(item.path)) {
                        icon.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.upload_xapk_icon))
                    } else if (LDCloudDiskUtils.checkPathIsVideoType(item.path)) {
                        icon.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.upload_video))
                    } else {
                        icon.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.upload_file))
                    }
                } else if (item.uploadFileType == UploadFileType.PICTURE) {
                    Glide.with(context).load(item.path).error(R.mipmap.upload_picture).placeholder(R.mipmap.upload_picture).into(icon)
                }
            }
            val progressBar = holder.getView<DriveDownloadProgressButton>(R.id.progress)
            // Progress is set again from the item so a recycled row shows this item's value.
            // LD_XD_CLOUD uses the 46CDFE colour pair, and any other drive type uses the FFCC00
            // pair.
            progressBar.state = 2
            progressBar.setProgress(item.downLoadingProgress.toFloat())
            progressBar.setColor(ContextCompat.getColor(context,if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD)  R.color.drive_4D46CDFE  else R.color.drive_4DFFCC00), ContextCompat.getColor(context,if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) R.color.drive_9946CDFE  else R.color.drive_99FFCC00))
        } catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * A progress payload only reapplies the progress from the data list at the holder's adapter
     * position. Any other payload, or an empty payload list, goes to the base implementation.
     */
    override fun convert(holder: BaseViewHolder, item: UploadFileInfo, payloads: List<Any>) {
        try {
            if (payloads.isNotEmpty()) {
                for (payload in payloads) {
                    when {
                        // Progress payload only refreshes the progress button
                        !TextUtils.isEmpty(payload.toString()) && payload == UPDATE_DOWNLOADING_PROGRESS -> {
                            val progressBar = holder.getView<DriveDownloadProgressButton>(R.id.progress)
                            progressBar.state = 2
                            progressBar.setProgress(data[holder.adapterPosition].downLoadingProgress.toFloat())
                        }
                        else -> {
                            super.convert(holder, item, payloads)
                        }
                    }
                }
            } else {
                super.convert(holder, item, payloads)
            }
        } catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    fun clear() {

    }
}
