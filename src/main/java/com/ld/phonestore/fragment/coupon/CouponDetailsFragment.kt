/*
 * Shows one coupon's details from the hosting activity's intent and lets the user claim it.
 * onInitData reads the extras, fills the bound views according to couponType, and sets the claim
 * button from CouponCache and the coupon's status. Tapping claim sends CouponIntent.CouponReceive
 * to CouponRequester. onOutput observes the result: on success it locks the button, shows
 * remainingText and marks the coupon in CouponCache; on failure it shows a toast. remainingText is
 * the state shared between the two paths, so onInitData must run before a success result is shown.
 */
package com.ld.phonestore.fragment.coupon

import android.view.View
import androidx.fragment.app.viewModels
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.NetWorkUtil
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.base.BaseFragment
import com.ld.game.entry.CouponBody
import com.ld.game.entry.GameInfoBean
import com.ld.phonestore.R
import com.ld.phonestore.activity.CouponOfMineActivity
import com.ld.phonestore.constant.CouponCache
import com.ld.phonestore.databinding.CouponDetailsBinding
import com.ld.phonestore.domain.intent.CouponIntent
import com.ld.phonestore.domain.request.CouponRequester
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.GrowUtils
import com.ld.sdk.account.AccountApiImpl
import java.io.IOException

class CouponDetailsFragment : BaseFragment<CouponDetailsFragment.CouponDetails, CouponDetailsBinding>() {

    /**
     * Holds no state of its own; it only supplies the StateHolder type parameter.
     */
    class CouponDetails : StateHolder()

    /**
     * Scoped to this fragment: the claim click feeds it input, and onOutput observes its results.
     */
    private val requester: CouponRequester by viewModels()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    /**
     * Only a couponType 4 coupon sets this in onInitData; for any other type it stays empty and is
     * still written to tvMoney1 after a successful claim.
     */
    private var remainingText: String? = ""

    override fun onInitView() {

    }

