/*
 * Runs once, just before the tab strip is first drawn, and checks whether the last tab overflows
 * the visible width. On overflow it reserves room on the right of the indicator and shows the
 * "more" button. Tapping the button opens a popup anchored below it that lists every menu. Picking
 * a menu updates the isSelect flags in the shared list, records the index and closes the popup.
 * Only when the popup has closed does the pager jump to that index. The arrow image turns 180° as
 * the popup opens and turns back as it closes.
 */
package com.ld.phonestore.fragment.findgame

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView

import androidx.core.view.isVisible

import com.ld.game.entry.PageBean
import com.ld.game.utils.UIUtil
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.GrowUtils
import com.ld.phonestore.widget.TagFlowPopView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.enums.PopupPosition

/**
 * gameMenus is the same list the fragment's tab adapter uses. Any change made here is seen by the
 * tab callbacks too.
 */
class TabScrollPreDrawListener(
    private val scrollView: HorizontalScrollView,
    private val child: View,
    private val fragment: CategoryPageFragment2,
    private val gameMenus: List<PageBean.DataDTO.PageListDTO.DataRuleDTO.GameMenusDTO>
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // For example, if the scroll view is 360px wide and the last tab ends at 420px, the button
        // is enabled. If the tab ends at 300px, nothing is changed and the button stays as the
        // layout defines it.
        if (scrollView.width < child.right) {
            // The 44dp right padding keeps the last visible tabs from sitting under the "more"
            // button.
            fragment.viewBind.magicIndicator.setPadding(
                0,
                0,
                UIUtil.dip2px(scrollView.context, 44),
                0
            )
            fragment.viewBind.flMore.isVisible = true

            // The chosen index is shared by the click handler, the number listener and the dismiss
            // callback. A value of -1 means no menu was picked.
            var position = -1
            fragment.viewBind.flMore.setOnClickListener {
                try {
                    // This is reset on every opening, so closing the popup without a pick does not
                    // replay an earlier choice.
                    position = -1
                    val tagView = TagFlowPopView(
                        fragment.requireContext(),
                        gameMenus
                    )
                    val pop = XPopup.Builder(scrollView.context)
                        .setPopupCallback(object : XPopupCallback {
                            override fun onShow(pop: BasePopupView?) {
                            }

                            override fun onDismiss(pop: BasePopupView?) {
                                try {
                                    // The jump waits until the popup has closed and skips the
                                    // slide animation.
                                    if(position != -1){
                                        fragment.viewBind.viewPager.setCurrentItem(position, false)
                                    }
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }
                            }


                            override fun beforeShow(p0: BasePopupView?) {
                                try {
                                    // The rotation animations run for 200ms in each direction.
                                    // They start before the popup shows and before it hides, so
                                    // the arrow tracks the popup's state.
                                    ObjectAnimator.ofFloat(fragment.viewBind.imageMore, "rotation",0f, 180f)
                                        .apply {
                                            duration = 200L
                                            start()
                                        }
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }
                            }

                            override fun beforeDismiss(p0: BasePopupView?) {
                                try {
                                    ObjectAnimator.ofFloat(fragment.viewBind.imageMore, "rotation",180f, 0f)
                                        .apply {
                                            duration = 200L
                                            start()
                                        }

                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }
                            }

                            override fun onBackPressed(p0: BasePopupView?): Boolean {
                                return false
                            }

                            override fun onKeyBoardStateChanged(
                                pop: BasePopupView?,
                                height: Int
                            ) {
                            }

                            override fun onCreated(popupView: BasePopupView?) {}
                            override fun onDrag(
                                popupView: BasePopupView?,
                                value: Int,
                                percent: Float,
                                upOrLeft: Boolean
                            ) {
                            }

                            override fun onClickOutside(popupView: BasePopupView?) {}
                        })
                        .atView(fragment.viewBind.flMore)
                        .isViewMode(true)
                        .popupPosition(PopupPosition.Bottom)
                        .asCustom(tagView)

                    pop.show()
                    // The listener is set right after show(). For example, picking num = 2 out of
                    // 5 menus sets only index 2 to selected, stores 2 and dismisses the popup.
                    // onDismiss then moves the pager to page 2, and the tab callbacks mark index 2
                    // again.
                    tagView.setOnNumListener { num: Int ->
                        try {
                            for (i in 0 until gameMenus.size) {
                                gameMenus[i].isSelect = num == i
                            }
                            position = num
                            pop.dismiss()
                            try {
                                // A failure in event reporting is only printed. By this point the
                                // selection and the dismiss have already happened.
                                GrowUtils.reportEvent("findgame_topsmalllabel_click_count", "tag_name" to gameMenus[num].menuName)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                }catch (e:Throwable){
                    MethodExceptionHandler.handleException(e)
                }

            }


        }

        // The listener removes itself on the first call whether or not overflow was found, so tabs
        // that change later are not checked again. Returning true lets this frame draw.
        child.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
