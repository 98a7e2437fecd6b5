/*
 * Binds a list of game entries as pages of three cards each. setBeans stores the list, a style
 * code and an fid. getItemCount turns the list size into a page count, and onBindViewHolder fills
 * the three card slots of one page from consecutive entries. The style set in setBeans decides
 * what the small labels under each card show, so setBeans has to run, and the list be refreshed,
 * before binding gives useful output. Each filled card gets a configured download button and a
 * click that opens the game's details screen, while slots past the end of the list are hidden.
 */
package com.ld.game.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.GameInfoBean
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.LdChangeUtils
import com.ld.game.utils.StringUtils
import com.ld.game.view.CusBaseViewHolder
import com.ld.game.widget.BlueDownloadButton
import com.ld.gamemodel.R
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.math.ceil

class GamesCardAdapter :
    RecyclerView.Adapter<CusBaseViewHolder>() {

    /**
     * Full list of entries across all pages; null behaves like an empty list, giving zero pages.
     */
    private var mBeans: List<GameInfoBean>? = null
    /**
     * The initial -1 matches none of the style constants, so until setBeans runs, cards get image,
     * name, type text and button, but the style-dependent labels keep their inflated state.
     */
    private var mStyle = -1
    /**
     * Passed to every download button and to the details screen; the click handler reads this
     * field when clicked, so a later setBeans changes the value an already bound card sends.
     */
    private var mFid: Int = 0

    /**
     * Every page uses the same three-card layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CusBaseViewHolder {
        val root =
            LayoutInflater.from(parent.context).inflate(R.layout.three_items_layout2, parent, false)
        return CusBaseViewHolder(root)
    }

    /**
     * The position argument is a page index, not an entry index. Any exception while binding skips
     * the remaining slots of that page and goes to MethodExceptionHandler instead of crashing.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CusBaseViewHolder, currentPage: Int) {
        try {
            //构造获取的布局
            val allLayouts = arrayOf(
                holder.itemView.findViewById<ConstraintLayout>(R.id.cl1),
                holder.itemView.findViewById<ConstraintLayout>(R.id.cl2),
                holder.itemView.findViewById<ConstraintLayout>(R.id.cl3)
            )

            // These arrays run parallel to allLayouts: slot i uses layout i, button i and number
            // text i.
            val donwnloadButtons = arrayOf(
                holder.itemView.findViewById<BlueDownloadButton>(R.id.download_button1),
                holder.itemView.findViewById<BlueDownloadButton>(R.id.download_button2),
                holder.itemView.findViewById<BlueDownloadButton>(R.id.download_button3),
            )
            // Only the expected-new-game style makes these number texts visible.
            val numberTVS = arrayOf(
                holder.itemView.findViewById<TextView>(R.id.number_tv1),
                holder.itemView.findViewById<TextView>(R.id.number_tv2),
                holder.itemView.findViewById<TextView>(R.id.number_tv3)
            )


            for ((index, mLayout) in allLayouts.withIndex()) {
                val context = holder.itemView.context

                // Example: with 7 entries there are 3 pages; on page 2, slot 0 maps to entry 6,
                // while slots 1 and 2 map to 7 and 8, which are past the end and stay null.
                val beanIndex = currentPage * ITEM_SIZE + index
                var bean: GameInfoBean? = null

                // The bounds check keeps get() from throwing for the unfilled slots of the last
                // page.
                if (beanIndex < (mBeans?.size ?: 0)) {
                    bean = mBeans?.get(beanIndex)
                }

                bean?.let {
                    // Children are read by position, so the slot layout's child order has to
                    // match: 0 image, 1 name, 3, 5 and 7 labels, 4 and 6 the separators between
                    // them, 8 the type text. Reordering the layout's children breaks this binding.
                    GlideUtils.displayGameImage(it.game_slt_url, mLayout.getChildAt(0) as ImageView?)
                    (mLayout.getChildAt(1) as TextView?)?.text = it.gamename

                    var labelTV_1: TextView? = null
                    var labelTV_2: TextView? = null
                    var labelTV_3: TextView? = null
                    var nameTV: TextView? = null
                    var line1: View? = null
                    var line2: View? = null
                    labelTV_1 = mLayout.getChildAt(3) as TextView?
                    labelTV_2 = mLayout.getChildAt(5) as TextView?
                    labelTV_3 = mLayout.getChildAt(7) as TextView?
                    nameTV = mLayout.getChildAt(8) as TextView?
                    line1 = mLayout.getChildAt(4)
                    line2 = mLayout.getChildAt(6)

                    // Style values other than these three skip this block entirely.
                    when (mStyle) {
                        FIRST_TEST_STYLE -> {
                            if (labelTV_1 != null) {
                                labelTV_1.setTextColor(context.resources.getColor(R.color.CC666666))
                                labelTV_1.text = it.reser_time
                            }

                            // The first separator is made visible only when there is a reservation
                            // time to separate from the size label.
                            val length = it.reser_time.length
                            if (length > 0) {
                                line1?.visibility = View.VISIBLE
                            }
                            if (labelTV_2 != null) {
                                labelTV_2.visibility = View.VISIBLE
                                labelTV_2.setTextColor(context.resources.getColor(R.color.CC666666))
                                labelTV_2.text = StringUtils.sizeConvert(it.game_size)
                            }
                        }
                        HOT_GAME_STYLE -> {
                            //根据礼包和优惠券的有无决定各标签显示的内容
                            if (it.packageInfos == null || it.packageInfos.isEmpty() || it.couponConfigs == null || it.couponConfigs.isEmpty()) {
                                // Here at least one list is empty. Both empty gives downloads and
                                // size with the third label hidden; exactly one present gives that
                                // list's count, then downloads, then size.
                                if ((it.packageInfos == null || it.packageInfos.isEmpty()) && (it.couponConfigs == null || it.couponConfigs.isEmpty())) {
                                    if (labelTV_1 != null) {
                                        labelTV_1.resources.getDrawable(R.drawable.download_small)
                                            .apply {
                                                // setCompoundDrawables draws nothing unless the
                                                // drawable has bounds, so each icon is sized to its
                                                // minimum dimensions first.
                                                setBounds(0, 0, minimumWidth, minimumHeight)
                                                labelTV_1.setCompoundDrawables(this, null, null, null)
                                                labelTV_1.setTextColor(context.resources.getColor(R.color.CC666666))
                                                labelTV_1.text = StringUtils.getDataSize(it.game_download_num)
                                            }
                                    }
                                    line1?.visibility = View.VISIBLE
                                    if (labelTV_2 != null) {
                                        labelTV_2.visibility = View.VISIBLE
                                        // The icon is cleared because a recycled view may still
                                        // carry the download icon another branch set on this
                                        // label.
                                        labelTV_2.setCompoundDrawables(null, null, null, null)
                                        labelTV_2.setTextColor(context.resources.getColor(R.color.CC666666))
                                        labelTV_2.text = StringUtils.sizeConvert(it.game_size)
                                    }
                                    line2?.visibility = View.GONE
                                    labelTV_3?.visibility = View.GONE
                                } else {
                                    if (labelTV_1 != null) {
                                        // Exactly one list is non-empty here, so an empty package
                                        // list means coupons are present; the icon and the count
                                        // both follow that choice. Example: no packages and 2
                                        // coupons shows the coupon icon with text 2.
                                        if (it.packageInfos == null || it.packageInfos.isEmpty()) {
                                            labelTV_1.resources.getDrawable(R.drawable.coupon)
                                        } else {
                                            labelTV_1.resources.getDrawable(R.drawable.git_icon)
                                        }.apply {
                                            setBounds(0, 0, minimumWidth, minimumHeight)
                                            labelTV_1.setCompoundDrawables(this, null, null, null)
                                            labelTV_1.setTextColor(context.resources.getColor(R.color.B2FF4D00))
                                            labelTV_1.setText(
                                                if (it.packageInfos == null || it.packageInfos.isEmpty()) {
                                                    it.couponConfigs.size
                                                } else {
                                                    it.packageInfos.size
                                                }.toString()
                                            )
                                        }
                                    }
                                    line1?.visibility = View.VISIBLE
                                    if (labelTV_2 != null) {
                                        labelTV_2.visibility = View.VISIBLE
                                        labelTV_2.resources.getDrawable(R.drawable.download_small)
                                            .apply {
                                                setBounds(0, 0, minimumWidth, minimumHeight)
                                                labelTV_2.setCompoundDrawables(this, null, null, null)
                                                labelTV_2.setTextColor(context.resources.getColor(R.color.CC666666))
                                                labelTV_2.text = StringUtils.getDataSize(it.game_download_num)
                                            }
                                    }
                                    line2?.visibility = View.VISIBLE
                                    if (labelTV_3 != null) {
                                        labelTV_3.visibility = View.VISIBLE
                                        labelTV_3.setCompoundDrawables(null, null, null, null)
                                        labelTV_3.setTextColor(context.resources.getColor(R.color.CC666666))
                                        labelTV_3.text = StringUtils.sizeConvert(it.game_size)
                                    }
                                }
                            } else {
                                // Both lists are non-empty: package count, coupon count, then
                                // downloads; the size is not shown in this case.
                                if (labelTV_1 != null) {
                                    labelTV_1.resources.getDrawable(R.drawable.git_icon)
                                        .apply {
                                            setBounds(0, 0, minimumWidth, minimumHeight)
                                            labelTV_1.setCompoundDrawables(this, null, null, null)
                                            labelTV_1.setTextColor(context.resources.getColor(R.color.B2FF4D00))
                                            labelTV_1.text = it.packageInfos.size.toString()
                                        }
                                }
                                line1?.visibility = View.VISIBLE
                                if (labelTV_2 != null) {
                                    labelTV_2.visibility = View.VISIBLE
                                    labelTV_2.resources.getDrawable(R.drawable.coupon)
                                        .apply {
                                            setBounds(0, 0, minimumWidth, minimumHeight)
                                            labelTV_2.setCompoundDrawables(this, null, null, null)
                                            labelTV_2.setTextColor(context.resources.getColor(R.color.B2FF4D00))
                                            labelTV_2.text = it.couponConfigs.size.toString()
                                        }
                                }

                                line2?.visibility = View.VISIBLE
                                if (labelTV_3 != null) {
                                    labelTV_3.visibility = View.VISIBLE
                                    labelTV_3.resources.getDrawable(R.drawable.download_small)
                                        .apply {
                                            setBounds(0, 0, minimumWidth, minimumHeight)
                                            labelTV_3.setCompoundDrawables(this, null, null, null)
                                            labelTV_3.setTextColor(context.resources.getColor(R.color.CC666666))
                                            labelTV_3.text = StringUtils.getDataSize(it.game_download_num)
                                        }
                                }
                            }
                        }
                        EXPECT_NEW_GAME_STYLE -> {
                            if (labelTV_1 != null) {
                                labelTV_1.setTextColor(context.resources.getColor(R.color.CC666666))
                                labelTV_1.text = it.reser_time
                            }

                            // A status of 3 switches the number from download count to reservation
                            // count, and in that case the number is hidden when isLdApp returns
                            // false.
                            numberTVS[index].visibility = View.VISIBLE
                            if (it.status == 3) {
                                numberTVS[index].text = StringUtils.getDataSize(it.reser_num)
                                if (!ApplicationUtils.getGameModelInterface().isLdApp()) {
                                    numberTVS[index].visibility = View.GONE
                                }
                            } else {
                                numberTVS[index].text = StringUtils.getDataSize(it.game_download_num)
                            }
                            val themeColor = ApplicationUtils.getGameModelInterface().setThemeColor()
                            // A zero theme color keeps the text color from the layout.
                            if (themeColor != 0) {
                                numberTVS[index].setTextColor(themeColor)
                            }
                        }
                    }

                    // Type labels are joined with a middle-dot separator; with a null type list
                    // the text keeps whatever it showed before.
                    if (it.app_type_list != null && nameTV != null) {
                        nameTV.setText(LdChangeUtils.getLabelData(it.app_type_list, " · "))
                    }

                    val button = donwnloadButtons[index]
                    // The item view's context has to be a LifecycleOwner; otherwise the cast
                    // throws and the outer catch stops binding this page.
                    button.setDownloadData(
                        holder.itemView.context as LifecycleOwner,
                        it.id,
                        it.game_size,
                        it.status,
                        it.version_code,
                        it.app_type_list,
                        it.app_download_url,
                        it.gamename,
                        it.game_slt_url,
                        it.app_package_name,
                        "",
                        mFid
                    )

                    // The listener captures this slot's entry, so each card opens details for its
                    // own game; failures while starting the screen go to the handler.
                    mLayout.setOnClickListener { _ ->
                        try {
                            GameDetailsActivity.jumpDetailsActivity(context, it.id, mFid)
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }

                }
                // Visibility is set in both outcomes because a recycled page may have hidden or
                // shown this slot before.
                if (bean == null) {
                    mLayout.visibility = View.GONE
                    donwnloadButtons[index].visibility = View.GONE
                } else {
                    mLayout.visibility = View.VISIBLE
                    donwnloadButtons[index].visibility = View.VISIBLE
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    override fun getItemCount(): Int {
        // Page count is the entry count divided by ITEM_SIZE, rounded up: 7 entries give 7 / 3 =
        // 2.33, so 3 pages; 6 give exactly 2; null or empty gives 0.
        return (ceil(((mBeans?.size ?: 0).toFloat() / ITEM_SIZE).toDouble())).toFloat().toInt()
    }

    companion object {
        /**
         * Style codes compared in onBindViewHolder; any other value passed to setBeans leaves the
         * style-dependent labels untouched.
         */
        const val EXPECT_NEW_GAME_STYLE = 2
        const val HOT_GAME_STYLE = 3
        const val FIRST_TEST_STYLE = 4

        //每个item有多少个条目
        const val ITEM_SIZE = 3
    }

    /**
     * Only stores the values and does not notify the adapter, so the caller has to refresh the
     * list afterwards for bound pages to change.
     */
    fun setBeans(beans: List<GameInfoBean>?, style: Int, fid: Int) {
        try {
            this.mStyle = style

            mBeans = beans
            this.mFid = fid
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
