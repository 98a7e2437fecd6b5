/*
 * Renders RenewPacketBean entries as item_ticket cards, switching between a money display and a
 * bit display chosen by mStyle. changeStyle stores the new style and forces a full rebind. convert
 * decides, per item, the corner label and its colors, whether the discount block appears, the
 * selected or unselected palette, and which price, icons and caption text show. Each view is given
 * an explicit state in every path because row views are recycled between items.
 */
package com.ld.cloud.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.cloud.R
import com.ld.cloud.entity.RenewPacketBean
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.utils.NumberUtils
import com.ld.commonlib.utils.GlideUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView

class PriceAdapter2 : BaseQuickAdapter<RenewPacketBean, BaseViewHolder>(R.layout.item_ticket){
    /**
     * Defaults to 1, the money display, until changeStyle changes it.
     */
    private var mStyle = 1

    /**
     * Nothing restricts the value; only 1 selects the money display, and anything else selects the
     * bit display. The full notify re-invokes convert on all rows.
     */
    fun changeStyle(style:Int) {
        try {
            mStyle = style
            notifyDataSetChanged()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun convert(holder: BaseViewHolder, item: RenewPacketBean) {
        try {
            val root = holder.getView<RLinearLayout>(R.id.root)
            val llExplain = holder.getView<RLinearLayout>(R.id.llExplain)
            val tv3rd = holder.getView<TextView>(R.id.tv3rd)
            val tvLabel = holder.getView<RTextView>(R.id.tvLabel)
            val clDiscount = holder.getView<View>(R.id.clDiscount)

            // cornerMarker supplies the label in style 1, and bitMarker supplies it in the other
            // style. A marker on a category-3 item gets the cloud_item_menu1 colors, a marker on
            // any other item gets cloud_item_menu2, and a missing or empty marker leaves the
            // background 0 with the label gone.
            if (mStyle==1) {
                if(item.category==3 && !item.cornerMarker.isNullOrEmpty()){
                    tvLabel.helper.setBackgroundColorNormalArray(context.resources.getIntArray(R.array.cloud_item_menu1))
                    tvLabel.text = item.cornerMarker
                    tvLabel.visibility = View.VISIBLE
                }else{
                    if(!item.cornerMarker.isNullOrEmpty()){
                        tvLabel.helper.setBackgroundColorNormalArray(context.resources.getIntArray(R.array.cloud_item_menu2))
                        tvLabel.text = item.cornerMarker
                        tvLabel.visibility = View.VISIBLE
                    }else{
                        tvLabel.helper.setBackgroundColorNormal(0)
                        tvLabel.visibility = View.GONE
                    }
                }
            } else {
                if(item.category==3 && !item.bitMarker.isNullOrEmpty()){
                    tvLabel.helper.setBackgroundColorNormalArray(context.resources.getIntArray(R.array.cloud_item_menu1))
                    tvLabel.text = item.bitMarker
                    tvLabel.visibility = View.VISIBLE
                }else{
                    if(!item.bitMarker.isNullOrEmpty()){
                        tvLabel.helper.setBackgroundColorNormalArray(context.resources.getIntArray(R.array.cloud_item_menu2))
                        tvLabel.text = item.bitMarker
                        tvLabel.visibility = View.VISIBLE
                    }else{
                        tvLabel.helper.setBackgroundColorNormal(0)
                        tvLabel.visibility = View.GONE
                    }
                }
            }
            // Reset to hidden on every bind; only a matching discount branch below shows it again.
            clDiscount.visibility=View.GONE
            // Example: in style 1, price 500 with originalPrice 800 shows tv1 and tv2, with tv2
            // holding NumberUtils.divide(800, 100L). In style 2, bitPrice 30 with bitOriginal 45
            // shows image and puts "45" in tv2. Matching prices, or a style that is neither 1 nor
            // 2, hide all three views.
            if(item.originalPrice!=item.price && mStyle==1){
                holder.getView<View>(R.id.tv1).visibility=View.VISIBLE
                holder.getView<View>(R.id.image).visibility=View.GONE
                holder.getView<TextView>(R.id.tv2).text= NumberUtils.divide(item.originalPrice, 100L)
                holder.getView<TextView>(R.id.tv2).visibility=View.VISIBLE
                clDiscount.visibility=View.VISIBLE
            }else if(item.bitPrice!=item.bitOriginal && mStyle==2){
                holder.getView<View>(R.id.tv1).visibility=View.GONE
                holder.getView<View>(R.id.image).visibility=View.VISIBLE
                holder.getView<TextView>(R.id.tv2).text= "${item.bitOriginal}"
                holder.getView<TextView>(R.id.tv2).visibility=View.VISIBLE
                clDiscount.visibility=View.VISIBLE
            }else{
                holder.getView<View>(R.id.tv1).visibility=View.GONE
                holder.getView<View>(R.id.image).visibility=View.GONE
                holder.getView<TextView>(R.id.tv2).visibility=View.GONE
            }
            // Selected and unselected items differ in the llExplain fill, the tv3rd text color,
            // and the root fill and border.
            if (item.isSelect) {
                llExplain.helper.setBackgroundColorNormal(Color.parseColor("#FFE11F"))
                tv3rd.setTextColor(Color.parseColor("#242424"))
                root.helper.setBackgroundColorNormal(Color.parseColor("#0DFFE11F"))
                root.helper.setBorderColorNormal(Color.parseColor("#FFE11F"))
            }else{
                llExplain.helper.setBackgroundColorNormal(Color.parseColor("#F6F7FB"))
                tv3rd.setTextColor(Color.parseColor("#99242424"))
                root.helper.setBackgroundColorNormal(Color.WHITE)
                root.helper.setBorderColorNormal(Color.parseColor("#4DB3B3B3"))
            }
            val tv1st = holder.getView<TextView>(R.id.tv1st)
            // Fill-and-stroke at 0.5 px gives the name a heavier look.
            tv1st.paint.style = Paint.Style.FILL_AND_STROKE
            tv1st.paint.strokeWidth = 0.5f
            tv1st.text=item.name

            val tvMoney = holder.getView<TextView>(R.id.tvMoney)
            // The typeface comes from the listener when one is set; otherwise it is set to null.
            tvMoney.typeface = LdCloudManager.listener?.getTypeface(1)
            // The money display uses 24sp with the symbol and no bit images. The bit display uses
            // 20sp, drops the symbol and always shows imageBit.
            if(mStyle==1){
                tvMoney.textSize= 24f
                tvMoney.text=NumberUtils.convertToYuan(item.price)
                holder.getView<View>(R.id.tvSymbol).visibility=View.VISIBLE
                holder.getView<View>(R.id.imageBit).visibility=View.GONE
                holder.getView<View>(R.id.imageBit2).visibility=View.GONE
                holder.getView<TextView>(R.id.tv3rd).text=item.description
            }else{
                tvMoney.textSize= 20f
                tvMoney.text="${item.bitPrice}"
                holder.getView<View>(R.id.tvSymbol).visibility=View.GONE
                holder.getView<View>(R.id.imageBit).visibility=View.VISIBLE
                // imageBit2 appears only with a non-empty bitIcon; hiding it otherwise keeps
                // recycled rows from showing an earlier icon.
                if(!item.bitIcon.isNullOrEmpty()){
                    holder.getView<View>(R.id.imageBit2).visibility=View.VISIBLE
                    GlideUtils.displayImage(item.bitIcon,holder.getView<ImageView>(R.id.imageBit2))
                }else{
                    holder.getView<View>(R.id.imageBit2).visibility=View.GONE
                }
                holder.getView<TextView>(R.id.tv3rd).text=item.bitContent
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
