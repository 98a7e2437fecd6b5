/*
 * Shows the signed-in user's coin balance, offers preset and custom top-up amounts, and starts a
 * payment through PayApiImpl. onInitData fills the grid with the default preset list. onInput
 * requests the balance and wires the click proxy. onOutput receives the GetLdBitNum result, which
 * updates the balance text and the first-charge value that decides the first grid entry. The grid
 * selection and the custom amount field clear each other, so onRecharge reads only one of them,
 * and a successful payment requests the balance again and sends a report.
 */
package com.ld.phonestore.login.fragment

import android.content.Context
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.viewModels
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.DeviceUtils
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.databinding.FragmentLdbitLayoutBinding
import com.ld.phonestore.domain.intent.AccountApiImplIntent
import com.ld.phonestore.domain.request.AccountApiImplRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.adapter.LDBitAdapter
import com.ld.phonestore.login.dialog.LbPopupWindow
import com.ld.phonestore.login.dialog.VerIfyIdHintDialog
import com.ld.phonestore.login.utils.AccountUtils
import com.ld.phonestore.login.utils.LoginToastUtils
import com.ld.phonestore.manager.LdReportManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.Utils
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.account.api.result.ApiResponse
import com.ld.sdk.charge.PayApiImpl
import com.ld.sdk.charge.entry.ChargeInfo
import com.lxj.xpopup.XPopup
import java.text.DecimalFormat

/**
 * Nearly every callback wraps its body in try/catch and hands any Throwable to
 * MethodExceptionHandler, so a failure ends only that step instead of crashing the screen.
 */
class LdbitFragment : BaseFragment<LdbitFragment.LdbitState, FragmentLdbitLayoutBinding>() {
    private var mLDBitAdapter: LDBitAdapter? = null //充值雷币适配器
    class LdbitState : StateHolder()
    private var verIfyIdHintDialog: VerIfyIdHintDialog? = null //实名认证对话框
    /**
     * Holds the data field of the balance response; null, empty or "0" makes updateLdBitInfo put
     * "1000,10" first, and any other value puts "1400,9.9" first.
     */
    private var isFirstChargeLdBit: String? = null

    private val click: ClickProxy by lazy {
        ClickProxy()
    }

    /**
     * 网络请求
     */
    private val requester: AccountApiImplRequester by viewModels()

