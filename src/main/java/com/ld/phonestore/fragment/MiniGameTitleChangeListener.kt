package com.ld.phonestore.fragment

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ld.phonestore.R
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Mini-game zone tab title: the selected tab is bold and dark with its background shown, the
 * others grey.
 */
class MiniGameTitleChangeListener(private val tv: TextView, private val root: View) : CommonPagerTitleView.OnPagerTitleChangeListener {

    override fun onSelected(index: Int, totalCount: Int) {
        tv.setTextColor(ContextCompat.getColor(tv.context, R.color.C_333333))
        tv.typeface = Typeface.DEFAULT_BOLD
        root.isSelected = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        tv.setTextColor(ContextCompat.getColor(tv.context, R.color.B3B3B3))
        tv.typeface = Typeface.DEFAULT
        root.isSelected = false
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }
}
