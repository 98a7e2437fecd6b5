/*
 * Binds price-package entries into item_ticket cards in one of two display styles held in mStyle.
 * Style 1 shows the money price with a symbol and the description; any other style shows bitPrice
 * with its icons and bitContent. changeStyle swaps the style and rebinds every row, and convert
 * then picks the corner label, the discount block, the selection palette and the price text for
 * each item. Each branch sets visibility or text on the views it touches, since recycled rows
 * would otherwise keep values from an earlier item.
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
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.sdk.base.bean.DeviceListBean
import com.ld.cloud.utils.NumberUtils
import com.ld.commonlib.utils.GlideUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView

class PriceAdapter(data: MutableList<DeviceListBean.AndroidVersionListDTO.PriceListDTO>?) :
    BaseQuickAdapter<DeviceListBean.AndroidVersionListDTO.PriceListDTO, BaseViewHolder>(R.layout.item_ticket, data){
    /**
     * Starts at 1, so rows show the money price until changeStyle is called.
     */
    private var mStyle = 1

    /**
     * Only 1 is tested explicitly; any other value takes the non-1 branches for the label and
     * price. notifyDataSetChanged makes convert run again for every row.
     */
    fun changeStyle(style:Int) {
        try {
            mStyle = style
            notifyDataSetChanged()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun convert(holder: BaseViewHolder, item: DeviceListBean.AndroidVersionListDTO.PriceListDTO) {
        try {
            val root = holder.getView<RLinearLayout>(R.id.root)
            val llExplain = holder.getView<RLinearLayout>(R.id.llExplain)
            val tv3rd = holder.getView<TextView>(R.id.tv3rd)
            val tvLabel = holder.getView<RTextView>(R.id.tvLabel)
            val clDiscount = holder.getView<View>(R.id.clDiscount)

            // The label text is cornerMarker in style 1 and bitMarker otherwise. Category 3 with a
            // marker uses the cloud_item_menu1 color array, any other category with a marker uses
            // cloud_item_menu2, and a null or empty marker clears the background to 0 and hides
            // the label.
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
            // Hidden first so that only the two discount branches below can turn it back on.
            clDiscount.visibility=View.GONE
            // Example: style 1 with price 990 and originalPrice 1990 shows tv1 and tv2, with tv2
            // holding NumberUtils.divide(1990, 100L). Style 2 with bitPrice 50 and bitOriginal 80
            // shows image and "80" in tv2. Equal prices, or a style other than 1 or 2, hide tv1,
            // image and tv2.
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
            // The select flag chooses one of two palettes for the llExplain background, the tv3rd
            // text color, and the root background and border.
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
            // The same half-pixel fill-and-stroke makes the name text heavier.
            tv1st.paint.style = Paint.Style.FILL_AND_STROKE
            tv1st.paint.strokeWidth = 0.5f
            tv1st.text=item.name;

            val tvMoney = holder.getView<TextView>(R.id.tvMoney)
            // When no listener is set, the typeface is set to null.
            tvMoney.typeface = LdCloudManager.listener?.getTypeface(1)
            // Style 1 uses 24sp text and the symbol view, and hides both bit images; the other
            // style uses 20sp and hides the symbol.
            if(mStyle==1){
                tvMoney.textSize= 24f
                tvMoney.text=NumberUtils.convertToYuan(item.price)
                holder.getView<View>(R.id.tvSymbol).visibility=View.VISIBLE
                holder.getView<View>(R.id.imageBit).visibility=View.GONE
                holder.getView<View>(R.id.imageBit2).visibility=View.GONE
                holder.getView<TextView>(R.id.tv3rd).text=item.description;
            }else{
                tvMoney.textSize= 20f
                tvMoney.text="${item.bitPrice}"
                holder.getView<View>(R.id.tvSymbol).visibility=View.GONE
                holder.getView<View>(R.id.imageBit).visibility=View.VISIBLE
                // imageBit2 is shown and loaded only when bitIcon is non-empty; otherwise it is
                // hidden so a recycled row does not keep an earlier icon.
                if(!item.bitIcon.isNullOrEmpty()){
                    holder.getView<View>(R.id.imageBit2).visibility=View.VISIBLE
                    GlideUtils.displayImage(item.bitIcon,holder.getView<ImageView>(R.id.imageBit2))
                }else{
                    holder.getView<View>(R.id.imageBit2).visibility=View.GONE
                }
                holder.getView<TextView>(R.id.tv3rd).text=item.bitContent;
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
