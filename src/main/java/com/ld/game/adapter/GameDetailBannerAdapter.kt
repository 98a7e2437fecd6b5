/*
 * Binds game-detail banner items in a RecyclerView by loading each item's image through Glide as a
 * bitmap. Once the bitmap arrives, the code picks one of three layouts: a video player using the
 * bitmap as its poster, a full-width image, or a padded tall image with rounded corners. The
 * untyped convert casts each item and passes it to the typed convert. The attach and detach
 * overrides keep a flag that the Glide callback reads, so results arriving after detach are
 * dropped. The image view's tag holds the URL last requested for that holder.
 */
package com.ld.game.adapter

import android.graphics.Bitmap
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.game.entry.GameDetailBannerBean
import com.ld.game.utils.NetworkUtils
import com.ld.game.utils.StringUtils
import com.ld.game.utils.UIUtil
import com.ld.game.view.JzVideoView
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

class GameDetailBannerAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.game_detail_banner_item, null) {
    /**
     * True only between onAttachedToRecyclerView and onDetachedFromRecyclerView; onResourceReady
     * reads it to ignore bitmaps that arrive after the adapter has left its RecyclerView.
     */
    private var isAttached = false
    override fun convert(holder: BaseViewHolder, item: Any) {
        try {
            // Any item that is not a GameDetailBannerBean throws ClassCastException here; the
            // handler receives it and that row stays unbound.
            convert(holder, item as GameDetailBannerBean)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        try {
            super.onAttachedToRecyclerView(recyclerView)
            // Set after super, so the flag does not change if the base attach throws.
            isAttached = true
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        try {
            super.onDetachedFromRecyclerView(recyclerView)
            isAttached = false
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    protected fun convert(holder: BaseViewHolder, item: GameDetailBannerBean) {
        try {
            val imageFl = holder.getView<FrameLayout>(R.id.image_fl)
            val image = holder.getView<ImageView>(R.id.image)
            val longImage = holder.getView<ImageView>(R.id.long_image)
            val videoView0 = holder.getView<JzVideoView>(R.id.video_view)
            // Casting does not copy, so this is the frame's own params object; writes to it in the
            // image branches resize the frame.
            val layoutParams = imageFl.layoutParams as ViewGroup.MarginLayoutParams
            // The tag records the URL this holder now wants, before the asynchronous load starts,
            // so the callback can tell whether the holder was rebound in the meantime.
            image.tag = item.image
            // skipMemoryCache(true) makes each bind decode again instead of reusing a cached
            // bitmap; a CustomTarget is used so the bitmap's dimensions can choose the layout
            // before anything is displayed.
            Glide.with(context).asBitmap().centerCrop().dontAnimate().skipMemoryCache(true).load(item.image)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        try {
                            if (!isAttached) {
                                return
                            }
                            // Example: a holder is bound to item A and then rebound to item B;
                            // when A's bitmap arrives, the tag holds B's URL, A.image differs from
                            // it, and the bitmap is discarded.
                            if (item.image != image.tag) {
                                //这里是为了修改快速滑动时item绑定的image不一致的问题
                                return
                            }
                            try {
                                val w = resource.width
                                val h = resource.height
                                // Example: a 720×1280 bitmap sets this to true, while 1280×720 or
                                // a square 720×720 sets it to false.
                                item.h = h > w
                                // Holders are reused, so padding from an earlier tall-image bind
                                // is cleared here; only the tall branch sets padding again.
                                imageFl.setPadding(0, 0, 0, 0)
                                // The video layout is used only when video is non-empty and
                                // contains ".mp4" somewhere in it; any other value falls through
                                // to the image layouts.
                                if (!StringUtils.isEmpty(item.video) && item.video.contains(".mp4")) {
                                    imageFl.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                    imageFl.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    image.visibility = View.GONE
                                    longImage.visibility = View.GONE
                                    videoView0.visibility = View.VISIBLE
                                    videoView0.setUp(item.video, "")
                                    // A recycled bitmap cannot be drawn, so the bitmap is set on a
                                    // view only while it is still valid.
                                    if (!resource.isRecycled) {
                                        videoView0.posterImageView.setImageBitmap(resource)
                                    }
                                    // Clearing isPlay after the click means a bean auto-starts
                                    // once at most, and only on Wi‑Fi; later rebinds just show the
                                    // poster.
                                    if (NetworkUtils.isWifi() && item.isPlay) {
                                        videoView0.startButton.performClick()
                                        item.isPlay = false
                                    }
                                } else {
                                    videoView0.visibility = View.GONE
                                    // Width must strictly exceed height: 1280×720 takes the
                                    // full-width branch, while 720×720 or 720×1280 take the tall
                                    // branch.
                                    if (w > h) {
                                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                        image.visibility = View.VISIBLE
                                        longImage.visibility = View.GONE
                                        if (!resource.isRecycled) {
                                            image.setImageBitmap(resource)
                                        }
                                    } else {
                                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                        image.visibility = View.GONE
                                        longImage.visibility = View.VISIBLE
                                        longImage.clipToOutline = true
                                        // The radius of 8 dp is converted to pixels and applied on
                                        // every getOutline call, using the view's current size, so
                                        // the rounding follows any resize.
                                        longImage.outlineProvider = object : ViewOutlineProvider() {
                                            override fun getOutline(view: View?, outline: Outline?) {
                                                if (view != null) {
                                                    try {
                                                        outline?.setRoundRect(
                                                            0,
                                                            0,
                                                            view.width,
                                                            view.height,
                                                            UIUtil.dip2px(context, 8).toFloat()
                                                        )
                                                    } catch (e: Throwable) {
                                                        MethodExceptionHandler.handleException(e)
                                                    }
                                                }
                                            }
                                        }
                                        // Example with three items: position 2 equals 3−1, so it
                                        // gets 16 dp on both sides, while positions 0 and 1 get
                                        // only the left 16 dp, spacing the tall images along the
                                        // row.
                                        if (getItemPosition(item) == data.size - 1) {
                                            imageFl.setPadding(
                                                UIUtil.dip2px(context, 16),
                                                0,
                                                UIUtil.dip2px(context, 16),
                                                0
                                            )
                                        } else {
                                            imageFl.setPadding(UIUtil.dip2px(context, 16), 0, 0, 0)
                                        }
                                        if (!resource.isRecycled) {
                                            longImage.setImageBitmap(resource)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }

                    // Left empty, so the views keep whatever bitmap was last set on them when
                    // Glide clears this target.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } catch (e: Throwable) {
            // Failures in view lookup or in starting the load are sent to the handler, and the row
            // keeps its previous contents.
            MethodExceptionHandler.handleException(e)
        }
    }

}
