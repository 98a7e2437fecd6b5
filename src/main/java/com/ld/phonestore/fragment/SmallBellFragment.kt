package com.ld.phonestore.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ld.game.utils.UIUtil
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.login.fragment.MsgFragment
import com.ld.phonestore.domain.intent.MsgPageIntent
import com.ld.phonestore.domain.request.MsgPageRequester
import androidx.fragment.app.viewModels
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * The messages page (the bell of the mine page, page 2710): a title bar over the message list.
 */
class SmallBellFragment : Fragment() {

    private val requester: MsgPageRequester by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        val title = TextView(context)
        title.text = "消息"
        title.textSize = 18f
        title.setTextColor(0xFF212121.toInt())
        title.gravity = Gravity.CENTER
        root.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(context, 48)))
        val content = FrameLayout(context)
        content.id = CONTENT_ID
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            if (savedInstanceState == null) {
                childFragmentManager.beginTransaction().replace(CONTENT_ID, MsgFragment()).commitNow()
            }
            // the inbox of the account, handed to the message list
            requester.output(viewLifecycleOwner) {
                if (it is MsgPageIntent.GetMsgList) {
                    (childFragmentManager.findFragmentById(CONTENT_ID) as? MsgFragment)?.setData(it.msgList)
                }
            }
            requester.input(MsgPageIntent.GetMsgList())
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {
        private val CONTENT_ID = View.generateViewId()

        @JvmStatic
        fun jump(context: Context?) {
            FragmentContainerActivity.jumpPage(context, PageConfig.SMALL_BELL_PAGE)
        }
    }
}
