/*
 * Shows the signed-in user's coupons in a paged, load-more-only list and opens a coupon's detail
 * page when it is tapped. onInitView reads the fragment arguments and registers two row kinds on
 * the outer RecyclerView: coupon rows, and title rows that hold their own inner list of coupon
 * rows. onInput sends the first page request through the CouponRequester view model, and each
 * load-more gesture sends the next page. onOutput receives MyCoupon results and replaces or
 * appends the adapter models. mType, mSort and mCurrent are shared by the request body, the row
 * binding and the detail-page extras, and initCouponBind is the one place that fills any coupon
 * row.
 */
package com.ld.phonestore.fragment.coupon

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.game.base.BaseFragment
import com.ld.game.entry.CouponBody2
import com.ld.game.utils.UIUtil
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.databinding.ItemCouponBinding
import com.ld.phonestore.databinding.ItemCouponTitleBinding
import com.ld.phonestore.databinding.RecyclerLayout3Binding
import com.ld.phonestore.domain.intent.CouponIntent
import com.ld.phonestore.domain.request.CouponRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.method.MethodExceptionHandler.handleException
import com.ld.phonestore.ui.model.CouponModel
import com.ld.phonestore.ui.model.CouponTitleModel
import com.ld.phonestore.utils.FontUtils
import com.ld.sdk.account.AccountApiImpl
import java.lang.reflect.Modifier
import java.time.LocalDate

/**
 * The fragment is parameterised by the empty CouponState holder and the shared
 * RecyclerLayout3Binding, which holds a refresh layout, a state layout, a loading view and the rv
 * list.
 */
class CouponFragment : BaseFragment<CouponFragment.CouponState, RecyclerLayout3Binding>() {
    /**
     * Comes from the "sort" argument. It is sent with every request, and the exact value
     * "gameName" enables the applicable-game line in coupon rows.
     */
    private var mSort: String? = ""

    /**
     * Comes from the "type" argument and defaults to 0. It goes into every request and every
     * detail-page launch. The value 3 greys out coupon rows and suppresses the due-soon badge.
     */
    @JvmField
    var mType = 0

    /**
     * Page number for the next request. It starts at 1 and is only ever incremented, so each call
     * to getData asks for the page after the previous one.
     */
    private var mCurrent = 1
    /**
     * Scoped to this fragment through viewModels, so the same requester instance serves both input
     * and output.
     */
    private val requester: CouponRequester by viewModels<CouponRequester>()

