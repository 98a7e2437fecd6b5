/*
 * Entry point for image loading: load wraps a URL in a new Helper, and Helper reads the shared
 * crossfade factory defined here.
 */
package common.ext

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

object ImageLoad {

    /**
     * 动画
     */
    val DRAWABLE_CROSS_FADE_FACTORY: DrawableCrossFadeFactory =
        DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()

    @JvmStatic
    fun load(url: String?): Helper {
        return Helper(url)
    }

}
