/*
 * Binds one recently played mini game item in a BRV list: it fixes the icon size and label text
 * size, loads the icon, and attaches a click handler to the icon. A tap within one second of the
 * last accepted tap is ignored. An accepted tap opens the game and reports it through the fragment
 * when logged in; otherwise it passes the game id and an UnLoginLinkClick to the fragment.
 * Exceptions from binding or clicking go to MethodExceptionHandler.
 */
package com.ld.phonestore.fragment

import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.Checkable
import com.drake.brv.BindingAdapter
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.MiniGameInfo
import com.ld.game.utils.UIUtil
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.databinding.MiniGameLatestItemBinding
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

/**
 * Holds the fragment so clicks can reach its reporting and logged-out handling.
 */
internal class MiniGameLatestBinder(private val fragment: MiniGameFragment) :
    Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        try {
            holder.getBinding<MiniGameLatestItemBinding>().run {
                val m = holder.getModel<MiniGameInfo.RecentPlayGameListDTO>()
                val lp = gameImg.layoutParams
                // Forces a 56 dp square converted to pixels with the application context.
                lp.width = UIUtil.dip2px(MyApplication.getContext(), 56)
                lp.height = UIUtil.dip2px(MyApplication.getContext(), 56)
                gameImg.layoutParams = lp
                gameName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.toFloat())
                GlideUtils.displayGameImage(m.icon, gameImg)
                // A null name is shown as empty text.
                gameName.text = m.gameName ?: ""
                //点击游戏
                val onMultiClickListener = object : View.OnClickListener {
                    //记录每次点击时间
                    private var mLastClickTime = 0L
                    override fun onClick(v: View?) {
                        try {
                            val newTime = SystemClock.elapsedRealtime()
                            // Example: last accepted tap at 5000 ms, so a tap at 5800 is dropped
                            // and one at 6100 passes.
                            if ((newTime - mLastClickTime > 1000L) || ((this as Any) is Checkable)) {
                                // Only accepted taps move the timestamp, so the window counts from
                                // the last accepted tap.
                                mLastClickTime = newTime
                                if (AccountApiImpl.getInstance().isLogin) {
                                    MiniGameFragment.openMiniGame(m.gameId)
                                    fragment.gameOpenClick(m.gameName, m.gameId, 1)
                                } else {
                                    fragment.handleUnLoginLink(
                                        m.gameId,
                                        UnLoginLinkClick(fragment, m)
                                    )
                                }
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }

                }
                // Only the icon gets the listener; the name text is not clickable here.
                gameImg.setOnClickListener(onMultiClickListener)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