    override fun onInput() {
        try {
            // Back finishes the whole hosting activity, not only this fragment.
            mViewBind.imageBack.setOnClickListener {
                try {
                    requireActivity().finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitData() {
        try {
            val intent = requireActivity().intent
            // A missing or differently typed extra makes this cast throw; the outer catch passes
            // it to MethodExceptionHandler and no view below gets filled.
            val coupon = intent.getSerializableExtra(COUPON) as GameInfoBean.Coupon
            val type = intent.getIntExtra("type", 0)
            // Without the extra, the coupon is treated as the user's own, which hides the claim
            // controls further down.
            val isMine = intent.getBooleanExtra("isMine", true)
            var game = intent.getStringExtra("game_name")
            val gameId = intent.getIntExtra("game_id", 0)
            // A game_name from the intent takes priority; the coupon's own gameName is only the
            // fallback.
            if (game.isNullOrEmpty()) {
                game = coupon.gameName
            }
            mViewBind.imageBg.alpha = 0.1f
            mViewBind.imageGame.setImageResource(R.drawable.svg_coupon)
            mViewBind.imageBg.setImageResource(R.drawable.svg_coupon)
            var all = false
            // 0和null 为无限制
            try {
                // Counts comma-separated game ids: "12,34" gives two parts, so all is true, while
                // "12" is false; if split throws, all stays false.
                all = coupon.gameId.split(",").size > 1
            } catch (e: Exception) {

            }
            // An empty game name blanks the title and hides the game explanation. Otherwise
            // "<game>" is prefixed when the coupon is tied to one non-zero game id. For multi-game
            // or unrestricted coupons, the prefix is dropped only in the user's own list. For
            // example, gameId "0" with isMine true shows just the coupon name.
            mViewBind.tvName.text = if (game.isNullOrEmpty()) {
                mViewBind.tvGameExplain.visibility = View.GONE
                ""
            } else "${
                if (!all && coupon.gameId != null && coupon.gameId != "0") "<$game>"
                else if (isMine) "" else "<$game>"
            }${coupon.couponName}"
            // The label comes from comparing the couponTypeStr text, separately from the
            // couponType branch below.
            mViewBind.tvMoneyType.text = if (coupon.couponTypeStr == "折扣券") "折扣：" else "面额："
            var money = ""
            var userIf = ""
            // Only types 1, 2 and 4 are handled; any other type leaves the amount and the usage
            // condition blank.
            when (coupon.couponType) {
                1 -> {
                    money = "${coupon.couponFaceValue}折"
                    val maxLimitAmount = coupon.maxLimitAmount
                    // A maxLimitAmount of "0" means no cap, so the maximum-deduction clause is
                    // left out.
                    userIf = if (maxLimitAmount != "0") "任意充值可用，最高可抵扣${maxLimitAmount}元"
                    else "任意充值可用"
                }

                2 -> {
                    try {
                        // Takes the second comma-separated part as the amount: "100,10" shows
                        // "￥10", while a single value leaves money empty.
                        val couponFaceValue = coupon.couponFaceValue.split(",")
                        if (couponFaceValue.size > 1) {
                            money = "￥" + couponFaceValue[1]
                        }
                    } catch (e: Exception) {

                    }
                    userIf = coupon.userConditionDetail
                }

                4 -> {
                    money = "￥${coupon.couponFaceValue}"
                    mViewBind.tvMoneyType1.visibility = View.VISIBLE
                    mViewBind.tvMoney1.visibility = View.VISIBLE
                    // The remaining balance is shown only if the coupon is already claimed (cached
                    // or status 1) or owned. Otherwise the face value is repeated. remainingText
                    // always holds the balance, for display after a claim.
                    remainingText = "￥${coupon.remainingAmount}"
                    mViewBind.tvMoney1.text =
                        if (CouponCache.couponMap["${coupon.couponId}"] == true || coupon.status == 1 || isMine) {
                            "￥${coupon.remainingAmount}".also { remainingText = it }
                        } else money
                    userIf = "任意充值可用"
                }
            }
            mViewBind.tvMoney.text = money
            mViewBind.tvUseIf.text = "使用条件：$userIf"
            // A null expiry description is shown as permanently valid.
            mViewBind.tvTime.text = "有效期：${coupon.expiredTimeDesc ?: "永久有效"}"
            val couponConditionDesc = coupon.couponConditionDesc

            // The condition label and its text are hidden together when there is no condition.
            if (couponConditionDesc.isNullOrEmpty()) {
                mViewBind.tvGetIf0.visibility = View.GONE
                mViewBind.tvGetIf.visibility = View.GONE
            } else mViewBind.tvGetIf.text = coupon.couponConditionDesc

            mViewBind.tvGame.text = game
            mViewBind.tvUse.text = "${coupon.ruleDesc}"
            // On the user's own coupon, the claim button, the link to their coupons and the
            // acquisition condition are all hidden.
            if (isMine) {
                mViewBind.tvGet.visibility = View.GONE
                mViewBind.tvOfMine.visibility = View.GONE

                mViewBind.tvGetIf0.visibility = View.GONE
                mViewBind.tvGetIf.visibility = View.GONE
            }
            // An expired type (3) wins over the claimed state; next come a cached claim or status
            // 1; only otherwise is the button enabled.
            mViewBind.tvGet.text = if (type == 3) {
                mViewBind.tvGet.isEnabled = false
                "已过期"
            } else if (CouponCache.couponMap["${coupon.couponId}"] == true || coupon.status == 1) {
                mViewBind.tvGet.isEnabled = false
                // Copies the server's claimed state into the process-wide cache, so later screens
                // in the same process also see it as claimed.
                CouponCache.couponMap["${coupon.couponId}"] = true
                "已领"
            } else {
                mViewBind.tvGet.isEnabled = true
                "领取"
            }

            // The request reads the current account's device id, token and uid at tap time. Its
            // outcome reaches onOutput, not this listener.
            mViewBind.tvGet.setOnClickListener {
                try {
                    val body = CouponBody().apply {
                        couponId = "${coupon.couponId}"
                        this.gameId = "${coupon.id}"
                        deviceid = AccountApiImpl.getInstance().newDeviceId
                        token = AccountApiImpl.getInstance().userToken
                        uid = AccountApiImpl.getInstance().userId
                    }
                    requester.input(CouponIntent.CouponReceive(body))

                    // Reported on every tap, whatever the claim result, using the intent's game id
                    // (0 when absent).
                    GrowUtils.reportEvent(
                        "detailspage_coupon_receive_click_count",
                        "game_name" to game,
                        "game_id" to gameId
                    )
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }

            }
            mViewBind.tvOfMine.setOnClickListener {
                try {
                    CouponOfMineActivity.jump(context)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onOutput() {
        try {
            // The observer is bound to this fragment's lifecycle, so results stop arriving once it
            // is gone.
            requester.output(this) { intent ->
                try {
                    when (intent) {
                        is CouponIntent.CouponReceive -> {
                            val data = intent.data
                            // Success is handled in this separate if; the when below then sends it
                            // to its empty else branch.
                            if (data is ApiResponse.Success) {
                                mViewBind.tvGet.isEnabled = false
                                mViewBind.tvGet.text = "已领"
                                try {
                                    mViewBind.tvMoney1.text = remainingText
                                    // The key uses the same couponId string format that onInitData
                                    // reads, so reopening this coupon shows it as claimed.
                                    CouponCache.couponMap[intent.body.couponId] = true
                                } catch (e: Exception) {

                                }
                                // Shows the server's success message.
                                ToastUtils.showToastShortGravity(context, data.message)
                            }
                            when (data) {
                                is ApiResponse.BizError -> {
                                    ToastUtils.showToastShortGravity(context, data.errorMessage)
                                }

                                is ApiResponse.UnknownError -> {
                                    val throwable = data.throwable
                                    // I/O failures without a network connection get a dedicated message
                                    val message = if (throwable is IOException &&
                                        !NetWorkUtil.isNetworkAvailable(LibApplicationUtils.sApplication!!.applicationContext)
                                    ) {
                                        "网络连接异常"
                                    } else {
                                        // Falls back from the throwable's message to its cause's
                                        // message, then to a generic unknown-error text.
                                        throwable.message ?: throwable.cause?.message ?: "未知错误"
                                    }
                                    ToastUtils.showToastShortGravity(context, message)
                                }

                                else -> {}
                            }
                        }
                        else -> {}
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {
        /**
         * Intent extra key under which the caller passes the serialized GameInfoBean.Coupon.
         */
        const val COUPON = "coupon_bean"
    }
}
