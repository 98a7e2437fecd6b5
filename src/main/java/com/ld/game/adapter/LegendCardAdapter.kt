/*
 * Shows a paged list of games in which each page holds up to three game cards. Each card gets an
 * image, a name, a stats line, labels, a download button and a click-through to a details screen.
 * Callers hand over the game list, a style value and a fid through setBeans. getItemCount turns
 * the list length into a page count, and onBindViewHolder maps each page and slot back to a list
 * index. The style value decides whether the stats line is rebuilt from gift, coupon, download and
 * size data. The fid goes with every download and details request.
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
import com.ld.game.utils.LdChangeUtils
import com.ld.game.utils.StringUtils
import com.ld.game.view.CusBaseViewHolder
import com.ld.game.widget.BlueDownloadButton
import com.ld.gamemodel.R
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.math.ceil

/**
 * Each adapter position is one page of cards, not one game; holders come from a three-slot layout
 * and are reused across pages.
 */
class LegendCardAdapter : RecyclerView.Adapter<CusBaseViewHolder>() {
    /**
     * Flat game list, where page p uses indices p*3 to p*3+2. A null list counts as zero pages.
     */
    private var mBeans: List<GameInfoBean>? = null
    /**
     * Starts at -1, so the stats-line rebuild stays off until setBeans supplies LEGEND_GAME_STYLE.
     */
    private var mStyle: Int = -1
    /**
     * Passed unchanged to the download button and to the details screen for every card.
     */
    private var mFid: Int = 0

    companion object {
        /**
         * Cards per page, and also the fixed number of slot views looked up in each page layout;
         * changing it needs matching views in the layout.
         */
        const val ITEM_SIZE = 3
        /**
         * Only this style value turns on the gift, coupon and download stats-line logic in
         * onBindViewHolder.
         */
        const val LEGEND_GAME_STYLE = 5
    }

    override fun getItemCount(): Int {
        // Rounds up so that a partial last page still shows: 7 games give ceil(7/3 = 2.33) = 3
        // pages, 6 games give 2, and a null list gives 0.
        return ceil(mBeans?.size?.toFloat()?.div(ITEM_SIZE) ?: 0f).toInt()
    }


