package com.ld.cloud.utils

import android.content.Context

/**
 * Folders of the cloud-phone module.
 */
object LdFileUtils {

    /**
     * The app's cache folder, ending with a separator: the external one (of [type], e.g.
     * Environment.DIRECTORY_DOWNLOADS, or the plain cache when null) when storage is mounted,
     * otherwise the internal cache.
     */
    @JvmStatic
    fun getCacheDirectory(context: Context, type: String?): String {
        val dir = (if (type == null) context.externalCacheDir else context.getExternalFilesDir(type))
            ?: context.cacheDir
        return dir.absolutePath + "/"
    }
}
