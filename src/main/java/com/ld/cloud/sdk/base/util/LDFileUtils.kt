package com.ld.cloud.sdk.base.util

import android.content.Context
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.FileFilter

/**
 * File helpers of the cloud-disk SDK; the work is done by AndroidUtilCode's FileUtils.
 */
object LDFileUtils {

    /** A byte count as "1.50MB" etc. */
    @JvmStatic
    fun formatFileSize(size: Long): String = ConvertUtils.byte2FitMemorySize(size)

    @JvmStatic
    fun getFileByPath(path: String?): File? = FileUtils.getFileByPath(path)

    @JvmStatic
    fun getFileName(file: File?): String = FileUtils.getFileName(file)

    @JvmStatic
    fun getFileName(path: String?): String = FileUtils.getFileName(path)

    @JvmStatic
    fun getFileNameNoExtension(path: String?): String = FileUtils.getFileNameNoExtension(path)

    @JvmStatic
    fun getFileExtension(path: String?): String = FileUtils.getFileExtension(path)

    @JvmStatic
    fun getFileExtension(file: File?): String = FileUtils.getFileExtension(file)

    /** Length in bytes of a file (or -1 when it does not exist). */
    @JvmStatic
    fun getFileLength(path: String?): Long = FileUtils.getFileLength(path)

    /** Size of a file or folder as text ("12.5MB"). */
    @JvmStatic
    fun getSize(path: String?): String = FileUtils.getSize(path)

    @JvmStatic
    fun getFileMD5ToString(path: String?): String = FileUtils.getFileMD5ToString(path)

    @JvmStatic
    fun getFsAvailableSize(path: String?): Long = FileUtils.getFsAvailableSize(path)

    @JvmStatic
    fun isFileExists(context: Context?, path: String?): Boolean = FileUtils.isFileExists(path)

    @JvmStatic
    fun createFileByDeleteOldFile(path: String?): Boolean = FileUtils.createFileByDeleteOldFile(path)

    @JvmStatic
    fun createOrExistsFile(file: File?): Boolean = FileUtils.createOrExistsFile(file)

    @JvmStatic
    fun createOrExistsFile(path: String?): Boolean = FileUtils.createOrExistsFile(path)

    @JvmStatic
    fun delete(file: File?): Boolean = FileUtils.delete(file)

    @JvmStatic
    fun listFilesInDir(dir: File?): List<File> = FileUtils.listFilesInDir(dir)

    @JvmStatic
    fun listFilesInDir(dir: String?): List<File> = FileUtils.listFilesInDir(dir)

    @JvmStatic
    fun listFilesInDirWithFilter(dir: String?, filter: FileFilter): List<File> =
        FileUtils.listFilesInDirWithFilter(dir, filter)
}
