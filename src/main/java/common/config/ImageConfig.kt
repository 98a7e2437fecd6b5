/*
 * Holds the error and placeholder drawable resource ids, built fluently: create returns a fresh
 * instance and each setter stores its value and returns the same instance, so calls can be
 * chained.
 */
package common.config

import androidx.annotation.DrawableRes

class ImageConfig {

    @DrawableRes
    internal var error: Int = 0

    @DrawableRes
    internal var placeholder: Int = 0

    /**
     * 设置错误图
     */
    fun setError(res: Int): ImageConfig {
        error = res
        return this
    }

    /**
     * 设置占位图
     */
    fun setPlaceholder(res: Int): ImageConfig {
        placeholder = res
        return this
    }

    companion object {
        @JvmStatic
        fun create(): ImageConfig {
            return ImageConfig()
        }
    }
}
