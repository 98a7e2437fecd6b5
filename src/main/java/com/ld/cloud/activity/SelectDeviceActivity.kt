/*
 * Lets the user pick one or more running cloud phones and hands the chosen ones back to the screen
 * that opened it. A caller launches it through the companion's startActivity, which passes a type
 * extra that only changes the title. Each onResume fetches the phone list through the view model,
 * keeps only running devices, and carries earlier selections over by deviceId. Selection state
 * lives in each YunPhone's isSelected flag inside the recycler's models. updateBottom turns that
 * state into the select-all icon, the count label and whether the confirm button is enabled.
 * Confirming returns the selected phones under "yunList" with RESULT_OK.
 */
package com.ld.cloud.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brinonex.ld.net.ext.request
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ld.cloud.R
import com.ld.cloud.databinding.CloudItemDeviceBinding
import com.ld.cloud.databinding.CloudSelectDeviceActivityBinding
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.sdk.base.util.DateUtils
import com.ld.cloud.sdk.base.util.ViewUtils
import com.ld.cloud.utils.CommonUtils
import com.ld.cloud.viewmodel.CloudMainPageViewModel
import com.ld.commonlib.base.LdBaseActivity
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.utils.UIUtil
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

/**
 * There is no separate selection set: counts and the returned list are always rebuilt by filtering
 * the recycler's current models on isSelected.
 */
class SelectDeviceActivity : LdBaseActivity<CloudSelectDeviceActivityBinding>() {
    private var type = 1
    /**
     * Decides whether the select-all click selects or clears every row; it is recomputed on each
     * click rather than toggled.
     */
    private var allSelect = false
    private val mViewModel: CloudMainPageViewModel by viewModels()

