package com.ld.phonestore.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ld.game.entry.PageBean
import com.ld.phonestore.widget.tag.TagAdapter
import com.ld.phonestore.widget.tag.TagFlowLayout
import com.lxj.xpopup.core.AttachPopupView

/**
 * Drop-down under the find-game tabs with every game menu as a tag (the chosen one highlighted);
 * tapping a tag tells the num listener its index.
 */
class TagFlowPopView(
    context: Context,
    private val gameMenus: List<PageBean.DataDTO.PageListDTO.DataRuleDTO.GameMenusDTO>
) : AttachPopupView(context) {

    private var onNumListener: ((Int) -> Unit)? = null

    fun setOnNumListener(listener: (Int) -> Unit) {
        onNumListener = listener
    }

    override fun onCreate() {
        super.onCreate()
        val density = resources.displayMetrics.density
        val pad = (12 * density).toInt()
        val flow = TagFlowLayout(context).apply {
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
        }
        flow.setAdapter(object : TagAdapter<PageBean.DataDTO.PageListDTO.DataRuleDTO.GameMenusDTO>(ArrayList(gameMenus)) {
            override fun getView(parent: ViewGroup, position: Int, itemData: PageBean.DataDTO.PageListDTO.DataRuleDTO.GameMenusDTO): View =
                TextView(parent.context).apply {
                    text = itemData.menuName ?: itemData.name
                    setPadding(pad, pad / 2, pad, pad / 2)
                    setTextColor(if (itemData.isSelect) Color.WHITE else Color.parseColor("#666666"))
                    background = GradientDrawable().apply {
                        cornerRadius = 14 * density
                        setColor(if (itemData.isSelect) Color.parseColor("#3CCFFD") else Color.parseColor("#F5F5F5"))
                    }
                }

            override fun onSelected(position: Int, view: View?) {
                onNumListener?.invoke(position)
            }
        }, false)
        contentContainer().addView(flow, FrameLayout.LayoutParams(resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