    // Tomorrow's date; coupons whose expiry text contains it are marked as due soon
    private val time: String by lazy {
            try {
                val today = LocalDate.now()
                val tomorrow = today.plusDays(1)
                tomorrow.toString()
            } catch (e: Throwable) {
                ""
            }
        }
    /**
     * The config only carries the integer passed here; no variables are bound to it.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    /**
     * Arguments must be read before the adapter is set up, because the bind callbacks and later
     * requests read mType and mSort.
     */
    override fun onInitView() {
        try {
            arguments?.run {
                mType = getInt("type", 0)
                mSort = getString("sort")
            }
            mViewBind.rv.setPadding(UIUtil.dip2px(context,16), 0, UIUtil.dip2px(context,16), 0)
            // BRV setup maps each model class to a layout. Interfaces are registered through
            // addInterfaceType and concrete classes are keyed directly in typePool. The Modifier
            // check picks the right path for CouponModel and CouponTitleModel.
            mViewBind.rv.linear().setup {
                try {
                    if (Modifier.isInterface(CouponModel::class.java.modifiers)) {
                        this.addInterfaceType(CouponModel::class.java) { R.layout.item_coupon }
                    } else {
                        this.typePool[CouponModel::class.java] = { R.layout.item_coupon }
                    }

                    if (Modifier.isInterface(CouponTitleModel::class.java.modifiers)) {
                        this.addInterfaceType(
                            CouponTitleModel::class.java
                        ) { R.layout.item_coupon_title }
                    } else {
                        this.typePool[CouponTitleModel::class.java] = { R.layout.item_coupon_title }
                    }
                    onBind {
                        try {
                            // Dispatches on the inflated binding type, so each layout from the
                            // type pool gets its own binding branch.
                            when (val viewBinding = getBinding<ViewBinding>()) {
                                is ItemCouponBinding -> {
                                    val couponModel = this.getModel<CouponModel>()
                                    // Applies the greyed style before the shared binding. mType is
                                    // fixed for the fragment's life, so either every row gets this
                                    // style or none does, and recycled rows never mix the two.
                                    if (mType == 3) {
                                        viewBinding.tvMoney.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.B3B3B3
                                            )
                                        )
                                        viewBinding.tvTitle.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.B3B3B3
                                            )
                                        )
                                        viewBinding.tvSec.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.B3B3B3
                                            )
                                        )
                                        viewBinding.tv3rd.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.B3B3B3
                                            )
                                        )
                                        viewBinding.tvReceive.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.B3B3B3
                                            )
                                        )
                                        viewBinding.tvReceive.setBackgroundResource(R.drawable.coupon_button_bg2)
                                        viewBinding.imageMoney.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.drawable.svg_money1
                                            )
                                        )
                                        viewBinding.imageBg.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.drawable.coupon_item_bg2
                                            )
                                        )
                                        viewBinding.line.setBackgroundResource(R.drawable.line_vertical3)
                                        viewBinding.tvExplain.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.B3B3B3
                                            )
                                        )
                                        viewBinding.tvDis.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.B3B3B3
                                            )
                                        )
                                    }
                                    // Runs for both styles. The colour changes above do not touch
                                    // visibility or text, so initCouponBind can still reset and
                                    // fill those fields.
                                    initCouponBind(
                                        couponModel, viewBinding
                                    )
                                }

                                is ItemCouponTitleBinding -> {
                                    val examined = this.getModel<CouponTitleModel>()
                                    // Title rows show the activity name and, in parentheses, the
                                    // size of subList. For example, three sub-coupons render as
                                    // "(3)".
                                    viewBinding.tvTitle.text = examined.activityName
                                    viewBinding.tvNum.text = "(" + examined.subList?.size + ")"
                                    viewBinding.tvTime.visibility = View.GONE
                                    // A title with no sub-coupons hides its whole row but still
                                    // stays in the adapter.
                                    if (examined.subList.isNullOrEmpty()) {
                                        viewBinding.root.visibility =
                                            View.GONE
                                    } else {
                                        viewBinding.root.visibility =
                                            View.VISIBLE
                                    }
                                    itemView.setPadding(0, UIUtil.dip2px(context,4), 0, 0)
                                    // Each title row builds its own inner list fed by showList,
                                    // not subList. The header count and the number of rows
                                    // actually shown can therefore differ, which is the state that
                                    // llMore toggles.
                                    viewBinding.rvInner.linear().setup {
                                        try {
                                            if (Modifier.isInterface(CouponModel::class.java.modifiers)) {
                                                this.addInterfaceType(
                                                    CouponModel::class.java
                                                ) { R.layout.item_coupon }
                                            } else {
                                                this.typePool[CouponModel::class.java] =
                                                    { R.layout.item_coupon }
                                            }
                                            // Inner rows always use ItemCouponBinding and skip the
                                            // mType 3 greying, so only outer coupon rows change
                                            // colour.
                                            onBind {
                                                try {
                                                    val couponModel = this.getModel<CouponModel>()
                                                    initCouponBind(
                                                        couponModel, getBinding<ItemCouponBinding>()
                                                    )
                                                } catch (e: Throwable) {
                                                    handleException(
                                                        e
                                                    )
                                                }

                                            }
                                        } catch (e: Throwable) {
                                            handleException(e)
                                        }
                                    }.models = examined.showList
                                    viewBinding.llMore.visibility = if (examined.showMore) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                                    // The click handler calls expandOrCollapse, and any error is
                                    // routed to handleException like every other callback here.
                                    viewBinding.llMore.setOnClickListener {
                                        try {
                                            expandOrCollapse()
                                        } catch (e: Throwable) {
                                            handleException(
                                                e
                                            )
                                        }
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            handleException(e)
                        }
                    }
                } catch (e: Throwable) {
                    handleException(e)
                }
            }
            // Shown by showEmpty in onOutput once a response leaves the adapter with no models.
            mViewBind.stateLayout.emptyLayout = R.layout.empty_layout7
            mViewBind.refreshLayout.setFooterMaxDragRate(1f)
            // Pull-to-refresh is turned off, so the only way to fetch more data after the first
            // page is the load-more footer, which requests the next page in append mode.
            mViewBind.refreshLayout.setEnableRefresh(false)
            mViewBind.refreshLayout.setOnLoadMoreListener {
                try {
                    getData(true)
                } catch (e: Throwable) {
                    handleException(e)
                }
            }

        } catch (e: Throwable) {
            handleException(e)
        }
    }

    override fun onInitData() {

    }

    /**
     * Fires the first page request in replace mode. mCurrent is still 1 here unless getData has
     * already run.
     */
    override fun onInput() {
        try {
            getData()
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * Builds a CouponBody2 from the login session (user id and token), the device id, and the
     * current mType, mSort and mCurrent. It then passes it to the requester as a MyCoupon intent
     * that carries isLoadMore, so onOutput can tell replace from append.
     */
    private fun getData(isLoadMore: Boolean = false) {
        try {
            requester.input(
                CouponIntent.MyCoupon(
                    CouponBody2().apply {
                        gameId = 6666
                        uid = LoginManager.getInstance().userId
                        type = mType
                        deviceid = AccountApiImpl.getInstance().newDeviceId
                        token = LoginManager.getInstance().token
                        sort = mSort
                        current = mCurrent
                    },
                    isLoadMore = isLoadMore
                )
            )
            // The counter is incremented right after the request is sent, before any response
            // arrives. A failed or empty page still moves the next request on by one page.
            mCurrent++
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * Observes requester results with this fragment as the lifecycle owner. Only MyCoupon results
     * are handled; every other intent is ignored.
     */
    override fun onOutput() {
        try {
            requester.output(this) {
                when (it) {
                    is CouponIntent.MyCoupon -> {
                        // The loading view is hidden for any MyCoupon result, whether it carries
                        // data or not.
                        mViewBind.loading.visibility = View.INVISIBLE
                        it.data?.let { data ->
                            if (!data.records.isNullOrEmpty()) {
                                // The isLoadMore flag set in getData decides here whether records
                                // are appended or replace the whole list.
                                if (it.isLoadMore) {
                                    mViewBind.rv.bindingAdapter.addModels(
                                        data.records!!.map { CouponModel(it) }
                                    )
                                } else {
                                    mViewBind.rv.bindingAdapter.setModels(
                                        data.records!!.map { CouponModel(it) }
                                    )
                                }
                                // Ends the load-more animation with no delay. The third argument
                                // is true whenever the page does not hold exactly 10 records; for
                                // example, 7 records give true and 10 give false.
                                mViewBind.refreshLayout.finishLoadMore(
                                    0, true,
                                    data.records!!.size < 10 ||
                                            data.records!!.size > 10
                                )
                                mViewBind.stateLayout.showContent()
                                // Returning here skips the no-more-data handling below, which runs
                                // only when data is null or records is empty.
                                return@output
                            }
                        }
                        // The empty view appears only if the adapter holds nothing, so an empty
                        // load-more page keeps the rows already shown.
                        if (mViewBind.rv.bindingAdapter.models.isNullOrEmpty()) {
                            mViewBind.stateLayout.showEmpty()
                        }
                        mViewBind.refreshLayout.finishLoadMoreWithNoMoreData()
                    }

                    else -> {}
                }

            }
        } catch (e: Throwable) {
            handleException(e)
        }
    }
    /**
     * Fills one coupon row and wires its clicks. Rows are recycled, so every view whose state
     * depends on the coupon is first reset and then set per coupon type. If the model's coupon is
     * null, the method returns before any view is touched.
     */
    fun initCouponBind(couponModel: CouponModel?, couponBinding: ItemCouponBinding) {
        try {
            val examined = couponModel!!.coupon ?:return
            var content = ""
            // These four resets give each coupon a clean default: explanation hidden, money icon
            // shown, discount label hidden, second line shown. Without them, a recycled row would
            // keep the previous coupon's layout.
            couponBinding.tvExplain.visibility = View.GONE
            couponBinding.imageMoney.visibility = View.VISIBLE
            couponBinding.tvDis.visibility = View.GONE
            couponBinding.tvSec.visibility = View.VISIBLE

            // When couponFaceValue is null or empty, none of the branches run and content stays
            // empty, so the money text is cleared.
            if (!examined.couponFaceValue.isNullOrEmpty()) {
                when (examined.couponType) {
                    // Type 4 shows remainingAmount as the big number, puts couponFaceValue into
                    // the second line between fixed label text, and reveals the explanation.
                    4 -> {
                        content = examined.remainingAmount
                        couponBinding.tvSec.text =
                            "总额" + examined.couponFaceValue + "元"
                        couponBinding.tvExplain.visibility = View.VISIBLE
                    }

                    // Type 1 shows the face value itself and swaps the money icon for the discount
                    // label. The second line is hidden when maxLimitAmount is exactly "0" and
                    // otherwise shows that amount.
                    1 -> {
                        content = examined.couponFaceValue.toString()
                        couponBinding.imageMoney.visibility = View.GONE
                        couponBinding.tvDis.visibility = View.VISIBLE
                        if (examined.maxLimitAmount == "0") {
                            couponBinding.tvSec.visibility =
                                View.GONE
                        } else {
                            couponBinding.tvSec.text =
                                "最高抵扣" + examined.maxLimitAmount + "元"
                        }
                    }

                    else -> {
                        couponBinding.tvSec.visibility =
                            View.GONE
                        try {
                            // Other types read a comma-separated face value and show its second
                            // part. For example, "100,20" shows "20", while a value without a
                            // comma leaves content empty.
                            val strings: List<String> =
                                examined.couponFaceValue
                                    .split(",".toRegex())
                            if (strings.size > 1) {
                                content = strings[1]
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
            }
            couponBinding.tvMoney.typeface = FontUtils.Instance.typeface2
            couponBinding.tvMoney.text = content
            // Short values get the larger size. For example, "50" has length 2 and is drawn at
            // 30sp, while "100" has length 3 and is drawn at 24sp. The discount label is sized the
            // same way.
            if (couponBinding.tvMoney.text.length < 3) {
                couponBinding.tvMoney.textSize = 30f
                couponBinding.tvDis.textSize = 30f
            } else {
                couponBinding.tvMoney.textSize = 24f
                couponBinding.tvDis.textSize = 24f
            }
            couponBinding.tvTitle.text =
                examined.useCondition
            // The expiry line is a fixed prefix followed by expiredTimeDesc. The same text is
            // searched below for tomorrow's date.
            couponBinding.tv3rd.text="有效期：" + examined.expiredTimeDesc

            //多平台
            var gameGames = false
            try {
                // A gameId with more than one comma-separated part, such as "1,2", marks the
                // coupon as spanning several games. A null gameId throws here and is caught, which
                // leaves gameGames false.
                val strings: List<String> =
                    examined.gameId
                        .split(",".toRegex())
                if (strings.size > 1) {
                    gameGames = true
                }
            } catch (e: Exception) {
                gameGames = false
            }
            // The due badge appears when the expiry text contains tomorrow's date in LocalDate's
            // yyyy-MM-dd form, and never when mType is 3.
            if (examined.expiredTimeDesc != null && examined.expiredTimeDesc.contains(
                    time
                ) && mType != 3
            ) {
                couponBinding.imageDue.visibility = View.VISIBLE
            } else {
                couponBinding.imageDue.visibility = View.GONE
            }
            // The applicable-game line is shown only when sorting by "gameName", the coupon has a
            // game name, it covers a single game, and its gameId is non-null and not "0". Every
            // other case hides the line, which also clears any state left by recycling.
            if ("gameName" == mSort) {
                if (!examined.gameName.isNullOrEmpty() && !gameGames)
                    if (examined.gameId != null && "0" != examined.gameId) {
                        couponBinding.tv4.text =
                            "适用游戏：" + examined.gameName
                        couponBinding.tv4.visibility =
                            View.VISIBLE
                    } else {
                        couponBinding.tv4.visibility =
                            View.GONE
                    }
                else {
                    couponBinding.tv4.visibility = View.GONE
                }
            } else {
                couponBinding.tv4.visibility = View.GONE
            }
            couponBinding.tvReceive.text = "详情"
            // The button and the whole row lead to the same place. Logged-in users open the coupon
            // detail page with the host activity's game_icon and game_id extras (game_id defaults
            // to 0), mType and the coupon object. Otherwise the phone login page opens.
            couponBinding.tvReceive.setOnClickListener {
                try {
                    if (AccountApiImpl.getInstance().isLogin) {
                        FragmentContainerActivity.jumpPage(
                            context,
                            PageConfig.COUPON_DETAILS,
                            "game_icon" to activity?.intent?.getSerializableExtra(
                                "game_icon"
                            ),
                            "game_id" to activity?.intent?.getIntExtra(
                                "game_id",
                                0
                            ),
                            "type" to mType,
                            "coupon_bean" to examined
                        )
                    } else {
                        LoginManager.getInstance().jumpPhoneLoginPage(context)
                    }
                } catch (e: Throwable) {
                    handleException(e)
                }
            }
            // Repeats the button's behaviour so that a tap anywhere on the row works the same way.
            // The coupon is captured per bind, so a recycled row opens the coupon it currently
            // shows.
            couponBinding.root.setOnClickListener {
                try {
                    if (AccountApiImpl.getInstance().isLogin) {
                        FragmentContainerActivity.jumpPage(
                            context,
                            PageConfig.COUPON_DETAILS,
                            "game_icon" to activity?.intent?.getSerializableExtra(
                                "game_icon"
                            ),
                            "game_id" to activity?.intent?.getIntExtra(
                                "game_id",
                                0
                            ),
                            "type" to mType,
                            "coupon_bean" to examined
                        )
                    } else {
                        LoginManager.getInstance().jumpPhoneLoginPage(context)
                    }
                } catch (e: Throwable) {
                    handleException(e)
                }
            }

        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * Has no members of its own; it exists to satisfy BaseFragment's state type parameter.
     */
    class CouponState : StateHolder()
}
