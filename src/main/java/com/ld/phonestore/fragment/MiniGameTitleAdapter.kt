/*
 * Supplies MagicIndicator title tabs, one for each string in mDataList, each built from a tab
 * layout with an icon and a label. Tapping a tab moves the container fragment's ViewPager2 to that
 * index and reports a click event. No indicator view is supplied.
 */
package com.ld.phonestore.fragment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ld.game.utils.UIUtil
import com.ld.phonestore.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.GrowUtils

import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class MiniGameTitleAdapter(private var mDataList: List<String>, private val fragment:MiniGameContainerFragment) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return mDataList.size as Int
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        //使用CommonPagerTitleView绘制指示器的标题
        val commonPagerTitleView = CommonPagerTitleView(context)
        commonPagerTitleView.setContentView(R.layout.mini_game_tab)
        val iv: ImageView = commonPagerTitleView.findViewById(R.id.image)
        val tv: TextView =
            commonPagerTitleView.findViewById(R.id.tv)
        val root: View = commonPagerTitleView.findViewById(R.id.root)
        tv.text = mDataList[index]
        // The first tab gets 10dp of right padding and its own icon; every later tab shares the
        // other icon.
        if (index == 0){
            commonPagerTitleView.setPadding(0,0,UIUtil.dip2px(context,10),0)
            iv.setImageResource(R.drawable.svg_wechat_tag0)
        }else{
            iv.setImageResource(R.drawable.svg_qq_tag0)
        }
        // Selection styling for the label and the root view is left to this listener.
        commonPagerTitleView.setOnPagerTitleChangeListener(MiniGameTitleChangeListener(tv, root))
        commonPagerTitleView.setOnClickListener {
            try {
                // The binding is read through the fragment at click time, so the fragment's view
                // must exist when the tab is tapped.
                fragment.mViewBind.viewpager.currentItem = index
                GrowUtils.reportEvent("smallgamesZone_click_count","smallgame_type" to if (index == 0) 1 else 2)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
        return commonPagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        // Returning null means no indicator view is drawn under the titles.
        return null
    }
}
