/*
 * Binds one big-event row: it loads the image, sets a bolded title and the content, and sets up a
 * reserve button and a row click. The instance is a function of the view holder, so the list
 * adapter calls invoke on each bind, and invoke reads the holder's binding and its BigEventBean
 * model. A press on the button sends a BespeakBigEvent intent to the fragment's requester when the
 * user is logged in, and opens the phone login page when not. A tap on the row passes the bean's
 * jump fields to the fragment's navigation, and every failure goes to MethodExceptionHandler
 * instead of being thrown.
 */
package com.ld.game.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.view.View
import android.widget.Checkable

import com.drake.brv.BindingAdapter
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.BigEventBean
import com.ld.game.intent.GameIntent
import com.ld.gamemodel.databinding.ItemGameBigEventBinding
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 重大活动条目的绑定
 */
internal class BigEventBinder(val fragment: GameDetailFragment) : (BindingAdapter.BindingViewHolder) -> Unit {
    @SuppressLint("SetTextI18n")
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        try {
            val binding = holder.getBinding<ItemGameBigEventBinding>()
            val model = holder.getModel<BigEventBean>()

            GlideUtils.displayImage(model.image, binding.image)
            binding.title.paint.style = Paint.Style.FILL_AND_STROKE //描边加粗效果
            binding.title.paint.strokeWidth = 0.7f
            binding.title.text = model.title
            binding.content.text = model.content

            // Holders are reused, so each branch sets the text, color and enabled state. A
            // disabled button gets no clicks, so a listener left from an earlier bind does not
            // fire once the event is reserved.
            if (model.userSubscribe == 1) {
                binding.tvBtn.text = "已预约"
                binding.tvBtn.isEnabled = false
                binding.tvBtn.setTextColor(Color.parseColor("#B3B3B3"))
            } else {
                binding.tvBtn.text = "预约"
                binding.tvBtn.setTextColor(Color.WHITE)
                binding.tvBtn.isEnabled = true
                // A new listener, with its own lastClickTime of 0, is made on every bind, so only
                // presses on the same bound row are throttled.
                binding.tvBtn.setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime = 0L
                    override fun onClick(v: View?) {
                        try {
                            // elapsedRealtime counts from boot and does not jump when the wall
                            // clock is changed. For example, presses at 5000 and 5600 ms give a
                            // gap of 600, so the second press is ignored.
                            val now = SystemClock.elapsedRealtime()
                            val duration = now - lastClickTime
                            //如果是单选, 不做间隔限制, 便于选中和取消的操作
                            if (duration > 1000 || this is Checkable) {
                                lastClickTime = now
                                // The token and uid come from the current session and are null
                                // when there is no session.
                                if (fragment.gameModelInterface.isLogin()) {
                                    fragment.gameRequester.input(GameIntent.BespeakBigEvent(mutableMapOf(
                                        "eventId" to model.id,
                                        "token" to fragment.gameModelInterface.getCurSession()?.sign,
                                        "uid" to fragment.gameModelInterface.getCurSession()?.sessionId,
                                        "appId" to "YOUR_APP_ID",
                                        "source" to 2,
                                    )))
                                } else {
                                    // 手机登陆页面
                                    fragment.gameModelInterface.jumpPhoneLoginPage(holder.context)
                                }
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                })
            }

            // Visibility follows subscribe, not userSubscribe, so a reserved event still shows its
            // grey button. When subscribe is not 1 the button is hidden whatever state was set
            // above.
            binding.tvBtn.visibility = if (model.subscribe == 1) View.VISIBLE else View.GONE

            binding.root.setOnClickListener {
                try {
                    try {
                        // The jump type is sent as its string form, together with the holder's
                        // context, the target and the title.
                        fragment.gameModelInterface.jump3(
                            holder.context,
                            model.jumpType.toString(),
                            model.jumpTarget,
                            model.title
                        )
                    } catch (e: Exception) {
                        MethodExceptionHandler.handleException(e)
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
