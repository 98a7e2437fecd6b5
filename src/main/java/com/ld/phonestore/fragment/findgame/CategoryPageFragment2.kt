/*
 * Loads one page's module data and turns the first module's game menus into a swipeable pager with
 * a matching tab strip, or shows the empty view when there is nothing to show. onInitView reads
 * the serialized page entry from the arguments and requests modules through the view model. A
 * result with data goes to initTabLayout, which builds one child fragment per menu, styles the
 * titles by selection state and binds the strip to the pager. initTabLayout then attaches a
 * TabScrollPreDrawListener, which shares the same gameMenus list and also rewrites its isSelect
 * flags.
 */
package com.ld.phonestore.fragment.findgame

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.brinonex.ld.net.ext.request
import com.ld.commonlib.base.LdBaseFragment
import com.ld.commonlib.utils.DeviceUtils
import com.ld.game.entry.PageBean
import com.ld.phonestore.R
import com.ld.phonestore.databinding.CategoryPageFragment2Binding
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.FontUtils
import com.ld.phonestore.utils.GrowUtils
import com.ld.phonestore.utils.Utils
import com.ld.phonestore.viewmodel.FindGameVIewModel
import com.ld.sdk.account.AccountApiImpl
import com.ruffian.library.widget.RFrameLayout

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.ViewPagerHelper

class CategoryPageFragment2 : LdBaseFragment<CategoryPageFragment2Binding>() {

    /**
     * Scoped to this fragment by viewModels(), so every request made here goes through this one
     * instance.
     */
    private val mViewModel: FindGameVIewModel by viewModels()

    // Lets the tab overflow listener reach the protected binding
    internal val viewBind: CategoryPageFragment2Binding
        get() = mViewBind

    companion object {
        /**
         * The bundle is used as given. onInitView needs a PageListDTO under "bean", and a null
         * bundle means no request is made.
         */
        fun newInstance(b: Bundle?): CategoryPageFragment2 {
            return CategoryPageFragment2().apply {
                arguments = b
            }
        }

    }

    /**
     * Only the first entry of moduleList is used. Every failure inside is passed to
     * MethodExceptionHandler, so a bad page leaves the layout as it was.
     */
    private fun initTabLayout(item: PageBean, pageId: Int) {
        try {
            // A null data or moduleList makes isEmpty() yield null, and null != false is true, so
            // null and empty both return here. The !! on the next line therefore never meets null.
            if(item.data?.moduleList?.isEmpty() != false) return
            val bean = item.data!!.moduleList!![0]

            val ruleData = bean.data ?: return
            val gameMenus = ruleData.gameMenus
            // The tab strip is shown only for two or more menus. With exactly one menu it is
            // hidden, but the pager is still built below.
            mViewBind.titleContainer.visibility = if (gameMenus != null && gameMenus.size > 1) View.VISIBLE else View.GONE



            // With null or no menus the method stops before setting an adapter, so whatever the
            // pager held before stays.
            if (gameMenus == null || gameMenus.isEmpty()) return
            (mViewBind.viewPager.getChildAt(0) as RecyclerView).setItemViewCacheSize(gameMenus.size)

            mViewBind.viewPager.adapter = object :
                FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return gameMenus.size
                }

                // Each page is a CategoryGameFragment2 that gets its menu id and a top padding of
                // 16 through its arguments.
                override fun createFragment(position: Int): Fragment {
                    return CategoryGameFragment2().apply {
                        val bundle = Bundle()
                        bundle.putInt("menuid", gameMenus[position].menuId)
                        bundle.putInt("paddingTop", 16)
                        arguments = bundle
                    }
                }
            }
            // Despite its name, this color is the background of the selected tab's frame.
            // Deselected tabs get a transparent background.
            val normalColor = Color.parseColor("#333CCFFD")
            val commonNavigator = CommonNavigator(requireContext())
            commonNavigator.setCanChangePage(false)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {

                override fun getCount(): Int {
                    return gameMenus.size
                }

                override fun getTitleView(
                    context: Context?,
                    index: Int
                ): IPagerTitleView {
                    val view = CommonPagerTitleView(context)
                    view.setContentView(R.layout.item_find_game_title2)
                    val fl = view.findViewById<RFrameLayout>(R.id.fl)
                    val tv_title = view.findViewById<TextView>(R.id.tv_title)
                    val root = view.findViewById<View>(R.id.root)

                    // Only the first tab is inset by 16dp on the left, so the strip starts
                    // indented but the tabs after it are not.
                    if(index == 0){
                        root.setPadding(Utils.dip2px(context, 16), 0, 0, 0)
                    }

                    tv_title.typeface = FontUtils.Instance.typeface

                    tv_title.text = gameMenus[index].menuName
                    // The gradient runs from x = the measured title width back to x = 0. The first
                    // color therefore sits at the right end of the text and the second at the
                    // left. Because a shader is set on the paint, the text is drawn with it rather
                    // than with the solid text color.
                    val selectGradient = LinearGradient(tv_title.paint.measureText(tv_title.text.toString())
                        , 0f, 0f, 0f, intArrayOf(Color.parseColor("#5A9FFF"), Color.parseColor("#3CCFFD")), null, Shader.TileMode.CLAMP)
                    // Both stops are the same grey, so deselected titles look flat. The width is
                    // measured once, when the title is created.
                    val normalGradient = LinearGradient(tv_title.paint.measureText(tv_title.text.toString())
                        , 0f, 0f, 0f, intArrayOf(Color.parseColor("#B3B3B3"), Color.parseColor("#B3B3B3")), null, Shader.TileMode.CLAMP)
                    view.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            try {
                                tv_title.setTextColor(
                                        ContextCompat.getColor(
                                                requireContext(),
                                                R.color.C_333333
                                        )
                                )
                                tv_title.paint.shader = selectGradient
                                fl.helper.setBackgroundColorNormal(normalColor)
                                // Marks the menu in the shared list, which the overflow popup's
                                // number listener also overwrites.
                                gameMenus[index].isSelect = true
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            try {
                                tv_title.setTextColor(
                                        ContextCompat.getColor(
                                                requireContext(),
                                                R.color.B3B3B3
                                        )
                                )
                                tv_title.paint.shader = normalGradient
                                fl.helper.setBackgroundColorNormal(Color.TRANSPARENT)
                                gameMenus[index].isSelect = false
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }

                        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                        }

                        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

                        }
                    }

