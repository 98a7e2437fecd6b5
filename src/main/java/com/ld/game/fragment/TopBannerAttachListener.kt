/*
 * Watches banner children as they leave the window and releases video playback when the removed
 * child holds the player that is now playing. Attach events are ignored.
 */
package com.ld.game.fragment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.gamemodel.jzvd.Jzvd

import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 横幅子项移出时释放正在播放的视频
 */
class TopBannerAttachListener : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        try {
            //移出的子项正是当前播放的视频时才处理
            val jzvd = view.findViewById<Jzvd>(R.id.video_view)
            if (jzvd != null && Jzvd.CURRENT_JZVD != null) {
                // The match is by URL: the child's data source must contain the URL of the current
                // player. releaseAllVideos then runs only when the current player's screen is not
                // 1.
                if (jzvd.jzDataSource?.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl) == true) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos()
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
