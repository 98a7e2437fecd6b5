/*
 * Builds one Glide request for a URL. The chainable setters only record options in fields, and
 * into applies them all to a request and starts the load on the given ImageView. Nothing is loaded
 * until into is called. into returns without loading when the view's context fails
 * checkContextSafe.
 */
package common.ext

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ld.commonlib.utils.checkContextSafe
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class Helper(url: String?) {
    var url: String? = null

    // 默认图
    private var mDefaultImage = 0

    // 缓存技巧
    private var mDiskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.RESOURCE

    // 设置宽高
    private var mWidth = 0
    private var mHeight = 0

    // 是否圆形 / 圆角半径
    private var mIsCircle = false
    private var mRadius = 0

    // 是否启用 加载动画
    private var mIsAnim = true

    // 是否跳过 内存缓存
    private var mSkipMemoryCache = false

    init {
        this.url = url
    }

    fun defauleImage(res: Int): Helper {
        mDefaultImage = res
        return this
    }

    fun diskCacheStrategy(strategy: DiskCacheStrategy): Helper {
        mDiskCacheStrategy = strategy
        return this
    }

    fun override(width: Int, height: Int): Helper {
        mWidth = width
        mHeight = height
        return this
    }

    fun isCircle(): Helper {
        mIsCircle = true
        return this
    }

    fun radius(radius: Int): Helper {
        mRadius = radius
        return this
    }

    fun stopLoadAnim(): Helper {
        mIsAnim = false
        return this
    }

    fun skipMemoryCache(skipCache: Boolean): Helper {
        mSkipMemoryCache = skipCache
        return this
    }

    fun into(view: ImageView) {
        if (view.context == null || !checkContextSafe(view.context)) return
        val glide = Glide.with(view)
        // url.toString() turns a null url into the text "null", and that text is what Glide loads.
        val requestBuilder = glide
            .load(url.toString())
            .skipMemoryCache(mSkipMemoryCache)
            .also {
                // One resource serves as both the placeholder and the error image; the default of
                // 0 leaves both unset.
                if (mDefaultImage != 0) {
                    it.placeholder(mDefaultImage).error(mDefaultImage)
                }

                // 圆角处理
                if (mIsCircle) {
                    // A circle crop wins over any radius. A radius is used only when above 0, and
                    // it is applied after CenterCrop so the corners are rounded on the cropped
                    // image.
                    it.transform(CircleCrop())
                } else if (mRadius > 0) {
                    it.transform(CenterCrop(), RoundedCorners(mRadius))
                }

                //自定义宽高
                if (mWidth != 0 && mHeight != 0) {
                    // Both sizes must be non-zero; setting only one leaves the request's size
                    // unchanged.
                    it.override(mWidth, mHeight)
                }

                //缓存技巧
                it.diskCacheStrategy(mDiskCacheStrategy)

                //动画
                if (mIsAnim) {
                    // Uses the shared 300 ms crossfade, which is on by default until stopLoadAnim
                    // is called.
                    it.transition(DrawableTransitionOptions.with(ImageLoad.DRAWABLE_CROSS_FADE_FACTORY))
                }
            }


        //显示结果
        requestBuilder.into(view)
    }

}