    companion object {
        private const val REBOOT = 1
        private const val RESET = 2

        // The caller receives the result in its own onActivityResult under the given request code;
        // a failure to launch goes to the shared exception handler instead of crashing.
        fun startActivity(context: Activity, type: Int, code: Int) {
            try {
                val intent = Intent(context, SelectDeviceActivity::class.java)
                intent.putExtra("type", type)
                context.startActivityForResult(intent, code)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    override fun onInitData() {
        try {
            super.onInitData()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onInitView(savedInstanceState: Bundle?) {
        try {
            ViewUtils.setTextViewMedia(mViewBind.tvCenter)
            // A missing extra defaults to REBOOT. Any other value, RESET included, gets the
            // factory-reset title.
            val type = intent?.getIntExtra("type", REBOOT)
            if (type == REBOOT) {
                mViewBind.tvCenter.text = "选择重启设备"
            } else {
                mViewBind.tvCenter.text = "选择恢复出厂设备"
            }
            mViewBind.sure.setOnClickListener {
                try {
                    // The selection is copied into an ArrayList because
                    // putParcelableArrayListExtra takes only that type, so YunPhone has to be
                    // Parcelable.
                    val selectList = ArrayList(getSelectList())
                    val intent = Intent()
                    intent.putParcelableArrayListExtra("yunList", selectList)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            mViewBind.ivBack.setOnClickListener {
                try {
                    finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            mViewBind.buyBtn.setOnClickListener {
                try {
                    // Buying requires a bound phone number. Otherwise the listener is asked to
                    // open binding, and if listener is null only the toast appears.
                    if (LdCloudManager.isBindPhone()) {
                        //购买设备
                        CloudPurchasePayActivity.startActivity(this@SelectDeviceActivity)
                    } else {
                        LdCloudManager.listener?.jumpBindPhone()
                        ToastUtils.showToastShortGravity("购买设备需先绑定手机号")
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Registers YunPhone rows with the cloud_item_device layout on a vertical list, which
            // is the list every helper below reads through models.
            mViewBind.rcyAdd.linear().setup {
                try {
                    addType<YunPhone>(R.layout.cloud_item_device)
                    onBind {
                        try {
                            // The binding is created once per view holder and cached in
                            // viewBinding, so recycled rows reuse it instead of binding again.
                            val binding = if (viewBinding == null) {
                                CloudItemDeviceBinding.bind(itemView)
                                    .also {
                                        viewBinding = it
                                    }
                            } else
                                viewBinding as CloudItemDeviceBinding
                            val item = getModel<YunPhone>()
                            ViewUtils.setTextViewMedia(binding.name)
                            //设置图标
                            GlideUtils.displayGameImage(
                                LdCloudManager.imageResourceMap[item.deviceType.toString()],
                                binding.ivType
                            )
                            // Tapping the button or the whole row flips the model flag.
                            // notifyItemChanged rebinds the row to redraw its style, and
                            // updateBottom then refreshes the footer.
                            binding.ivButton.setOnClickListener {
                                try {
                                    //选中
                                    item.isSelected = !item.isSelected
                                    this@setup.notifyItemChanged(bindingAdapterPosition)
                                    updateBottom()
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }
                            }
                            binding.rlItemLayout.setOnClickListener {
                                try {
                                    //选中
                                    item.isSelected = !item.isSelected
                                    this@setup.notifyItemChanged(bindingAdapterPosition)
                                    updateBottom()
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }
                            }
                            binding.name.text = item.deviceName
                            binding.tvAndroidVersion.text =
                                CommonUtils.getAndroidVersion(item.deviceType.toString())
                            // Remaining time is formatted by DateUtils.formatNum from the raw
                            // remainTime value.
                            binding.time.text = DateUtils.formatNum(item.remainTime, context)
                            binding.ipType.text = "ID ${item.deviceId}"
                            // Rows are recycled, so both branches set border width, border colour,
                            // background, text colour and the button's selected state. Otherwise a
                            // reused row would keep the previous row's look. The selected branch
                            // uses a 1dp border, and the other branch uses 0dp.
                            if (item.isSelected) {
                                binding.rlItemLayout.helper.setBorderColorNormal(Color.parseColor("#FFE11F"))
                                binding.rlItemLayout.helper.setBackgroundColorNormal(
                                    Color.parseColor(
                                        "#0DFEC722"
                                    )
                                )
                                binding.rlItemLayout.helper.setBorderWidthNormal(
                                    UIUtil.dip2px(
                                        LibApplicationUtils.sApplication!!.applicationContext,
                                        1
                                    )
                                )
                                binding.name.setTextColor(Color.parseColor("#333333"))
                                binding.ivButton.isSelected = true
                            } else {
                                binding.rlItemLayout.helper.setBorderWidthNormal(
                                    UIUtil.dip2px(
                                        LibApplicationUtils.sApplication!!.applicationContext,
                                        0
                                    )
                                )
                                binding.rlItemLayout.helper.setBackgroundColorNormal(Color.parseColor("#ffffff"))
                                binding.rlItemLayout.helper.setBorderColorNormal(Color.parseColor("#14000000"))
                                binding.name.setTextColor(Color.parseColor("#333333"))
                                binding.ivButton.isSelected = false

                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // With 5 rows and 3 selected, the counts differ, so every row is selected. With 5 of
            // 5, everything is cleared. An empty list gives 0 == 0, so it goes down the clear
            // path.
            mViewBind.selectImg.setOnClickListener {
                try {
                    if (getSelectCount() == getDataSize()) {
                        allSelect = false
                    } else {
                        allSelect = true
                    }
                    if (allSelect) {
                        selectAll()
                    } else {
                        cancelSelectAll()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The list is fetched again on every resume, so coming back from the purchase screen or
     * another page shows current devices.
     */
    override fun onResume() {
        try {
            super.onResume()
            requestPhoneList()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    private fun requestPhoneList() {
        try {
            // onEach handles each response, catch turns a failed request into the empty state, and
            // request collects the flow in lifecycleScope so it stops with the activity.
            mViewModel.requestYunPhoneList()
                .onEach {
                    mViewBind.loading.root.visibility = View.GONE
                    // A non-200 code only shows the message. Processing of data continues after
                    // it.
                    if (it.code != 200) {
                        ToastUtils.showToastShortGravity(it.message)
                    }
                    if (it.data!!.isEmpty()) {
                        mViewBind.emptyLayout.visibility = View.VISIBLE
                        mViewBind.contentLayout.visibility = View.GONE

                    } else {
                        // Only devices whose isRunning() is true are offered. If none are running,
                        // the same empty layout is shown as for an empty response.
                        val resultList = it.data!!.filter { item ->
                            item.isRunning()
                        }
                        if (resultList.isEmpty()) {
                            mViewBind.emptyLayout.visibility = View.VISIBLE
                            mViewBind.contentLayout.visibility = View.GONE
                            return@onEach
                        }
                        mViewBind.emptyLayout.visibility = View.GONE
                        mViewBind.contentLayout.visibility = View.VISIBLE
                        // On the first load the filtered list is assigned directly, with no
                        // selection to carry over and no updateBottom call.
                        if (mViewBind.rcyAdd.models.isNullOrEmpty()) {
                            mViewBind.rcyAdd.models = null
                            mViewBind.rcyAdd.models = resultList
                        } else {
                            // On later loads, selections are restored by deviceId. If old row 7
                            // was selected and the new list has id 7, it comes back selected. Ids
                            // missing from the new list drop out. The matching runs on the IO
                            // dispatcher, and the assignment and updateBottom run back on the main
                            // scope.
                            val oldList = mViewBind.rcyAdd.models as MutableList<YunPhone>
                            lifecycleScope.launch {
                                withContext(Dispatchers.IO) {
                                    // 保留原列表中的选中状态
                                    resultList.forEach { item ->
                                        item.isSelected = oldList.any { old ->
                                            old.deviceId == item.deviceId && old.isSelected
                                        }
                                    }
                                }
                                mViewBind.rcyAdd.models = null
                                mViewBind.rcyAdd.models = resultList
                                updateBottom()
                            }
                        }

                    }

                }.catch {
                    mViewBind.loading.root.visibility = View.GONE
                    mViewBind.emptyLayout.visibility = View.VISIBLE
                    mViewBind.contentLayout.visibility = View.GONE
                }.request(lifecycleScope)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    /**
     * Keeps the footer in step with the models. With 5 rows, 5 selected goes to selectAll with
     * label "(5)", 2 selected shows "(2)", and 0 goes to cancelSelectAll. An empty list matches
     * the first case, because 0 equals the size.
     */
    internal fun updateBottom() {
        try {
            val selectCount = getSelectCount()
            if (selectCount == (mViewBind.rcyAdd.models as List<YunPhone>).size) {
                selectAll()
            } else if (selectCount > 0) {
                changeSelectCount(selectCount)
            } else {
                cancelSelectAll()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Like the next two helpers, this casts models to a list, so models must already be set. A
     * null makes the cast throw, which surfaces in the caller's catch.
     */
    private fun getSelectCount(): Int {
        return (mViewBind.rcyAdd.models as List<YunPhone>).filter { it.isSelected }.size
    }

    private fun getDataSize(): Int {
        return (mViewBind.rcyAdd.models as List<YunPhone>).size
    }

    private fun getSelectList(): List<YunPhone> {
        return (mViewBind.rcyAdd.models as List<YunPhone>).filter { it.isSelected }
    }

    /** 全选*/
    @SuppressLint("NotifyDataSetChanged")
    private fun selectAll() {
        try {
            (mViewBind.rcyAdd.models as List<YunPhone>).forEach {
                it.isSelected = true
            }
            mViewBind.rcyAdd.adapter!!.notifyDataSetChanged()
            mViewBind.selectImg.isSelected = true
            if ((mViewBind.rcyAdd.models as List<YunPhone>).isNotEmpty()) {
                mViewBind.selectNum.text = "(${(mViewBind.rcyAdd.models as List<YunPhone>).size})"
            } else {
                mViewBind.selectNum.text = ""
            }
            enableSure()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /** 取消全选*/
    @SuppressLint("NotifyDataSetChanged")
    private fun cancelSelectAll() {
        try {
            (mViewBind.rcyAdd.models as List<YunPhone>).forEach {
                it.isSelected = false
            }
            mViewBind.selectImg.isSelected = false
            mViewBind.selectNum.text = ""
            mViewBind.rcyAdd.adapter!!.notifyDataSetChanged()
            disEnableSure()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /** 改变选中的数量*/
    private fun changeSelectCount(count: Int) {
        try {
            mViewBind.selectImg.isSelected = false
            if (count > 0) {
                mViewBind.selectNum.text = "(${count})"
            } else {
                mViewBind.selectNum.text = ""
            }
            enableSure()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Confirm is enabled whenever at least one row is selected, whether by selectAll or by
     * changeSelectCount.
     */
    private fun enableSure() {
        try {
            mViewBind.sure.isEnabled = true
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Only cancelSelectAll disables confirm, which covers the zero-selection case.
     */
    private fun disEnableSure() {
        try {
            mViewBind.sure.isEnabled = false
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
