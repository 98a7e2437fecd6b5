package com.ld.cloud.sdk.base.util

import com.blankj.utilcode.util.ZipUtils

/** Zip (AndroidUtilCode's ZipUtils). */
object LDZipUtils {
    /** Zips the files at [srcFilePaths] into [zipFilePath]; false on failure. */
    @JvmStatic
    fun zipFiles(srcFilePaths: Collection<String>, zipFilePath: String?): Boolean =
        try {
            ZipUtils.zipFiles(srcFilePaths, zipFilePath)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
}
