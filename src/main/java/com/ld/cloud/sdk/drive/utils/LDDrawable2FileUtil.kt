package com.ld.cloud.sdk.drive.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import java.io.File
import java.io.FileOutputStream

/** Saves an app icon as a PNG file (uploaded beside the app). */
object LDDrawable2FileUtil {
    /** Writes [drawable] to [path]; on failure the info's iconPath is cleared. */
    @JvmStatic
    fun drawableToFile(info: UploadFileInfo?, drawable: Drawable?, path: String) {
        try {
            if (drawable == null) {
                info?.iconPath = null
                return
            }
            val bitmap = if (drawable is BitmapDrawable && drawable.bitmap != null) drawable.bitmap else {
                val w = drawable.intrinsicWidth.coerceAtLeast(1)
                val h = drawable.intrinsicHeight.coerceAtLeast(1)
                Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
                    val canvas = Canvas(it)
                    drawable.setBounds(0, 0, w, h)
                    drawable.draw(canvas)
                }
            }
            val file = File(path)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            info?.iconPath = null
        }
    }
}
