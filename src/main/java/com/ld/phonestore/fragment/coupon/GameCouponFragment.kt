/*
 * Shows a game's coupons as a screen of grouped sections, built from the coupon list the fragment
 * already holds, with no loading step here. onInitView installs a two-type adapter on rv, and
 * onInitData then fills it with one CouponTitleModel per coupon group. Each title row hosts its
 * own nested list of CouponModel rows, and initCouponBind fills in every coupon card. onResume
 * redraws the list for a signed-in user. Tapping a card opens the coupon details page, or the
 * phone login page when no one is signed in.
 */
package com.ld.phonestore.fragment.coupon

import android.view.View
import androidx.viewbinding.ViewBinding
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.game.entry.GameInfoBean
import com.ld.game.utils.UIUtil
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.constant.CouponCache
import com.ld.phonestore.databinding.ItemCouponBinding
import com.ld.phonestore.databinding.ItemCouponTitleBinding
import com.ld.phonestore.databinding.RecyclerLayout2Binding
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.ui.model.CouponModel
import com.ld.phonestore.ui.model.CouponTitleModel
import com.ld.phonestore.utils.FontUtils
import com.ld.sdk.account.AccountApiImpl

/**
 * CouponMoreState is only the state type that the base class needs, and RecyclerLayout2Binding
 * holds the title bar, loading view and rv.
 */