    companion object {
        @JvmStatic
        fun jump(context: Context?) {
            try {
                // Only a logged-in account opens the page through FragmentContainerActivity;
                // otherwise the phone login page opens instead.
                if (AccountApiImpl.getInstance().isLogin) {
                    FragmentContainerActivity.jumpPage(
                        context,
                        13
                    )
                } else {
                    LoginManager.getInstance().jumpPhoneLoginPage(context)
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4).addBindingParam(1, click)
    }

    override fun onInitData() {
        try {
            mViewBind.ldbitCustomizeMoney.clearFocus()
            mViewBind.ldbitCustomizeMoney.onFocusChangeListener = focusChangeListener
            // isFirstChargeLdBit is still null here, so the first list starts with "1000,10" until
            // a balance response arrives and rebuilds it.
            mLDBitAdapter = LDBitAdapter(context, updateLdBitInfo())
            mViewBind.customizeMoneyGrid.adapter = mLDBitAdapter
            mViewBind.customizeMoneyGrid.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    try {
                        // Picking a preset empties and unfocuses the custom field, so onRecharge
                        // falls through to the grid selection.
                        mLDBitAdapter!!.setSelect(position)
                        mViewBind.ldbitCustomizeMoney.setText("")
                        mViewBind.ldbitCustomizeMoney.clearFocus()
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            // 状态栏设置
            com.jaeger.library.StatusBarUtil.setTranslucentForImageView(activity, 0, null)
            com.jaeger.library.StatusBarUtil.setLightMode(activity)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            //取用户可用雷币数量
            getLdbitNumber()
            click.setOnClickListener(View.OnClickListener { v ->
                try {
                    when (v.id) {
                        R.id.charge_btn -> onRecharge()
                        // Back closes the whole host activity, not just this fragment.
                        R.id.iv_back -> requireActivity().finish()
                        R.id.ldbit_order_details -> {
                            // 跳转到订单详情
                            OrderBaseFragment.jump(
                                context,
                                "details" to true
                            )
                        }
                        R.id.my_ld -> initPopupWindow(v)
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onOutput() {
        try {
            requester.output(this) {
                try {
                    // Other intent types from the requester are ignored, and a null response
                    // leaves the balance text and the list unchanged.
                    if (it is AccountApiImplIntent.GetLdBitNum) {
                        val apiResponse: ApiResponse<*>? = it.data
                        if (apiResponse != null) {
                            updateLdbit(apiResponse.message, apiResponse.data as String?)
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private val focusChangeListener =
        View.OnFocusChangeListener { v, hasFocus ->  //焦点变化监听器
            try {
                if (mLDBitAdapter != null) {
                    // Focusing the custom field drops the grid selection, the reverse of the item
                    // click handler; losing focus changes nothing.
                    if (hasFocus) mLDBitAdapter!!.clearSelect()
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    private fun getLdbitNumber() {
        requester.input(AccountApiImplIntent.GetLdBitNum())
    }

    private fun initPopupWindow(v: View) {
        try {
            val ppw = LbPopupWindow(requireContext()) //创建 PopupWindow
            // The popup is destroyed on dismiss, so each tap on my_ld builds a new LbPopupWindow
            // anchored to the tapped view.
            XPopup.Builder(requireContext()).isDestroyOnDismiss(true)
                .atView(v) //依附于所点击的控件的位置
                .hasShadowBg(true) //有阴影
                .borderRadius(10f)
                .maxWidth(dip2px(300f)).asCustom(ppw) //设置要展示的 PopupWindow
                .show() //显示
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 启动充值
     */
    private fun onRecharge() {
        try {
            var coin: String
            val customizeAmount = mViewBind.ldbitCustomizeMoney.text.toString()
            // An empty field or exactly "0" means no custom amount; a grid selection is then
            // required, and an empty selection shows a toast and stops before any payment.
            if (customizeAmount == "" || customizeAmount == "0") {
                if (mLDBitAdapter!!.getCurrentSelectLdbit() == "") {
                    LoginToastUtils.toastMessage(activity, "请选择充值雷币数量")
                    return
                } else {
                    coin = mLDBitAdapter!!.getCurrentSelectLdbit()
                    // A selected "1400" is sent as "990"; any other selection is sent unchanged.
                    coin = if (coin == "1400") "990" else coin
                }
            } else {
                // A typed whole number is multiplied by 100, so "5" becomes "500"; text that toInt
                // cannot parse throws, and the outer catch ends the recharge without opening
                // payment.
                coin =
                    (customizeAmount.toInt().toLong() * 100)
                        .toString()
            }

            // The current time in milliseconds serves as the order id and is reused as relate_id
            // in the success report.
            val orderId: String =
                System.currentTimeMillis().toString() + ""
            val chargeInfo = ChargeInfo()
            chargeInfo.channel =
                AccountApiImpl.getInstance().channelId
            chargeInfo.sunChannel =
                AccountApiImpl.getInstance().sunChannelId
            chargeInfo.gameId = "YOUR_GAME_ID"
            chargeInfo.appSecret = "YOUR_APP_SECRET"
            chargeInfo.orderId = orderId
            chargeInfo.amount = coin
            chargeInfo.productId = "12" /* 充值商品 ID */
            chargeInfo.productDesc = "充值雷币" /* 商品描述信息 */
            chargeInfo.productName = "充值" + coin + "雷币" /* 商品名称 */
            chargeInfo.roleId = "-1" //角色id
            chargeInfo.roleName = "雷电圈" /*角色名称*/
            chargeInfo.serverId = "23" /*游戏服务器 ID*/
            chargeInfo.serverName = "阿里云" /*游戏服务器名*/
            val session = AccountApiImpl.getInstance().curSession
            var uid = AccountApiImpl.getInstance().userId
            // The session id replaces the user id whenever a session with a non-null id exists.
            if (session != null && session.sessionId != null) {
                uid = session.sessionId
            }
            chargeInfo.uid = uid
            chargeInfo.token = AccountApiImpl.getInstance().userToken
            chargeInfo.deviceId =
                AccountApiImpl.getInstance().newDeviceId
            chargeInfo.username =
                AccountApiImpl.getInstance().curSession.userName
            // A read-only copy of coin, so the callback reports the same amount that was charged.
            val finalCoin = coin
            PayApiImpl.getInstance()
                .showPay(activity,
                    chargeInfo,
                    { i, msg, code, sign, signdata ->
                        try {
                            // -4 opens the verification dialog, 0 handles success, and every other
                            // result code is ignored.
                            when (i) {
                                -4 -> showVerlfyDialog()
                                0 -> {
                                    // The broadcast carries the amount as an Int: an amount past
                                    // Int range is not broadcast, and the steps below still run.
                                    chargeInfo.amount.toIntOrNull()?.let { amount ->
                                        AccountUtils.sendBroadcast(
                                            3,
                                            msg,
                                            amount,
                                            code
                                        )
                                    }
                                    //重新查询用户可用雷币数量
                                    getLdbitNumber()
                                    //广告上报
                                    val user =
                                        AccountApiImpl.getInstance().curSession

                                    // The report pairs the order id and charged amount with the
                                    // session id and creation time, read again at callback time.
                                    LdReportManager.report(
                                        "ad_recharge",
                                        "oaid" to DeviceUtils.getOAID(),
                                        "user_id" to user.sessionId,
                                        "order_time" to Utils.getTime(),
                                        "relate_id" to orderId,
                                        "amount" to finalCoin,
                                        "reg_time" to user.createTime
                                    )
                                }
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    private fun showVerlfyDialog() {
        try {
            // The dialog is built once and reused on later -4 results.
            if (verIfyIdHintDialog == null) {
                verIfyIdHintDialog =
                    VerIfyIdHintDialog(requireContext())
            }
            verIfyIdHintDialog!!.show() //显示实名认证对话框
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    //添加千位符
    private fun addCommaDots(str: String?): String {
        val decimalFormat = DecimalFormat() //格式化设置
        decimalFormat.applyPattern("#,###")
        // The pattern #,### groups thousands and shows no fraction digits, so "1234567" gives
        // "1,234,567"; non-numeric text throws NumberFormatException for the caller to catch.
        return decimalFormat.format(str?.toDouble() ?: "") //返回的一个String类型的数
    }

    //根据首冲充值商品ID，更新ldbit列表（把首充金额放最前面显示）
    private fun updateLdBitInfo(): List<String> {
        // Each entry is a comma-joined pair that LDBitAdapter consumes; only the first entry
        // depends on isFirstChargeLdBit, the other five are fixed.
        val list: MutableList<String> = ArrayList()
        if (isFirstChargeLdBit == null || isFirstChargeLdBit == "" || isFirstChargeLdBit == "0") {
            list.add("1000,10")
        } else {
            list.add("1400,9.9")
        }
        list.add("10000,100")
        list.add("50000,500")
        list.add("100000,1000")
        list.add("200000,2000")
        list.add("500000,5000")
        return list
    }

    /**
     * 刷新用户雷币
     */
    private fun updateLdbit(ldbit: String, firstCharge: String?) {
        try {
            try {
                // If formatting fails, the catch below shows the raw ldbit text and skips the
                // LoginManager update, the first-charge update and the list rebuild.
                val i = addCommaDots(ldbit)
                mViewBind.ldbitNumber.text = i
                LoginManager.getInstance().updateLdbitNumber(ldbit)
                isFirstChargeLdBit = firstCharge
                //根据firstCharge更新适配器列表
                mLDBitAdapter!!.update(updateLdBitInfo())
            } catch (e: Exception) {
                e.printStackTrace()
                mViewBind.ldbitNumber.text = ldbit
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun dip2px(dpValue: Float): Int {
        val scale = requireActivity().resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 300 dp at density 3.0 gives
        // 900.5, which becomes 900.
        return (dpValue * scale + 0.5f).toInt()
    }
}
