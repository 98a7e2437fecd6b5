package com.ld.game.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A banner pager over ViewPager2: pages come from a [BaseLoader], with optional dot indicator,
 * endless loop and auto play. Set up with the fluent setters, then [submitList].
 */
class MVPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val viewPager2: ViewPager2 = ViewPager2(context)
    private val indicator = LinearLayout(context)
    private val handler = Handler(Looper.getMainLooper())
    private var loader: BaseLoader? = null
    private var items: List<Any> = emptyList()
    private var indicatorShow = true
    private var autoPlay = false
    private var loop = false
    private var pageInterval = 3000L
    private var animDuration = 500L

    private val autoRunnable = object : Runnable {
        override fun run() {
            if (autoPlay && items.size > 1) {
                val next = viewPager2.currentItem + 1
                if (next < (viewPager2.adapter?.itemCount ?: 0)) {
                    viewPager2.setCurrentItem(next, true)
                } else {
                    viewPager2.setCurrentItem(0, false)
                }
                handler.postDelayed(this, pageInterval)
            }
        }
    }

    private val adapter = object : RecyclerView.Adapter<CusBaseViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CusBaseViewHolder {
            val view = loader!!.createView(parent, viewType)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            return CusBaseViewHolder(view)
        }

        override fun onBindViewHolder(holder: CusBaseViewHolder, position: Int) {
            val real = realPosition(position)
            loader?.display(holder, items[real], real)
        }

        override fun getItemViewType(position: Int): Int {
            val real = realPosition(position)
            return loader?.getItemViewType(items[real], real) ?: 0
        }

        override fun getItemCount(): Int =
            if (loop && items.size > 1) items.size * LOOP_FACTOR else items.size
    }

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        indicator.orientation = LinearLayout.HORIZONTAL
        indicator.gravity = Gravity.CENTER
        addView(indicator, LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        ).apply { bottomMargin = dp(8) })
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectDot(realPosition(position))
            }
        })
    }

    private fun realPosition(position: Int): Int = if (items.isEmpty()) 0 else position % items.size

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    fun setIndicatorShow(show: Boolean): MVPager2 = apply {
        indicatorShow = show
        indicator.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setOffscreenPageLimit(limit: Int): MVPager2 = apply { viewPager2.offscreenPageLimit = limit }

    fun setLoader(loader: BaseLoader): MVPager2 = apply { this.loader = loader }

    fun setPageTransformer(transformer: ViewPager2.PageTransformer?): MVPager2 = apply {
        viewPager2.setPageTransformer(transformer)
    }

    fun setOrientation(orientation: Int): MVPager2 = apply { viewPager2.orientation = orientation }

    fun setAutoPlay(autoPlay: Boolean): MVPager2 = apply {
        this.autoPlay = autoPlay
        restartAutoPlay()
    }

    fun setLoop(loop: Boolean): MVPager2 = apply { this.loop = loop }

    fun setPageInterval(interval: Long): MVPager2 = apply { pageInterval = interval }

    fun setPageInterval(interval: Int): MVPager2 = setPageInterval(interval.toLong())

    fun setAnimDuration(duration: Int): MVPager2 = apply { animDuration = duration.toLong() }

    fun setUserInputEnabled(enabled: Boolean): MVPager2 = apply { viewPager2.isUserInputEnabled = enabled }

    /** Padding of the pages inside the pager (lets neighbouring pages show). */
    fun setPagePadding(left: Int, top: Int, right: Int, bottom: Int): MVPager2 = apply {
        val inner = viewPager2.getChildAt(0) as? RecyclerView
        inner?.setPadding(left, top, right, bottom)
        inner?.clipToPadding = false
    }

    /** Shows [list] (items are handed to the loader as they are). */
    fun submitList(list: List<*>?) {
        items = list?.filterNotNull() ?: emptyList()
        if (viewPager2.adapter == null) {
            viewPager2.adapter = adapter
        } else {
            adapter.notifyDataSetChanged()
        }
        buildDots()
        if (loop && items.size > 1) {
            val middle = items.size * (LOOP_FACTOR / 2)
            viewPager2.setCurrentItem(middle, false)
        } else {
            viewPager2.setCurrentItem(0, false)
        }
        selectDot(realPosition(viewPager2.currentItem))
        restartAutoPlay()
    }

    private fun buildDots() {
        indicator.removeAllViews()
        if (!indicatorShow || items.size <= 1) return
        repeat(items.size) {
            val dot = View(context)
            indicator.addView(dot, LinearLayout.LayoutParams(dp(6), dp(6)).apply {
                leftMargin = dp(3)
                rightMargin = dp(3)
            })
        }
    }

    private fun selectDot(selected: Int) {
        for (i in 0 until indicator.childCount) {
            indicator.getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == selected) Color.WHITE else 0x80FFFFFF.toInt())
            }
        }
    }

    private fun restartAutoPlay() {
        handler.removeCallbacks(autoRunnable)
        if (autoPlay && items.size > 1 && isAttachedToWindow) {
            handler.postDelayed(autoRunnable, pageInterval)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartAutoPlay()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(autoRunnable)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val LOOP_FACTOR = 200
    }
}
