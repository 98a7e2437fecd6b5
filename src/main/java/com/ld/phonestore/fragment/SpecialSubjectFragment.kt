/*
 * Shows a subject page: a list of games under a header built from the subject's first data record,
 * with a top bar that fades in as the list scrolls. onInitData reads the launch extras into the
 * state holder and wires the list; onInput sends the detail request from that state; onOutput
 * fills the header and the list from the reply. Scroll callbacks post a runnable that measures how
 * far the first item has moved and animates the top bar's alpha from the last alpha to the new
 * one. The companion method opens this page with the same extra keys that onInitData reads.
 */
package com.ld.phonestore.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.adapter.SubjectListGameAdapter
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.databinding.SpecialSubjectActivityBinding
import com.ld.phonestore.domain.intent.GetMoreIntent
import com.ld.phonestore.domain.request.GetMoreRequester
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.network.entry.SubjectDetailBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.StatisticsUtils
import com.ld.phonestore.utils.Utils

import org.jsoup.Jsoup

class SpecialSubjectFragment : BaseFragment<SpecialSubjectFragment.SpecialSubjectState, SpecialSubjectActivityBinding>() {
    private var subjectListGameAdapter: SubjectListGameAdapter? = null
    /**
     * Created on first use in onInput; onOutput reads replies from the same instance.
     */
    private val requester by lazy { GetMoreRequester() }
    private val click by lazy { ClickProxy() }
    /**
     * Tracks whether the top bar shows the dark back icon and title, so startAnimation only swaps
     * them when the state changes.
     */
    private var isShowTopLayout = false
    private var title: String? = null

    /**页面距离原点的高度*/
    private var currentHeight = 0

    /**当前透明度*/
    private var currentAlpha = 0f

