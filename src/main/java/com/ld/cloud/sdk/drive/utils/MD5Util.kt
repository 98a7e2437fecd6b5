package com.ld.cloud.sdk.drive.utils

import java.io.File
import java.io.RandomAccessFile
import java.security.MessageDigest

/** MD5 of upload files. */
object MD5Util {

    /** MD5 (lower-case hex) of the whole file, "" when it cannot be read. */
    @JvmStatic
    fun getExecuteFileMD5(file: File?): String {
        if (file == null || !file.isFile) return ""
        return try {
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    digest.update(buffer, 0, n)
                }
            }
            hex(digest.digest())
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * A quick MD5 for big files: the file length plus its first, middle and last [partSize] bytes.
     */
    @JvmStatic
    fun getFilePartMd5(file: File?, partSize: Int): String {
        if (file == null || !file.isFile) return ""
        return try {
            val digest = MessageDigest.getInstance("MD5")
            val length = file.length()
            digest.update(length.toString().toByteArray())
            RandomAccessFile(file, "r").use { raf ->
                val buffer = ByteArray(partSize)
                for (start in longArrayOf(0, (length - partSize) / 2, length - partSize)) {
                    raf.seek(start.coerceAtLeast(0))
                    val n = raf.read(buffer)
                    if (n > 0) digest.update(buffer, 0, n)
                }
            }
            hex(digest.digest())
        } catch (e: Exception) {
            ""
        }
    }

    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
