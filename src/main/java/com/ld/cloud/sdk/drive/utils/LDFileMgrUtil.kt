package com.ld.cloud.sdk.drive.utils

import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.bean.UploadFileType
import com.ld.cloud.sdk.base.util.LDFileUtils
import java.io.File

/** Lists a folder for the upload-file tab: visible sub-folders first, then files, by name. */
class LDFileMgrUtil {
    fun getSubFiles(dir: File?): List<UploadFileInfo> {
        val children = dir?.listFiles()?.filter { !it.isHidden } ?: return emptyList()
        return children
            .sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
            .map { file ->
                val length = if (file.isDirectory) 0L else file.length()
                UploadFileInfo(file.absolutePath, 0, LDFileUtils.formatFileSize(length), file.name, UploadFileType.FILE).apply {
                    size = length
                    isDirectory = file.isDirectory
                }
            }
    }
}
