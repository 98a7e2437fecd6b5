/*
 * Provides an extension that loads a url into an ImageView through Glide, with an optional
 * placeholder and error drawable.
 */
package com.ld.cloud.sdk.base.img

import android.app.Activity
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.ld.cloud.R

fun ImageView.loadImage(
    url: String?,
    @DrawableRes placeholder: Int = -1,
    @DrawableRes error: Int = -1,
    @DrawableRes fallback: Int = R.color.white
) {
    this.context?.let {
        if (it is Activity && it.isDestroyed) return
        var b = Glide.with(it).load(url).fallback(fallback)
        // -1 means that no drawable was given, so Glide's own default is kept.
        if (placeholder != -1) b = b.placeholder(placeholder)
        if (error != -1) b = b.error(error)
        b.into(this)
    }
}