                    // A tap only moves the pager. The pager binding made below then passes the
                    // page change back to the navigator, and that applies the select and deselect
                    // styling.
                    view.setOnClickListener {
                        try {
                            mViewBind.viewPager.currentItem = index
                            GrowUtils.reportEvent("findgame_topsmalllabel_click_count", "tag_name" to gameMenus[index].menuName)
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    return view
                }

                // No indicator is drawn, so the title styling alone shows the selection.
                override fun getIndicator(context: Context?): IPagerIndicator? {
                    return null
                }
            }
            mViewBind.magicIndicator.navigator = commonNavigator
            // Binding lets swipes on the pager drive tab selection.
            ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.viewPager)

            // The last child of the navigator's scroll view holds the titles. Its right edge is
            // compared with the scroll view's width before the first draw, to decide whether the
            // overflow button is needed.
            val scrollView = commonNavigator.scrollView
            if(scrollView.childCount > 0){
                val child = scrollView.getChildAt(scrollView.childCount - 1)
                child.viewTreeObserver.addOnPreDrawListener(TabScrollPreDrawListener(scrollView, child, this, gameMenus))
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * A missing or wrongly typed "bean" makes the cast throw. The outer catch handles that, and no
     * request is made.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        try {
            arguments?.apply {
                val pageBean = getSerializable("bean") as PageBean.DataDTO.PageListDTO

                // systemId is fixed at 4. vipLevel is null when there is no current account
                // session.
                mViewModel.getPageModule(
                    mutableMapOf(
                        "pageId" to pageBean.id,
                        "uid" to LoginManager.getInstance().getUserId(),
                        "version" to DeviceUtils.getVerCode(getContext()),
                        "vipLevel" to AccountApiImpl.getInstance().curSession?.vipLevel,
                        "systemId" to 4,
                    )
                ).onEach {
                    // The tabs are built before the empty view is hidden. If initTabLayout stops
                    // early, for example because the page has no menus, the empty view still goes
                    // away and the area is left blank.
                    if(it?.data == null){
                        mViewBind.emptyView.visibility = View.VISIBLE
                    }else{

                        initTabLayout(it, pageBean.id)
                        mViewBind.emptyView.visibility = View.GONE
                    }
                }
                    .catch {
                        // Any error in the flow also shows the empty view, the same as a result
                        // without data.
                        it.printStackTrace()
                        mViewBind.emptyView.visibility = View.VISIBLE
                    }
                    .request(lifecycleScope)
            }

        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