    /**
     * Stores the list, style and fid that getItemCount and every later bind read; the list
     * reference is kept as given.
     */
    fun setBeans(beans: List<GameInfoBean>?, style: Int, fid: Int) {
        try {
            mStyle = style
            mBeans = beans
            mFid = fid
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The position argument is a page index, and each of the three slots resolves to its own list
     * item. A throw anywhere goes to MethodExceptionHandler, which ends the bind for any slots not
     * yet reached.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CusBaseViewHolder, currentPage: Int) {
        try {
            holder.apply {
                // Slot containers in slot order; index j here lines up with index j of the button
                // array.
                val clItemView_3 =
                    arrayOf<ConstraintLayout>(
                        itemView.findViewById(R.id.cl1),
                        itemView.findViewById(R.id.cl2),
                        itemView.findViewById(R.id.cl3)
                    )
                val downloadButtons =
                    arrayOf<BlueDownloadButton>(
                        itemView.findViewById(R.id.download_button1),
                        itemView.findViewById(R.id.download_button2),
                        itemView.findViewById(R.id.download_button3)
                    )
                val numberTV =
                    arrayOf<TextView>(
                        itemView.findViewById(R.id.number_tv1),
                        itemView.findViewById(R.id.number_tv2),
                        itemView.findViewById(R.id.number_tv3)
                    )
                for (j in 0 until ITEM_SIZE) {
                    val it = clItemView_3[j]
                    val context = itemView.context
                    // Slot j of page p reads index p*3+j, so page 2, slot 1 reads index 7.
                    // getOrNull gives null past the end, which sends the last page's empty slots
                    // to the run block below.
                    mBeans?.getOrNull(currentPage * ITEM_SIZE + j)?.let { bean ->
                        it.visibility = View.VISIBLE
                        downloadButtons[j].visibility = View.VISIBLE
                        // Children are read by position: 0 is the image, 1 the name, 3, 5 and 7
                        // the three stat texts, 4 and 6 the separators, and 8 the labels.
                        // Reordering the layout's children breaks these casts.
                        GlideUtils.displayGameImage(bean.game_slt_url, it.getChildAt(0) as ImageView?)
                        (it.getChildAt(1) as TextView?)?.let { tv -> tv.text = bean.gamename }

                        val tvCoupon = it.getChildAt(3) as TextView?
                        val tvFullGame = it.getChildAt(5) as TextView?
                        val tvDownload = it.getChildAt(7) as TextView?
                        val tvDetails = it.getChildAt(8) as TextView?
                        val vOne = it.getChildAt(4)
                        val vTwo = it.getChildAt(6)

                        // For other styles, the stat texts and separators stay as the layout or an
                        // earlier bind left them.
                        if (mStyle == LEGEND_GAME_STYLE) {
                            // Both lists have items, so all three stat texts are used: gift count,
                            // coupon count, then a formatted download count.
                            if (bean.packageInfos?.isNotEmpty() == true && bean.couponConfigs?.isNotEmpty() == true) {
                                // Both gift packages and coupons: show gifts, coupons and downloads
                                tvCoupon?.apply {
                                    // setCompoundDrawables draws a drawable at its bounds, so the
                                    // bounds are first set to its minimum size; without them the
                                    // icon would not appear.
                                    val drawable = resources.getDrawable(R.drawable.git_icon)
                                    drawable.setBounds(
                                        0, 0,
                                        drawable.minimumWidth, drawable.minimumHeight)
                                    tvCoupon.setCompoundDrawables(drawable, null, null, null)
                                    tvCoupon.setTextColor(context.resources.getColor(R.color.B2FF4D00))
                                    text = bean.packageInfos.size.toString()
                                }
                                vOne?.visibility = View.VISIBLE
                                tvFullGame?.apply {
                                    visibility = View.VISIBLE
                                    val drawable = resources.getDrawable(R.drawable.coupon)
                                    drawable.setBounds(
                                        0, 0,
                                        drawable.minimumWidth, drawable.minimumHeight)
                                    tvFullGame.setCompoundDrawables(drawable, null, null, null)
                                    tvFullGame.setTextColor(context.resources.getColor(R.color.B2FF4D00))
                                    text = bean.couponConfigs.size.toString()
                                }
                                // Made visible again because the no-gifts-no-coupons case below
                                // hides the third text and the second separator on this recycled
                                // view.
                                vTwo?.visibility = View.VISIBLE
                                tvDownload?.apply {
                                    visibility = View.VISIBLE
                                    val drawable = resources.getDrawable(R.drawable.download_small)
                                    drawable.setBounds(
                                        0, 0,
                                        drawable.minimumWidth, drawable.minimumHeight)
                                    tvDownload.setCompoundDrawables(drawable, null, null, null)
                                    tvDownload.setTextColor(context.resources.getColor(R.color.CC666666))
                                    text = StringUtils.getDataSize(bean.game_download_num)
                                }
                            } else if (bean.packageInfos?.isNotEmpty() == true || bean.couponConfigs?.isNotEmpty() == true) {
                                tvCoupon?.apply {
                                    var drawable = resources.getDrawable(R.drawable.git_icon)
                                    // The gift icon is the default and is swapped for the coupon
                                    // icon when only coupons exist; for example, 0 packages and 2
                                    // coupons show the coupon icon and "2".
                                    if (bean.packageInfos?.isNotEmpty() != true) {
                                        drawable = resources.getDrawable(R.drawable.coupon)
                                    }
                                    drawable.setBounds(
                                        0, 0,
                                        drawable.minimumWidth, drawable.minimumHeight)
                                    tvCoupon.setCompoundDrawables(drawable, null, null, null)
                                    tvCoupon.setTextColor(context.resources.getColor(R.color.B2FF4D00))
                                    // The count comes from whichever list is non-empty; the branch
                                    // condition ensures one of them is.
                                    text = if (bean.packageInfos?.isNotEmpty() == true) {
                                        bean.packageInfos.size
                                    } else {
                                        bean.couponConfigs.size
                                    }.toString()

                                }
                                vOne?.visibility = View.VISIBLE
                                tvFullGame?.apply {
                                    visibility = View.VISIBLE
                                    var drawable = resources.getDrawable(R.drawable.download_small)
                                    drawable.setBounds(
                                        0, 0,
                                        drawable.minimumWidth, drawable.minimumHeight)
                                    tvFullGame.setCompoundDrawables(drawable, null, null, null)
                                    tvFullGame.setTextColor(context.resources.getColor(R.color.CC666666))
                                    text = StringUtils.getDataSize(bean.game_download_num)
                                }

                                vTwo?.visibility = View.VISIBLE
                                tvDownload?.apply {
                                    visibility = View.VISIBLE
                                    // Clears any icon left on a recycled view by the both-lists
                                    // case.
                                    setCompoundDrawables(null, null, null, null)
                                    setTextColor(context.resources.getColor(R.color.CC666666))
                                    text = StringUtils.sizeConvert(bean.game_size)
                                }
                            } else {
                                // Neither list has items, so downloads move to the first text and
                                // the size to the second, and the third text and its separator are
                                // hidden.
                                tvCoupon?.apply {
                                    var drawable = resources.getDrawable(R.drawable.download_small)
                                    drawable.setBounds(
                                        0, 0,
                                        drawable.minimumWidth, drawable.minimumHeight)
                                    tvCoupon.setCompoundDrawables(drawable, null, null, null)
                                    tvCoupon.setTextColor(context.resources.getColor(R.color.CC666666))
                                    text = StringUtils.getDataSize(bean.game_download_num)
                                }
                                vOne?.visibility = View.VISIBLE
                                tvFullGame?.apply {
                                    visibility = View.VISIBLE
                                    setCompoundDrawables(null, null, null, null)
                                    setTextColor(context.resources.getColor(R.color.CC666666))
                                    text = StringUtils.sizeConvert(bean.game_size)
                                }
                                vTwo?.visibility = View.GONE
                                tvDownload?.visibility = View.GONE
                            }
                        }
                        // Labels are joined with " · ". When the list is null, the details text
                        // keeps whatever it already held.
                        if (bean.app_type_list != null) {
                            tvDetails?.apply { text = LdChangeUtils.getLabelData(bean.app_type_list, " · ") }
                        }

                        // The host context must be a LifecycleOwner; otherwise the cast throws and
                        // the outer catch stops the bind for the remaining slots.
                        downloadButtons[j].setDownloadData(itemView.context as LifecycleOwner, bean.id, bean.game_size, bean.status, bean.version_code, bean.app_type_list,
                            bean.app_download_url, bean.gamename, bean.game_slt_url, bean.app_package_name, "", mFid)
                        // The listener captures this bean and is replaced on every bind, so a
                        // recycled card opens the game it now shows.
                        it.setOnClickListener {
                            // Failures are handled per click, so they never escape the click
                            // dispatch.
                            try {
                                GameDetailsActivity.jumpDetailsActivity(context, bean.id, mFid)
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    } ?: run {
                        // Hides the card and its button for slots past the list end; for example,
                        // slots 1 and 2 of the last page when 7 games fill 3 pages.
                        it.visibility = View.GONE
                        downloadButtons[j].visibility = View.GONE
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CusBaseViewHolder {
        // Inflated without attaching, and each holder is one full page of three slots.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.three_items_layout3, parent, false)
        return CusBaseViewHolder(view)
    }
}
