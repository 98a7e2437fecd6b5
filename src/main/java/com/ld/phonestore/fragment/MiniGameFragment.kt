package com.ld.phonestore.fragment

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.drake.brv.BindingAdapter
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.activity.MineGameHotActivity
import com.ld.phonestore.databinding.MiniGameHotTagItemBinding
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.GrowUtils
import com.ld.sdk.account.AccountApiImpl
import kotlin.math.min

class MiniGameFragment {

    private class TagBinder internal constructor(private val owner: MiniGameFragment) :
        Function1<BindingAdapter.BindingViewHolder, Unit> {
        override fun invoke(holder: BindingAdapter.BindingViewHolder) {
            try {
                // The binding is looked up by reflection only the first time and then cached on
                // the holder, so later binds reuse it.
                val binding = holder.viewBinding as MiniGameHotTagItemBinding?
                    ?: (MiniGameHotTagItemBinding::class.java.getMethod(
                        "bind",
                        View::class.java
                    ).invoke(null, holder.itemView) as MiniGameHotTagItemBinding).also {
                        holder.viewBinding = it
                    }
                val model: MiniGameInfo.MiniGameCategoryInfo.RecordsDTO =
                    holder.getModel() as MiniGameInfo.MiniGameCategoryInfo.RecordsDTO
                GlideUtils.displayGameImage(model.icon, binding.gameImg)
                // Every bind sets a new listener with its own lastClickTime, so the 1000 ms
                // throttle starts over after a rebind.
                binding.gameImg.setOnClickListener(object : View.OnClickListener {
                    // 上次点击的时间
                    private var lastClickTime: Long = 0
                    override fun onClick(v: View?) {
                        try {
                            val nowTime: Long = SystemClock.elapsedRealtime()
                            // A click within 1000 ms of the last accepted one is ignored.
                            if (nowTime - lastClickTime > 1000 || this is Checkable) {
                                lastClickTime = nowTime
                                // A logged-in user opens the game and is reported at once.
                                // Otherwise the report runs in the callback passed to
                                // handleUnLoginLink.
                                if (AccountApiImpl.getInstance().isLogin) {
                                    openMiniGame(model.gameId)
                                    // TagBinder and TagClick report 5, and RecommendClick reports
                                    // 2.
                                    owner.gameOpenClick(model.gameName, model.gameId, 5)
                                } else {
                                    owner.handleUnLoginLink(model.gameId,
                                        object : Runnable {
                                            override fun run() {
                                                try {
                                                    owner.gameOpenClick(
                                                        model.gameName,
                                                        model.gameId,
                                                        5
                                                    )
                                                } catch (e: Throwable) {
                                                    MethodExceptionHandler.handleException(e)
                                                }
                                            }
                                        })
                                }
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                })
                binding.gameNameTv.text = model.gameName
                // A null description is shown as an empty label.
                binding.descTv.text = model.appDesc ?: ""
                val tags = model.tags
                // A blank tags string splits into one empty entry, not an empty list.
                val strList = tags.split(",").toMutableList()
                binding.labelTv.text = owner.getText(strList)
                binding.labelTv.tag = model.gameUrl
                // Drop trailing tags until the label text fits its width
                binding.labelTv.post {
                    try {
                        // The tag holds this item's gameUrl. If the view is bound to another item
                        // before this posted task runs, the tag changes and the loop stops without
                        // touching that item's label.
                        while (binding.labelTv.tag == model.gameUrl) {
                            val labelTvWidth = binding.labelTv.width
                            val text = binding.labelTv.text.toString()
                            val measureText = binding.labelTv.paint.measureText(text)
                            // While the text is wider than the view, drop the last tag and measure
                            // again. Tags are removed from the end, so the first ones are kept.
                            if (measureText > labelTvWidth) {
                                if (strList.isNotEmpty()) {
                                    strList.removeLast()
                                }
                                binding.labelTv.text = owner.getText(strList)
                            } else {
                                binding.labelTv.text = text
                                break
                            }
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    private class TagClick internal constructor(private val owner: MiniGameFragment) :
        Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
        override fun invoke(p1: BindingAdapter.BindingViewHolder, i: Int) {
            try {
                val model = p1.getModel() as MiniGameInfo.MiniGameCategoryInfo.RecordsDTO
                if (AccountApiImpl.getInstance().isLogin) {
                    openMiniGame(model.gameId)
                    owner.gameButtonOpenClick(model.gameName, model.gameId, 5)
                } else {
                    owner.handleUnLoginLink(model.gameId, object : Runnable {
                        override fun run() {
                            try {
                                owner.gameButtonOpenClick(model.gameName, model.gameId, 5)
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    })
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    private class RecommendClick internal constructor(
        private val time: Long,
        private val target: View,
        private val model: MiniGameInfo.RecommendGameListDTO,
        private val owner: MiniGameFragment
    ) : View.OnClickListener {
        // 上次点击的时间
        private var lastClickTime: Long = 0

        override fun onClick(v: View?) {
            try {
                val nowTime: Long = SystemClock.elapsedRealtime()
                // The throttle window comes from the constructor, not the fixed 1000 ms used by
                // tag items.
                if (nowTime - lastClickTime > time || this is Checkable) {
                    lastClickTime = nowTime
                    if (AccountApiImpl.getInstance().isLogin) {
                        openMiniGame(model.gameId)
                        owner.gameOpenClick(model.gameName, model.gameId, 2)
                    } else {
                        owner.handleUnLoginLink(model.gameId, object : Runnable {
                            override fun run() {
                                try {
                                    owner.gameOpenClick(model.gameName, model.gameId, 2)
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }
                            }
                        })
                    }
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }


    private class MoreClick internal constructor(
        private val time: Long,
        private val target: View,
        private val owner: MiniGameFragment)
        : View.OnClickListener {
        // 上次点击的时间
        private var lastClickTime: Long = 0

        override fun onClick(v: View?) {
            try {
                val nowTime: Long = SystemClock.elapsedRealtime()
                if (nowTime - lastClickTime > time || this is Checkable) {
                    lastClickTime = nowTime
                    MineGameHotActivity.jumpHotActivity(owner.requireActivity())
                    GrowUtils.reportEvent("smallgamesZone_hotlist_more_click_count")
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    private class RefreshClick internal constructor(
        private val time: Long,
        private val target: View,
        private val owner: MiniGameFragment
    ) : View.OnClickListener {
        // 上次点击的时间
        private var lastClickTime: Long = 0
        override fun onClick(v: View?) {
            try {
                val nowTime: Long = SystemClock.elapsedRealtime()
                if (nowTime - lastClickTime > time || this is Checkable) {
                    lastClickTime = nowTime
                    // Show the next page of six recommended games, wrapping to the first page
                    owner.mViewBind.recommendRv.post(object : Runnable {
                        override fun run() {
                            try {
                                if (owner.recommendList.isNullOrEmpty()) return
                                val size = owner.recommendList.size
                                // Six or fewer games fit on one page, so there is nothing to turn
                                // to.
                                if (size <= 6) return
                                // Wrap the counter once it passes the last page. 12 games have
                                // pages 0 and 1, so it resets at 2. 14 games have a short third
                                // page, so it resets only above 2.
                                if (owner.recommendList.size % 6 == 0) {
                                    if (owner.refreshCount.get() >= owner.recommendList.size / 6) {
                                        owner.refreshCount.set(0)
                                    }
                                } else {
                                    if (owner.refreshCount.get() > owner.recommendList.size / 6) {
                                        owner.refreshCount.set(0)
                                    }
                                }
                                // Page index times six gives the first item of the page. With 14
                                // games the pages start at 0, 6 and 12, and the counter moves on
                                // to the next page for the following click.
                                val fromIndex: Int = owner.refreshCount.getAndIncrement() * 6
                                val toIndex: Int =
                                    fromIndex + min(6, owner.recommendList.size - fromIndex)
                                val list = owner.recommendList.subList(fromIndex, toIndex)
                                owner.refreshRecommendUI(list)
                                GrowUtils.reportEvent("smallgamesZone_pageturning_click_count")
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    })
                    val drawable = owner.mViewBind.refreshImg.drawable
                    // If the drawable is not an APNGDrawable this cast throws and the animation is
                    // skipped, but the page swap is already queued and still runs.
                    val apngDrawable = drawable as APNGDrawable
                    // Play the refresh animation once per accepted click instead of looping.
                    apngDrawable.setLoopLimit(1)
                    apngDrawable.start()
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }
}
