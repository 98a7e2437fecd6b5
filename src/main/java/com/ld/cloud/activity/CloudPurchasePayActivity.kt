/*
 * Shows a purchase screen for cloud phones: it asks the view model for a device list, then builds
 * one title tab per entry in a row above a ViewPager2. The flow result drives initViewPager, and
 * the loading view is hidden only after that setup. Tab clicks and page swipes both restyle every
 * title: the selected one gets 22sp text with that entry's gradient, and the rest get 20sp grey.
 * The per-entry gradients are kept in selectTitleShaderList and read back by page position. An
 * optional jumpPosition extra, written by the companion starter, moves to a page once the adapter
 * is set.
 */
package com.ld.cloud.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brinonex.ld.net.ext.request
import com.ld.cloud.R
import com.ld.cloud.databinding.CloudActivityPurchaseBinding
import com.ld.cloud.sdk.base.bean.DeviceListBean
import com.ld.cloud.viewmodel.PurchasePayViewModel
import com.ld.commonlib.base.LdBaseActivity
import com.ld.game.utils.UIUtil
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

/**
 * desc: 云手机购买页
 **/
class CloudPurchasePayActivity : LdBaseActivity<CloudActivityPurchaseBinding>() {

    private val mViewModel: PurchasePayViewModel by viewModels()

