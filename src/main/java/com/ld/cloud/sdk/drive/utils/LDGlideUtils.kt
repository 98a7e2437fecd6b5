/*
 * Loads an image from a URL or from a File into an ImageView through Glide, using the same options
 * for both. The image is center-cropped, and one drawable resource serves as the placeholder,
 * error and fallback image. Any exception from building or starting the request goes to
 * MethodExceptionHandler.
 */
package com.ld.cloud.sdk.drive.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ld.phonestore.network.method.MethodExceptionHandler
import java.io.File

object LDGlideUtils {
    fun loadImage(context: Context, url: String?, placeHolder: Int, imageView: ImageView) {
        try {
            // Fallback is shown for a null url and error for a failed load; DATA caches only the
            // fetched source data on disk, not the cropped result.
            val options: RequestOptions = RequestOptions()
                .centerCrop()
                .error(placeHolder)
                .placeholder(placeHolder)
                .fallback(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
            Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun loadImage(context: Context,file: File?, placeHolder: Int, imageView: ImageView) {
        try {
            // Uses the same options as the URL overload, so a null file shows the placeholder.
            val options: RequestOptions = RequestOptions()
                .centerCrop()
                .error(placeHolder)
                .placeholder(placeHolder)
                .fallback(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
            Glide.with(context)
                .load(file)
                .apply(options)
                .into(imageView)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
