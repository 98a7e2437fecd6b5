/*
 * Shows a row's images in a looping banner whose adapter and pause/resume wiring are created once
 * per view holder. onViewHolderCreated sets the timing and adapter and registers, on a later
 * UI-thread pass, a fragment lifecycle observer that stops the banner on pause and restarts it on
 * resume. convert fills the banner only while its adapter is still empty, so rebinding does not
 * reset the slides, but it updates the adapter's fid every time. All errors go to
 * MethodExceptionHandler.
 */
package com.ld.game.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.game.adapter.model.OldImageInfo
import com.ld.game.fragment.RecommendPageFragment
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.youth.banner.Banner

class OldImageProvider(private val recommendPageFragment: RecommendPageFragment) : BaseNodeProvider()  {
    override val itemViewType: Int
        get() = 13

    override val layoutId: Int
        get() = R.layout.main_recomm_banner

    /**
     * Runs once per created holder, so each holder gets one adapter and one lifecycle observer.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        try {
            val banner = viewHolder.getView<Banner<Any?, *>>(R.id.banner)
            // Slides change every 3000 ms, and each scroll animation takes 200 ms.
            banner.setLoopTime(3000)
                .setScrollTime(200)
                .setAdapter(RecommendBannerAdapter2())
            // The observer is registered in a posted runnable, so it is added after the current
            // pass on the UI thread and not during holder creation.
            banner.post {
                try {
                    recommendPageFragment.lifecycle.addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(
                            source: LifecycleOwner,
                            event: Lifecycle.Event
                        ) {
                            try {
                                // Only ON_PAUSE and ON_RESUME are handled, and every other event
                                // leaves the banner unchanged.
                                if (event == Lifecycle.Event.ON_PAUSE) {
                                    banner.stop()
                                } else if (event == Lifecycle.Event.ON_RESUME) {
                                    banner.start()
                                }
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    })
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        try {
            val recommendBannerInfo = item as OldImageInfo
            val banner = helper.getView<Banner<Any?, *>>(R.id.banner)
            // Depends on onViewHolderCreated having set a RecommendBannerAdapter2. Any other
            // adapter makes the cast throw into the catch below.
            val adapter = banner.adapter as RecommendBannerAdapter2
            // Data is set only when the adapter has no real items. A holder that already has
            // slides keeps them, even when it is bound to a different node.
            if (adapter.realCount == 0) {
                banner.setDatas(recommendBannerInfo.oldimgs)
            }
            // A null aboutid is passed as 0.
            adapter.setFid(if (recommendBannerInfo.aboutid != null) recommendBannerInfo.aboutid.toInt() else 0)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