    /**
     * Cached on first use from the RecyclerView set up in onInitData.
     */
    private var mLayoutManager: LinearLayoutManager? = null
    private var isDefaultLoadTop = false
    private fun setRecyclerDy() {
        try {
            if (mLayoutManager == null) {
                mLayoutManager = mViewBind.rcList.layoutManager as LinearLayoutManager?
            }
            // Values of 300, or the first item's upward offset, feed the 260-pixel threshold in
            // startAnimation.
            val linearLayoutManager: LinearLayoutManager = mLayoutManager!!
            val position = linearLayoutManager.findFirstVisibleItemPosition()
            if (position >= 1) {
                currentHeight = 300
                //第一个可见项位置大于等于1时,无法按item高度计算,直接视为已超出顶部区域
                return
            }
            // When the list is empty the first visible position is -1, no view is found and
            // currentHeight keeps its old value.
            val firstVisibleChildView = linearLayoutManager.findViewByPosition(position)
            if (firstVisibleChildView != null) {
                //第一个item的高度
                val itemHeight = firstVisibleChildView.height
                val currentItemPositionTop = firstVisibleChildView.top
                // Here position is 0, so this reduces to -top: a header whose top is at -130 gives
                // currentHeight 130.
                currentHeight = position * itemHeight - currentItemPositionTop
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }
    @SuppressLint("SetTextI18n")
    private fun setTopLayoutStatus(isShow: Boolean) {
        try {
            isShowTopLayout = isShow
            if (isShow) {
                mViewBind.spBackImg.setImageResource(R.drawable.back3)
                mViewBind.appNameTv.text = "" + title
            } else {
                mViewBind.spBackImg.setImageResource(R.drawable.back4)
                mViewBind.appNameTv.text = ""
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Posted to topLayout from onScrolled so the measurement runs from the view's message queue
     * after the scroll callback returns, and skipped while isDefaultLoadTop is true.
     */
    private val runnable = Runnable {
        try {
            if (!isDefaultLoadTop) {
                startAnimation()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun startAnimation() {
        try {
            setRecyclerDy()
            // Example: currentHeight 130 gives alpha 130 / 260 = 0.5; 300 gives 1; 0 or less gives
            // 0.
            val alpha  = if (currentHeight > 260) {
                //当currentHeight大于260时,透明度为1
                if (!isShowTopLayout) {
                    setTopLayoutStatus(true)
                    // Returns without animating, so currentAlpha is unchanged and the next scroll
                    // event animates the bar up to 1.
                    return
                }
                (1).toFloat()
            } else if (currentHeight > 0) {
                //不大于260且currentHeight>0 , 透明度 = currentHeight / 260
                if (isShowTopLayout) {
                    setTopLayoutStatus(false)
                }
                (currentHeight.toFloat() / 260f)
            } else {
                (0).toFloat()
            }
            //开始透明度动画
            val animation = AlphaAnimation(currentAlpha, alpha)
            //动画时间
            animation.duration = 1
            animation.repeatCount = 1
            //保持动画结束时的状态
            animation.fillAfter = true
            animation.setFillEnabled(true) //启用Fill保持
            mViewBind.topLayout.startAnimation(animation)
            // Stored only after the animation starts, so a thrown exception leaves the previous
            // start alpha in place.
            currentAlpha = alpha
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 请求参数
     */
    class SpecialSubjectState : StateHolder() {
        val aboutId = State<String>("")
        val id = State<Int>(0)
    }

    /**
     * Registers the click proxy with the layout binding so clicks in the layout reach the listener
     * set in onInput.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    override fun onInitData() {
        try {
            // Keys must match the pairs passed in jumpDetailsActivity below.
            val aboutId = requireActivity().intent.getStringExtra("aboutId")
            mStates.aboutId.set(aboutId)
            val id = requireActivity().intent.getIntExtra("Id", 0)
            mStates.id.set(id)
            isDefaultLoadTop = false
            subjectListGameAdapter = SubjectListGameAdapter(null)
            mViewBind.rcList.layoutManager = LinearLayoutManager(context)
            mViewBind.rcList.adapter = subjectListGameAdapter
            mViewBind.rcList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    try {
                        super.onScrollStateChanged(recyclerView, newState)
                        // State 0 is the idle state, so currentHeight is refreshed once scrolling
                        // stops.
                        if (newState == 0) {
                            //recycler已经停止
                            setRecyclerDy()
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    try {
                        super.onScrolled(recyclerView, dx, dy)
                        mViewBind.topLayout.post(runnable)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
            subjectListGameAdapter!!.setOnItemClickListener { _, _, position ->
                try {
                    val listData = subjectListGameAdapter!!.data
                    GameDetailsActivity.jumpDetailsActivity(
                        requireContext(),
                        (listData[position] as SubjectDetailBean.DataDTO.MappingsDTO?)!!.gameId
                    )
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            requester.input(
                GetMoreIntent.SubjectDetailList(
                    mStates.aboutId.get() ?: "",
                    mStates.id.get()!!,
                    0, 100
                )
            )
            click.setOnClickListener { view ->
                try {
                    // Only the back image reacts; it closes the host activity.
                    if (view.id == R.id.sp_back_img) {
                        requireActivity().finish()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onOutput() {
        try {
            requester.output(this) {
                try {
                    when (it) {
                        is GetMoreIntent.SubjectDetailList -> {
                            // Null or empty replies leave the page untouched; otherwise only the
                            // first record is used.
                            if (!it.data.isNullOrEmpty()) {
                                val view: View = View.inflate(
                                    requireContext(),
                                    R.layout.subjec_top_item,
                                    null
                                )
                                val topImg = view.findViewById<ImageView>(R.id.top_img)
                                val topText = view.findViewById<TextView>(R.id.top_text)
                                // The title for the top bar is stored only when the record has a
                                // cover.
                                if (it.data!![0].cover != null) {
                                    title = it.data!![0].title
                                    GlideUtils.displayArticleImage(it.data!![0].cover, topImg)
                                }
                                StatisticsUtils.ldSubject("" + it.data!![0].id)
                                if (it.data!![0].content != null) {
                                    try {
                                        topText.visibility = View.VISIBLE
                                        // The content is HTML, so Jsoup reduces it to the body's
                                        // plain text; a parse failure leaves the text view as it
                                        // was.
                                        topText.text =
                                            "" + Jsoup.parse("" + it.data!![0].content).body().text()
                                    } catch (e: Exception) {
                                    }
                                }
                                // The header is added before the list data is replaced, and the
                                // list is scrolled to the top so the header is visible first.
                                subjectListGameAdapter?.addHeaderView(view)
                                subjectListGameAdapter?.recyclerView?.scrollToPosition(0)
                                subjectListGameAdapter?.setNewInstance(it.data!![0].mappings)
                            }
                        }
                        else -> {}
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    companion object {
        /**
         * Lets Java callers call this method on the class itself.
         */
        @JvmStatic
        fun jumpDetailsActivity(
            context: Context?,
            aboutId: String?,
            id: Int
        ) {
            try {
                // The page opens only when Utils.isFastClick() returns true; otherwise the call
                // does nothing.
                if (Utils.isFastClick()) {
                    FragmentContainerActivity.jumpPage(
                        context, PageConfig.SUBJECT,
                        "aboutId" to aboutId,
                        "Id" to id
                    )
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }
}