class GameCouponFragment : BaseFragment<GameCouponFragment.CouponMoreState, RecyclerLayout2Binding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    override fun onInitData() {
        try {
            // With no coupons there is nothing to show, so the host activity closes rather than
            // showing an empty list.
            if (commonList.isNullOrEmpty()) {
                requireActivity().finish()
                return
            }
            // One title section per coupon group, in first-seen order
            val map = (commonList as MutableList<GameInfoBean.Coupon>).groupBy { it.group }
            // The flag passed to each title model is true only when all the coupons fall into a
            // single group.
            val list = arrayListOf<CouponTitleModel>()
            for (value in map.values) {
                list.add(
                    CouponTitleModel(value, map.size == 1)
                )
            }
            // Setting models replaces the adapter's whole data set, which needs the setup on rv in
            // onInitView to have run first, since bindingAdapter reads the adapter installed
            // there.
            mViewBind.rv.bindingAdapter.models = list
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitView() {
        try {
            mViewBind.tvTitle.text = "优惠券"
            // The data is already in memory, so the loading view is hidden straight away instead
            // of waiting on a request.
            mViewBind.loading.visibility = View.INVISIBLE
            mViewBind.imageBack.setOnClickListener {
                try {
                    requireActivity().finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Every step is wrapped in its own try/catch that reports to MethodExceptionHandler,
            // so one bad row cannot take down the screen.
            mViewBind.rv.linear().setup {
                try {
                    addType<CouponTitleModel>(R.layout.item_coupon_title)
                    // CouponModel is also registered on the outer list, so plain coupon rows can
                    // sit beside title rows, and the ItemCouponBinding branch below handles them.
                    addType<CouponModel>(R.layout.item_coupon)

                    onBind {
                        try {
                            val itemViewBinding = getBinding<ViewBinding>()
                            if (itemViewBinding is ItemCouponTitleBinding) {
                                val model = getModel<CouponTitleModel>()
                                itemViewBinding.tvTitle.text = model.activityName
                                // When subList is null this text reads "(null)", but the check
                                // below then hides the whole row.
                                itemViewBinding.tvNum.text = "(" + model.subList?.size + ")"
                                if (model.subList.isNullOrEmpty()) {
                                    itemViewBinding.root.visibility = View.GONE
                                } else
                                    itemViewBinding.root.visibility = View.VISIBLE
                                // Dashes become slashes, so a start of "a-b-c" shows as "a/b/c".
                                // If either date is missing, the row falls back to the fixed
                                // long-term text.
                                if (!model.startDateStr.isNullOrEmpty() && !model.endDateStr.isNullOrEmpty()) {
                                    val startStr = model.startDateStr!!.replace("-", "/")
                                    val endStr = model.endDateStr!!.replace("-", "/")
                                    itemViewBinding.tvTime.text = "活动时间：$startStr-$endStr"
                                } else {
                                    itemViewBinding.tvTime.text = "长期有效"
                                }
                                // The top padding uses the model's own itemPosition, not the
                                // adapter position. The first section gets 16dp and each later one
                                // gets 20dp.
                                if (model.itemPosition != 0) {
                                    itemView.setPadding(
                                        0, UIUtil.dip2px(context, 20), 0, 0
                                    )
                                } else {
                                    itemView.setPadding(
                                        0, UIUtil.dip2px(context, 16), 0, 0
                                    )
                                }
                                // Each bind of a title row sets up a fresh adapter on its inner
                                // list and feeds it showList, not subList. The count in tvNum can
                                // therefore be larger than the number of rows shown.
                                itemViewBinding.rvInner.linear().setup {
                                    try {
                                        addType<CouponModel>(R.layout.item_coupon)
                                        onBind {
                                            try {
                                                val model = getModel<CouponModel>()
                                                val itemValueBinding = getBinding<ItemCouponBinding>()
                                                initCouponBind(model, itemValueBinding)
                                            } catch (e: Throwable) {
                                                MethodExceptionHandler.handleException(e)
                                            }
                                        }
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }.models = model.showList

                                // The "more" strip appears only when the model sets showMore.
                                itemViewBinding.llMore.visibility = if (model.showMore) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }

                                itemViewBinding.llMore.setOnClickListener {
                                    try {
                                        // This toggles the expansion of this title row's holder
                                        // through the outer adapter.
                                        expandOrCollapse()
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }
                            } else if (itemViewBinding is ItemCouponBinding) {
                                val model = getModel<CouponModel>()
                                initCouponBind(model, itemViewBinding)
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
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

    override fun onResume() {
        try {
            super.onResume()
            // A signed-in user makes every row rebind. initCouponBind then reads status and
            // CouponCache again, so the received state of any coupon can change on return.
            if (AccountApiImpl.getInstance().isLogin) {
                mViewBind.rv.bindingAdapter.notifyDataSetChanged()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Fills one coupon card from model.coupon and does nothing when coupon is null. The views are
     * recycled, so every visibility, size and text is set again on each bind.
     */
    private fun initCouponBind(
        model: CouponModel, itemValueBinding: ItemCouponBinding
    ) {
        try {
            val gameInfoCoupon = model.coupon
            if (gameInfoCoupon != null) {
                var startPrice = ""
                itemValueBinding.imageMoney.visibility = View.VISIBLE
                itemValueBinding.tvDis.visibility = View.GONE
                itemValueBinding.tvExplain.visibility = View.GONE

                // An empty or null face value leaves startPrice as "", so the amount text shows
                // blank.
                if (!gameInfoCoupon.couponFaceValue.isNullOrEmpty()) {
                    when (gameInfoCoupon.couponType) {
                        // Only couponType 1 swaps imageMoney for tvDis. Types 1 and 4 both show
                        // the face value unchanged.
                        1 -> {
                            startPrice = gameInfoCoupon.couponFaceValue.toString()
                            itemValueBinding.imageMoney.visibility = View.GONE
                            itemValueBinding.tvDis.visibility = View.VISIBLE
                        }
                        4 -> startPrice = gameInfoCoupon.couponFaceValue.toString()
                        // Other types carry a comma-separated value; the amount is the second part
                        else -> try {
                            // For example, "x,25" gives "25". A value with no comma leaves
                            // startPrice as "", and any error in the split is swallowed with the
                            // same result.
                            val values = ",".toRegex().split(gameInfoCoupon.couponFaceValue.toString(), 0)
                                .toTypedArray()
                            if (values.size > 1) {
                                startPrice = values[1]
                            }
                        } catch (e: Exception) {
                        }
                    }

                }

                itemValueBinding.tvMoney.typeface = FontUtils.Instance.typeface2
                itemValueBinding.tvMoney.text = startPrice

                // Short amounts get the larger size: "25" has 2 characters and gets 30f, while
                // "100" gets 24f. tvDis follows tvMoney either way.
                if (itemValueBinding.tvMoney.text.length < 3) {
                    itemValueBinding.tvMoney.textSize = 30f
                    itemValueBinding.tvDis.textSize = 30f
                } else {
                    itemValueBinding.tvMoney.textSize = 24f
                    itemValueBinding.tvDis.textSize = 24f
                }
                itemValueBinding.tvTitle.text = gameInfoCoupon.useCondition
                itemValueBinding.tvSec.visibility = View.GONE
                itemValueBinding.tv3rd.text = gameInfoCoupon.getConditionOverview
                // A coupon counts as received if the server status is 1 or if CouponCache holds
                // true for its id as a string. Either one switches the button to the received
                // style.
                if (gameInfoCoupon.status == 1 || CouponCache.couponMap[gameInfoCoupon.couponId.toString()] == true) {
                    itemValueBinding.tvReceive.setBackgroundResource(R.drawable.coupon_button_bg3)
                    itemValueBinding.tvReceive.text = "已领"
                } else {
                    itemValueBinding.tvReceive.setBackgroundResource(R.drawable.coupon_button_bg)
                    itemValueBinding.tvReceive.text = "领取"
                }

                itemValueBinding.tvReceive.setOnClickListener {
                    try {
                        // The login state is read at click time, not at bind time, so a user who
                        // signs in after the list was drawn goes straight to the details page.
                        if (AccountApiImpl.getInstance().isLogin) {
                            // game_id comes from the host activity's intent and defaults to 0.
                            // Both game_id and game_name are null if the fragment has no activity
                            // when clicked.
                            FragmentContainerActivity.jumpPage(
                                context, PageConfig.COUPON_DETAILS,
                                "game_id" to activity?.intent?.getIntExtra("game_id", 0),
                                "coupon_bean" to gameInfoCoupon,
                                "isMine" to false,
                                "game_name" to activity?.intent?.getSerializableExtra("game_name")
                            )
                        } else {
                            LoginManager.getInstance().jumpPhoneLoginPage(context)
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                // Tapping anywhere on the card does the same as the receive button, with the same
                // login check and the same extras.
                itemValueBinding.root.setOnClickListener {
                    try {
                        if (AccountApiImpl.getInstance().isLogin) {
                            FragmentContainerActivity.jumpPage(
                                context, PageConfig.COUPON_DETAILS,
                                "game_id" to activity?.intent?.getIntExtra("game_id", 0),
                                "coupon_bean" to gameInfoCoupon,
                                "isMine" to false,
                                "game_name" to activity?.intent?.getSerializableExtra("game_name")
                            )
                        } else {
                            LoginManager.getInstance().jumpPhoneLoginPage(context)
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * This class adds nothing to StateHolder and only fills the base class's state type parameter.
     */
    class CouponMoreState : StateHolder()

}
