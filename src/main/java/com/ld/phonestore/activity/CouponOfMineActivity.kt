/*
 * Shows the signed-in user's coupons in two swipeable tabs, one for usable coupons and one for
 * expired ones. onInitView builds a tab strip from a two-entry title list and hands the same list
 * to the page adapter. It then binds the strip to the ViewPager2 so that taps and swipes keep the
 * two in step. The companion jump entry checks login first, and opens the phone login page instead
 * when no account is signed in.
 */
package com.ld.phonestore.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseActivity
import com.ld.phonestore.databinding.CouponOfMineLayoutBinding
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper

/**
 * 我的优惠券主页面
 */
class CouponOfMineActivity : BaseActivity<CouponOfMineActivity.CouponOfMineState, CouponOfMineLayoutBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    override fun onInitData() {
    }

    override fun onInitView() {
        try {
            // The order of this list fixes both the tab titles and the pages, because the same
            // list goes to the page adapter below. Index 0 is the usable tab and index 1 is the
            // expired tab.
            val tabList = listOf("可用", "已过期")
            val oIndicator: MagicIndicator = mViewBind.magicIndicator
            val commonNavigator = CommonNavigator(this)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabList.size
                }

                // Builds one title per index. Its color switches between the grey normal color and
                // the dark selected color as the pager selection changes, and tapping a title
                // moves the pager to the same index.
                override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                    val colorTransitionPagerTitleView = SimplePagerTitleView(context)
                    colorTransitionPagerTitleView.textSize = 18f
                    colorTransitionPagerTitleView.normalColor = Color.parseColor("#B3B3B3")
                    colorTransitionPagerTitleView.selectedColor = Color.parseColor("#333333")
                    colorTransitionPagerTitleView.text = tabList[index]
                    colorTransitionPagerTitleView.setOnClickListener { v: View? ->
                        try {
                            mViewBind.viewPager2.currentItem = index
                        }catch (e:Throwable){
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    return colorTransitionPagerTitleView
                }

                // Returning null leaves the strip without an underline or other selection marker,
                // so only the title color shows which tab is active.
                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }
            }
            oIndicator.navigator = commonNavigator
            val viewPager2 = mViewBind.viewPager2
            // Passing tabList keeps the page count equal to the tab count, so title index 1 always
            // maps to page 1.
            viewPager2.adapter = CouponOfMinePageAdapter(tabList,supportFragmentManager,lifecycle)
            // Binding after both adapters are set lets scrolling the pager move the strip's
            // selection.
            ViewPagerHelper.bind(oIndicator, mViewBind.viewPager2)
            mViewBind.imageBack.setOnClickListener {
                try {
                    finish()
                }catch (e:Throwable){
                    MethodExceptionHandler.handleException(e)
                }
            }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    class CouponOfMineState : StateHolder()

    companion object{
        /**
         * 跳转到我的优惠券页面，未登录时跳转到登录页
         */
       @JvmStatic
       fun jump(context: Context?){
           try {
               // Only a signed-in account opens the coupon screen; otherwise the login page opens
               // in its place.
               if (AccountApiImpl.getInstance().isLogin){
                   val intent = Intent(context,CouponOfMineActivity::class.java)
                   context?.startActivity(intent)
               }else{
                   LoginManager.getInstance().jumpPhoneLoginPage(context)
               }
           }catch (e:Throwable){
               MethodExceptionHandler.handleException(e)
           }
       }
    }
}
