package com.ld.cloud.sdk.base.util

import com.blankj.utilcode.util.FileIOUtils

/** File writes (AndroidUtilCode's FileIOUtils). */
object LDFileIOUtils {
    @JvmStatic
    fun writeFileFromString(filePath: String?, content: String?, append: Boolean): Boolean =
        FileIOUtils.writeFileFromString(filePath, content, append)
}
