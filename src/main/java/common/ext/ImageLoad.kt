package common.ext

import com.bumptech.glide.request.l.c_2

object ImageLoad {

    /**
     * 动画
     */
    val DRAWABLE_CROSS_FADE_FACTORY: c_2 =
        c_2.a(300).b(true).a()

    /**
     * Each call starts a fresh Helper with default options.
     */
    @JvmStatic
    fun load(url: String?): Helper {
        return Helper(url)
    }

}
