/*
 * Loads each banner image as a bitmap with Glide, takes a color from it through PaletteHelper and
 * stores that color on its bean. Finished beans are gathered in tempData. Once the first banner
 * has a color, that color paints the fragment's root and collapsing layouts one time, and
 * tempColor records it. When tempData is as large as picList, the list is passed to
 * fragment.saveCacheColor. A load starts only while the fragment is added and is not detached or
 * being removed.
 */
package com.ld.game.fragment

import android.graphics.Bitmap
import android.view.View

import com.bumptech.glide.Glide
import com.ld.game.entry.GameDetailBannerBean
import com.ld.game.fragment.data.BannerCustomTarget
import com.ld.game.utils.PaletteHelper
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 从横幅图片中提取颜色
 */
class ColorPaletteLoader(
    private val picList: MutableList<GameDetailBannerBean>,
    private val fragment: GameDetailFragment,
    private val tempData: MutableList<GameDetailBannerBean>,
) {
    fun load() {
        picList.forEach { bean ->
            try {
                if (fragment.isAdded && !fragment.isDetached && !fragment.isRemoving) {
                    val target = BannerCustomTarget { bitmap: Bitmap ->
                        try {
                            PaletteHelper.setPaletteColor(
                                bitmap,
                            ) { rgb ->
                                try {
                                    bean.color = rgb
                                    tempData.add(bean)
                                    //直接改变
                                    val index = 0
                                    val color = picList[index].color
                                    // Only picList[0]'s color is used, and only when it is
                                    // nonzero. Images finish in any order, so whichever callback
                                    // first sees a nonzero color there sets the background, and a
                                    // nonzero tempColor blocks every later change.
                                    if (color != 0) {
                                        if (fragment.tempColor == 0) {
                                            fragment.findViewById<View>(R.id.root_layout).setBackgroundColor(color)
                                            fragment.findViewById<View>(R.id.coll_tl).setBackgroundColor(color)
                                            fragment.tempColor = color
                                        }
                                    }
                                    // Each finished image adds one bean, so with three banners the
                                    // third callback brings the size to 3 and triggers the save.
                                    if (tempData.size == picList.size) {//数据盛满
                                        fragment.saveCacheColor(tempData)
                                    }
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    // The target is kept in the fragment's bannerCustomTargetList as well as
                    // handed to Glide.
                    fragment.bannerCustomTargetList.add(target)
                    // skipMemoryCache(true) makes Glide neither read nor write its memory cache
                    // for this request.
                    Glide.with(fragment)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .load(bean.image)
                        .into(target)
                }
            } catch (e: Throwable) {
            }
        }
    }
}
