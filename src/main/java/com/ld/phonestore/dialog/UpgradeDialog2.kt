/*
 * Shows the result of a VIP level upgrade as a non-cancelable dialog, filled in from a VipInfo
 * that callers pass in. Callers chain the setters before the view is created, because
 * onViewCreated reads the three fields once while it builds the UI. The reward area depends on the
 * first upgrade entry's level: levels 1 to 6 with a coupon show a coupon card, and levels 7 to 15
 * show an amount plus either a customer-service QR section or a privileges button. Every setup
 * path that reaches the end animates the frame and reports a show event.
 */
package com.ld.phonestore.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.ld.commonlib.utils.CopyUtils
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.phonestore.R
import com.ld.phonestore.fragment.MinePageFragment
import com.ld.phonestore.network.entry.VipInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.GrowUtils
import com.ld.phonestore.utils.NumberUtils
import java.text.SimpleDateFormat
import java.util.Date

class UpgradeDialog2 : DialogFragment() {
    /**
     * Null or an empty upgrade list makes the dialog dismiss itself as soon as its view is
     * created.
     */
    private var mVipInfo: VipInfo? = null
    /**
     * When true, the amount and unit are hidden and the title is replaced with fixed payment text.
     */
    private var mIsOld: Boolean = false
    private var mVisDouble: Boolean = false