    override fun onInitView(savedInstanceState: Bundle?) {
        try {
            mViewBind.imageBack.setOnClickListener {
                try {
                    finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            mViewBind.loading.visibility = View.VISIBLE
            val params = linkedMapOf<String, Any>()
            // The uid is sent only for a logged-in user; otherwise the request carries an empty
            // map.
            if (AccountApiImpl.getInstance().isLogin()) {
                params["uid"] = AccountApiImpl.getInstance().getUserId()
            }
            // onEach builds the tabs and pager before hiding the loading view; errors from the
            // flow are only printed by catch and never reach onEach.
            val d = mViewModel.deviceList(params)
                    .onEach {
                        initViewPager(it)
                        mViewBind.loading.visibility = View.INVISIBLE
                    }
                    .catch { e -> e.printStackTrace() }
            request(d, lifecycleScope)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    @SuppressLint("MissingInflatedId")
    private fun initViewPager(data: List<DeviceListBean>) {
        try {
            val size = data.size
            // Holds the selected-state gradient of each title whose colours parsed, in title
            // order; onPageSelected indexes it by page position.
            val selectTitleShaderList = mutableListOf<Shader?>()
            for (index in data.indices) {
                val layout = LayoutInflater.from(this).inflate(R.layout.title, null, false)
                val tvTitle = layout.findViewById<TextView>(R.id.tv)
                tvTitle.text = data[index].packageName
                val paint = tvTitle.paint
                // The measured text width in pixels sets the gradient span, and the view is made
                // 2dp wider than that.
                val width = paint.measureText(tvTitle.text.toString())
                tvTitle.width = width.toInt() + UIUtil.dip2px(this, 2)
                // If building a gradient throws, any shader not yet built stays null, and nothing
                // is added to selectTitleShaderList for this title.
                var selectTitleShader: Shader? = null
                var normalTitleShader: Shader? = null
                try {
                    // The gradient runs from x = width back to 0 with the two colour parts
                    // swapped, so a colour of "#FF0000,#0000FF" paints red at the left edge and
                    // blue at the right. Fewer than two comma parts, or a bad colour string,
                    // throws and is caught below.
                    selectTitleShader = LinearGradient(
                        width,
                        0f,
                        0f,
                        0f,
                        data[index].colour.split(",").let {
                            return@let intArrayOf(Color.parseColor(it[1]), Color.parseColor(it[0]))
                        },
                        null,
                        Shader.TileMode.CLAMP
                    )
                    // Both stops are the same grey, so unselected titles draw flat grey.
                    normalTitleShader = LinearGradient(
                        width,
                        0f,
                        0f,
                        0f,
                        intArrayOf(Color.parseColor("#B3B3B3"), Color.parseColor("#B3B3B3")),
                        null,
                        Shader.TileMode.CLAMP
                    )
                    selectTitleShaderList.add(selectTitleShader)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Zero width with weight 1 gives every title an equal share of the container row,
                // 48dp tall.
                val lp = LinearLayout.LayoutParams(0, UIUtil.dip2px(this, 48))
                lp.weight = 1f
                layout.layoutParams = lp
                // Only the first title starts selected, matching the pager's default page 0.
                if (index == 0) {
                    layout.isSelected = true
                    paint.shader = selectTitleShader
                    tvTitle.textSize = 22f
                } else {
                    paint.shader = normalTitleShader
                    tvTitle.textSize = 20f
                }
                tvTitle.invalidate()
                // The listener captures this title's own shaders and restyles all titles. It then
                // jumps the pager without animation, and when the page changes, onPageSelected
                // runs its own restyle and indicator update.
                layout.setOnClickListener {
                    try {
                        for (i in 0 until mViewBind.llTitleContainer.childCount) {
                            val childAt = mViewBind.llTitleContainer.getChildAt(i)
                            val tvTitle = childAt.findViewById<TextView>(R.id.tv)
                            childAt.isSelected = childAt == layout
                            if (childAt.isSelected) {
                                tvTitle.textSize = 22f
                                tvTitle.paint.shader = selectTitleShader
                            } else {
                                tvTitle.textSize = 20f
                                // normalTitleShader is the same flat grey for every title, so
                                // giving the tapped title's grey to the others looks the same.
                                tvTitle.paint.shader = normalTitleShader
                            }
                            tvTitle.invalidate()
                        }
                        mViewBind.viewPager.setCurrentItem(index, false)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                mViewBind.llTitleContainer.addView(layout)
            }
            // 设置预加载数量
            (mViewBind.viewPager.getChildAt(0) as RecyclerView).setItemViewCacheSize(data.size)
            // 绑定适配器
            mViewBind.viewPager.adapter =
                PurchasePagerAdapter(size, data, supportFragmentManager, lifecycle)
            // 监听滑动事件
            mViewBind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Rebuilds every title on each page change. The selected title takes
                // selectTitleShaderList[position] and shows its indicator. The others get a new
                // grey gradient sized to their current text width and hide the indicator.
                override fun onPageSelected(position: Int) {
                    try {
                        super.onPageSelected(position)
                        for (i in 0 until mViewBind.llTitleContainer.childCount) {
                            val childAt = mViewBind.llTitleContainer.getChildAt(i)
                            val tvTitle = childAt.findViewById<TextView>(R.id.tv)
                            val indicator = childAt.findViewById<View>(R.id.indicator)
                            childAt.isSelected = i == position
                            try {
                                val selectTitleShader = LinearGradient(
                                    tvTitle.paint.measureText(tvTitle.text.toString()),
                                    0f,
                                    0f,
                                    0f,
                                    intArrayOf(
                                        Color.parseColor("#B3B3B3"), Color.parseColor("#B3B3B3")
                                    ),
                                    null,
                                    Shader.TileMode.CLAMP
                                )
                                if (childAt.isSelected) {
                                    tvTitle.paint.shader = selectTitleShaderList[position]
                                    tvTitle.textSize = 22f
                                    indicator.visibility = View.VISIBLE
                                } else {
                                    tvTitle.paint.shader = selectTitleShader
                                    tvTitle.textSize = 20f
                                    indicator.visibility = View.GONE
                                }
                                tvTitle.invalidate()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
            // -1 is startActivity's default and means stay on the first page; any other value is
            // passed to setCurrentItem as a page index.
            val jumpPosition = intent.getIntExtra(KEY, -1)
            if (jumpPosition != -1) {
                mViewBind.viewPager.setCurrentItem(jumpPosition, false)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {
        const val KEY = "jumpPosition"
        /**
         * Does nothing for a null context; jumpPosition is stored under KEY and read back in
         * initViewPager.
         */
        fun startActivity(context: Context?, jumpPosition: Int = -1) {
            if (context != null) {
                try {
                    val intent = Intent(context, CloudPurchasePayActivity::class.java)
                    intent.putExtra(KEY, jumpPosition)
                    context.startActivity(intent)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        }
    }
}
