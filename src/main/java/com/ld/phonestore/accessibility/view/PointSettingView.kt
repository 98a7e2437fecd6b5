/*
 * Builds a panel that lists the auto-click points held by AccessibilityManager. Construction
 * inflates the layout, sets margins by screen orientation, numbers each AutoClickInfo from 1 and
 * binds the list to a RecyclerView through the BRV setup DSL. Each row shows its number, click
 * count, time text and interval text on a rounded tinted card. Afterwards showUI chooses between
 * the empty placeholder and the content area, scrollToBottom moves to the last row, and
 * getAutoCLickInfoList reads back the adapter's models. Nearly every method catches any Throwable
 * and passes it to MethodExceptionHandler.
 */
package com.ld.phonestore.accessibility.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.game.utils.UIUtil
import com.ld.phonestore.R
import com.ld.phonestore.accessibility.AccessibilityManager
import com.ld.phonestore.accessibility.entry.AutoClickInfo
import com.ld.phonestore.network.method.MethodExceptionHandler

class PointSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        initView()
    }

    private var view: View? = null
    private var emptyLayout: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    private var contentLayout: LinearLayout? = null
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun initView() {
        try {
            // Inflates with AccessibilityManager.context, not the constructor's context, and
            // attaches to this FrameLayout, so the returned view is this container itself.
            view = LayoutInflater.from(AccessibilityManager.context).inflate(R.layout.point_setting_view, this)
            emptyLayout = view?.findViewById(R.id.emptyLayout)
            recyclerView = view?.findViewById(R.id.recyclerView)
            contentLayout = view?.findViewById(R.id.contentLayout)
            titleLayout = view?.findViewById(R.id.titleLayout)
            //区分横竖屏
            if (AccessibilityManager.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait uses 16dp side margins and landscape uses 24dp, both with a 12dp top
                // gap above the list; if the params are not MarginLayoutParams the cast throws,
                // the outer catch takes it and the remaining setup is skipped.
                val layoutParams = recyclerView?.layoutParams as MarginLayoutParams
                layoutParams.marginStart = UIUtil.dip2pxFromDensity(16)
                layoutParams.marginEnd = UIUtil.dip2pxFromDensity(16)
                layoutParams.topMargin = UIUtil.dip2pxFromDensity(12)
                recyclerView?.layoutParams = layoutParams

                // The title row gets the same side margins as the list but no top margin.
                val layoutParams2 = titleLayout?.layoutParams as MarginLayoutParams
                layoutParams2.marginStart = UIUtil.dip2pxFromDensity(16)
                layoutParams2.marginEnd = UIUtil.dip2pxFromDensity(16)
                titleLayout?.layoutParams = layoutParams2
            } else {
                val layoutParams = recyclerView?.layoutParams as MarginLayoutParams
                layoutParams.marginStart = UIUtil.dip2pxFromDensity(24)
                layoutParams.marginEnd = UIUtil.dip2pxFromDensity(24)
                layoutParams.topMargin = UIUtil.dip2pxFromDensity(12)
                recyclerView?.layoutParams = layoutParams

                val layoutParams2 = titleLayout?.layoutParams as MarginLayoutParams
                layoutParams2.marginStart = UIUtil.dip2pxFromDensity(24)
                layoutParams2.marginEnd = UIUtil.dip2pxFromDensity(24)
                titleLayout?.layoutParams = layoutParams2
            }

            // onBind reads rows from this captured list by modelPosition rather than from the
            // adapter's models, so the two must keep the same size and order.
            val list = AccessibilityManager.allAutoCLickViewInfoList
            // Numbering must happen before binding because onBind displays serialNum; for example,
            // a three-item list shows 1, 2 and 3.
            wrapSerialNum(list)
            // linear() installs a linear layout manager and setup creates the adapter; models are
            // assigned on the adapter that setup returns.
            recyclerView?.linear()?.setup {
                try {
                    addType<AutoClickInfo>(R.layout.auto_click_point_item_layout)
                    onBind {
                        try {
                            val model = list[modelPosition]
                            val contentLayout = findView<LinearLayout>(R.id.contentLayout)
                            // A new rounded background is applied on every bind, so recycled rows
                            // always get the card look again.
                            applyShape(contentLayout, context)

                            findView<TextView>(R.id.number).text = "${model.serialNum}"
                            findView<TextView>(R.id.clickCount).text = model.numberDescription
                            findView<TextView>(R.id.clickTime).text = model.actualTimeText
                            findView<TextView>(R.id.clickInternal).text = model.intervalDescription
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }

                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }?.models = list

            //设置分割线
            recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Adds an 8dp gap below every item, including the last one.
                    outRect.bottom = UIUtil.dip2pxFromDensity(8)
                }
            })
            //重新设置marginStart和marginEnd
            val layoutParams = titleLayout?.layoutParams as MarginLayoutParams
            // Applies the title margins again, using the same portrait 16dp and landscape 24dp
            // rule as above.
            if (AccessibilityManager.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.marginStart = UIUtil.dip2pxFromDensity(16)
                layoutParams.marginEnd = UIUtil.dip2pxFromDensity(16)
            } else {
                layoutParams.marginStart = UIUtil.dip2pxFromDensity(24)
                layoutParams.marginEnd = UIUtil.dip2pxFromDensity(24)
            }
            titleLayout?.layoutParams = layoutParams

            // Sets the three spacer views to 8dp wide; each lookup may return null, and then the
            // cast throws into the outer catch.
            val spaceView = view?.findViewById<View>(R.id.spaceView)
            val layoutParams3 = spaceView?.layoutParams as MarginLayoutParams
            layoutParams3.width = UIUtil.dip2pxFromDensity(8)
            spaceView?.layoutParams = layoutParams3

            val spaceView2 = view?.findViewById<View>(R.id.spaceView2)
            val layoutParams4 = spaceView2?.layoutParams as MarginLayoutParams
            layoutParams4.width = UIUtil.dip2pxFromDensity(8)
            spaceView2?.layoutParams = layoutParams4

            val spaceView3 = view?.findViewById<View>(R.id.spaceView3)
            val layoutParams5 = spaceView3?.layoutParams as MarginLayoutParams
            layoutParams5.width = UIUtil.dip2pxFromDensity(8)
            spaceView3?.layoutParams = layoutParams5

            // Each findViewById returns the first matching view in the panel hierarchy, or null,
            // and UIUtil.setTextSize receives it unchanged with size 14.
            val number = view?.findViewById<TextView>(R.id.number)
            UIUtil.setTextSize(number, 14f)
            val clickCount = view?.findViewById<TextView>(R.id.clickCount)
            UIUtil.setTextSize(clickCount, 14f)
            val clickTime = view?.findViewById<TextView>(R.id.clickTime)
            UIUtil.setTextSize(clickTime, 14f)
            val clickInternal = view?.findViewById<TextView>(R.id.clickInternal)
            UIUtil.setTextSize(clickInternal, 14f)

            // The empty placeholder gets a 20dp top margin, a 170dp square image and an 8dp gap
            // above its text.
            val emptyLayout = view?.findViewById<LinearLayout>(R.id.emptyLayout)
            val layoutParams6 = emptyLayout?.layoutParams as MarginLayoutParams
            layoutParams6.topMargin = UIUtil.dip2pxFromDensity(20)
            emptyLayout?.layoutParams = layoutParams6

            val emptyImg = view?.findViewById<ImageView>(R.id.emptyImg)
            val layoutParams7 = emptyImg?.layoutParams as MarginLayoutParams
            layoutParams7.width = UIUtil.dip2pxFromDensity(170)
            layoutParams7.height = UIUtil.dip2pxFromDensity(170)
            emptyImg?.layoutParams = layoutParams7

            //修改点设置的尺寸
            val emptyTv = view?.findViewById<TextView>(R.id.emptyTv)
            val layoutParams8 = emptyTv?.layoutParams as MarginLayoutParams
            layoutParams8.topMargin = UIUtil.dip2pxFromDensity(8)
            emptyTv?.layoutParams = layoutParams8

            UIUtil.setTextSize(emptyTv, 14f)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Builds a new rectangle drawable for each call, filled with the C_1AB3B3B3 colour resource
     * and given 8dp rounded corners.
     */
    private fun applyShape(view: View, context: Context) {
        try {
            //设置圆角
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.C_1AB3B3B3))
            gradientDrawable.cornerRadius = UIUtil.dip2pxFromDensity(8).toFloat()
            view.background = gradientDrawable
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun setData() {
    }

    /**
     * Shows the content area and hides the placeholder; setEmptyLayout does the opposite. The safe
     * calls skip any field that is null.
     */
    private fun hideEmptyLayout() {
        try {
            emptyLayout?.visibility = GONE
            contentLayout?.visibility = VISIBLE
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Tests allAutoCLickViewList, a different collection from the allAutoCLickViewInfoList that
     * supplies the rows, so the empty state follows that list.
     */
    private fun isAutoClickIsEmpty(): Boolean {
        return AccessibilityManager.allAutoCLickViewList.isEmpty()
    }

    private fun setEmptyLayout() {
        try {
            emptyLayout?.visibility = VISIBLE
            contentLayout?.visibility = GONE
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The scroll is posted to the RecyclerView's message queue so it runs after any pending
     * layout. With 5 items it smooth-scrolls to position 4; with 0 items it does not scroll.
     */
    fun scrollToBottom() {
        try {
            //让list滑到最低端
            recyclerView?.post {
                // Scrolling is best effort; failures are ignored
                try {
                    if (recyclerView?.adapter?.itemCount!! > 0) {
                        recyclerView?.smoothScrollToPosition(recyclerView?.adapter?.itemCount!! - 1)
                    }
                } catch (e: Throwable) {
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 给自动点击内容增加序号
     */
    private fun wrapSerialNum(list: List<AutoClickInfo>) {
        try {
            // Overwrites serialNum in place with each item's 1-based index; an empty list leaves
            // nothing to change.
            for (i in list.indices) {
                list[i].serialNum = i + 1
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Switches between the placeholder and the content area, based on whether
     * AccessibilityManager.allAutoCLickViewList is empty at the time of the call.
     */
    fun showUI() {
        try {
            //判断列表中是否有数据
            if (isAutoClickIsEmpty()) {
                setEmptyLayout()
            } else {
                hideEmptyLayout()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }
    private var titleLayout: LinearLayout? = null

    /**
     * Returns the adapter's current models through an unchecked cast to List<AutoClickInfo>.
     */
    fun getAutoCLickInfoList(): List<AutoClickInfo> {
        val list = recyclerView?.bindingAdapter?.models as List<AutoClickInfo>
        val message = "list=$list"
        return list
    }
}