    /**
     * Reads the string as epoch milliseconds and formats it as yyyy-MM-dd in the default time
     * zone; a non-numeric string throws NumberFormatException.
     */
    private fun stampToDate(s: String): String {
        val res: String
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd");
        val lt = s.toLong()
        val date = Date(lt)
        res = simpleDateFormat.format(date)
        return res
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Outside taps and back presses cannot close the dialog, so the close view and the action
        // button are the only ways out; the transparent window lets the layout draw its own
        // background shape.
        dialog?.run {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return inflater.inflate(R.layout.upgrade_dialog2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts at 0 and is set from the first upgrade entry before any listener or the show
        // event reads it; the click lambdas capture this variable.
        var lv = 0
        // Any exception stops setup at the point it occurs and goes to the handler. Steps after
        // that point are not reached; the close listener is set first, so it is always in place.
        try {
            super.onViewCreated(view, savedInstanceState)
            view.findViewById<View>(R.id.close).setOnClickListener {
                kotlin.runCatching {
                    dismiss()
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            val vipInfo = mVipInfo ?: run {
                dismiss();return
            }
            // This check also protects the vipup[0] read below from an empty list.
            if (vipInfo.vipup.isNullOrEmpty()) {
                dismiss();return
            }
            val tvAmount = view.findViewById<TextView>(R.id.tv_amount)
            val unit = view.findViewById<View>(R.id.tvUnit)
            val level = view.findViewById<TextView>(R.id.tvTitle0)
            if (mIsOld) {
                tvAmount.isGone = true
                unit.isGone = true
                level.text = "支付成功"
            } else {
                tvAmount.text = vipInfo.tnum.toString()
            }
            view.findViewById<View>(R.id.tv_double).visibility =
                if (mVisDouble) View.VISIBLE else View.GONE
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            lv = vipInfo.vipup[0].vipLevel
            val vipUpgradePrize = vipInfo.vipUpgradePrize
            // Both the prize and its coupon must be present; otherwise, and for levels outside
            // 1..15, no reward section is shown.
            if (lv in 1..6 && vipUpgradePrize != null && vipUpgradePrize.coupon != null) {
                tvTitle.text = "晋级福利已发放到你的账号"
                view.findViewById<View>(R.id.clCoupon).isVisible = true
                val coupon = vipUpgradePrize.coupon
                var divi: String? = ""
                var value = ""
                // With an empty couponRight, divi stays "" and value stays "", so the card shows
                // blank amounts rather than failing.
                if (coupon.couponRight.isNullOrEmpty().not()) {
                    value = when (coupon.couponType) {
                        1 -> {
                            // For a discount coupon, couponRight is scaled by 10 before
                            // formatting, so "8.5" becomes 85 before it is passed to
                            // NumberUtils.divide.
                            divi = NumberUtils.divide(
                                (coupon.couponRight.toDouble() * 10).toLong(),
                                1L
                            )
                            ""
                        }
                        4 -> {
                            // The value is in hundredths and the remainder is dropped, so "550"
                            // gives "5".
                            divi = (coupon.couponRight.toInt() / 100).toString()
                            ""
                        }
                        else -> {
                            // couponRight is "threshold,amount" for these coupon types
                            val pa = Regex(",").split(coupon.couponRight, 0).toTypedArray()
                            // Only an exact two-part value is used: "100,10" gives threshold "100"
                            // and amount "10"; any other shape leaves both at their defaults.
                            if (pa.size == 2) {
                                value = pa[0]
                                divi = pa[1]
                            }
                            value
                        }
                    }
                }
                val amount = view.findViewById<TextView>(R.id.amount)
                val yuan = view.findViewById<View>(R.id.tvMoney)
                var text = ""
                // Types other than 1, 2 and 4 have no branch here, so the usage line stays empty
                // and the amount view keeps its layout text.
                when (coupon.couponType) {
                    1 -> {
                        text = "零门槛使用"
                        amount.textSize = 20f
                        amount.text = "${divi}折"
                        yuan.isGone = true
                    }
                    2 -> {
                        text = "满${value}元可用"
                        amount.text = divi ?: ""
                        yuan.isVisible = true
                    }
                    4 -> {
                        text = "任意充值可用"
                        amount.text = "${divi}"
                        yuan.isVisible = true
                    }
                }
                val sec = "有效期:  ${coupon.minDate}天"
                // The quantity and the validity line are filled in for every coupon type,
                // including unmatched ones.
                view.findViewById<TextView>(R.id.tvNum).text = "x${coupon.couponQuantity}"
                view.findViewById<TextView>(R.id.tvFirst).text = text
                view.findViewById<TextView>(R.id.tvSec).text = sec
                val tVBtn = view.findViewById<TextView>(R.id.tvBtn)
                tVBtn.text = "查看更多特权"
                // Opens the VIP page first, then dismisses; if the jump throws, the dialog stays
                // open and the error goes to the handler.
                tVBtn.setOnClickListener {
                    kotlin.runCatching {
                        MinePageFragment.jumpVip(tVBtn.context)
                        dismiss()
                    }.onFailure {
                        MethodExceptionHandler.handleException(it)
                    }
                }
            } else if (lv in 7..15 && vipInfo.vipUpgradePrize != null) {
                // For example, an lb of 5 shows "×500".
                view.findViewById<View>(R.id.llCoupon).isVisible = true
                view.findViewById<TextView>(R.id.tv_amount2).text =
                    "×${vipInfo.vipUpgradePrize.lb.toInt() * 100}雷币"
                val config = vipInfo.sdkVipCsConfig
                // Without a customer-service config, this branch falls back to the same privileges
                // button used for coupons.
                if (config != null) {
                    view.findViewById<View>(R.id.llWechat).isVisible = true
                    GlideUtils.displayGifCompat(
                        config.vipCsWxUrl,
                        view.findViewById<ImageView>(R.id.imageWechat),
                        3
                    )
                    view.findViewById<TextView>(R.id.customName).text = config.vipCsName
                    tvTitle.text = "扫码添加客服领取你的福利"
                    val tvBack = view.findViewById<TextView>(R.id.tvBtn)
                    // The label is chosen here and the same check runs again in the click handler,
                    // so label and action stay in step with customerLink.
                    tvBack.text = if (config.customerLink?.isNotEmpty() == true) {
                        "添加微信号"
                    } else {
                        "复制微信号"
                    }
                    tvBack.setOnClickListener {
                        kotlin.runCatching {
                            if (config.customerLink?.isNotEmpty() == true) {
                                // Opening the link with a VIEW intent can throw if no app handles
                                // it; runCatching sends that to the handler, and then neither the
                                // event nor the dismiss happens.
                                val intent = Intent()
                                intent.action = "android.intent.action.VIEW"
                                val contentUrl = Uri.parse(config.customerLink)
                                intent.data = contentUrl
                                tvBack.context.startActivity(intent)
                                GrowUtils.reportEvent(
                                    "Vip_Promote_level_addChat",
                                    "PlatformSource" to 3,
                                    "VipLevel" to lv
                                )
                                dismiss()
                            } else {
                                // Copying leaves the dialog open, so the user can switch away and
                                // paste the account before closing it.
                                CopyUtils.copy(tvBack.context, config.vipCsWxAccount)
                                ToastUtils.showToastShortGravity(
                                    tvBack.context,
                                    "复制微信号成功"
                                )
                                GrowUtils.reportEvent(
                                    "Vip_Promote_level_CopyChat",
                                    "PlatformSource" to 3,
                                    "VipLevel" to lv
                                )
                            }
                        }.onFailure {
                            MethodExceptionHandler.handleException(it)
                        }
                    }
                } else {
                    tvTitle.text = "晋级福利已发放到你的账号"
                    val tVBtn = view.findViewById<TextView>(R.id.tvBtn)
                    tVBtn.text = "查看更多特权"
                    tVBtn.setOnClickListener {
                        kotlin.runCatching {
                            MinePageFragment.jumpVip(tVBtn.context)
                            dismiss()
                        }.onFailure {
                            MethodExceptionHandler.handleException(it)
                        }
                    }
                }
            }
            // Animates the frame to full scale in 300 ms at a constant speed; nothing changes
            // visibly unless the layout starts it at another scale.
            view.findViewById<View>(R.id.fl)
                .animate()
                .scaleX(1f)
                .setInterpolator(LinearInterpolator())
                .scaleY(1f)
                .setDuration(300)
                .start()
            // Sent once per setup that reaches this point, with lv as the first entry's level.
            GrowUtils.reportEvent(
                "Vip_Promote_level_show",
                "PlatformSource" to 3,
                "VipLevel" to lv
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Each setter returns this so calls can be chained, and each one only takes effect if it is
     * called before the view is created.
     */
    fun setIsOld(isOld: Boolean): UpgradeDialog2 {
        mIsOld = isOld
        return this
    }

    /**
     * Accepts null; the dialog then dismisses itself during view setup.
     */
    fun setVipInfo(vipInfo: VipInfo?): UpgradeDialog2 {
        mVipInfo = vipInfo
        return this
    }

    /**
     * Controls whether the double marker view is shown; it is read during every view setup that
     * gets past the upgrade-list check.
     */
    fun setVisDouble(visDouble: Boolean): UpgradeDialog2 {
        mVisDouble = visDouble
        return this
    }
}
