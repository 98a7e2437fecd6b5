/*
 * Lets the user either reboot or factory-reset one or more cloud devices, picked by the integer
 * "type" extra. onInitView reads that type, which sets the title, the hint text and which confirm
 * dialog and request are used. It also seeds selectYunList with the device passed through
 * startActivity. SelectDeviceActivity can replace that list through onActivityResult. On confirm,
 * a tips dialog opens; any click other than cancel sends the selected device IDs, with token and
 * user ID, through CloudMainPageViewModel. The outcome is posted as true or false to
 * LdCloudManager live data, and the screen closes only on code 200.
 */
package com.ld.cloud.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brinonex.ld.net.ext.request
import com.ld.cloud.R
import com.ld.cloud.databinding.CloudPhoneOperationLayoutBinding
import com.ld.cloud.dialog.RebootTipsDialog
import com.ld.cloud.dialog.ResetTipsDialog
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.sdk.base.bean.DeviceControlsDTO
import com.ld.cloud.sdk.base.util.DateUtils
import com.ld.cloud.sdk.base.util.ViewUtils
import com.ld.cloud.utils.CommonUtils
import com.ld.cloud.viewmodel.CloudMainPageViewModel
import com.ld.commonlib.base.LdBaseActivity
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

class PhoneOperationActivity : LdBaseActivity<CloudPhoneOperationLayoutBinding>() {
    /**
     * Devices the operation applies to. It is seeded from the launching intent, fully replaced by
     * a selection result, and read by getDeviceIds only when the user confirms.
     */
    private var selectYunList = ArrayList<YunPhone>()
    private val mViewModel: CloudMainPageViewModel by viewModels()
    /**
     * Defaults to REBOOT and is overwritten from the "type" extra in onInitView before initHint or
     * any click handler reads it.
     */
    private var type = 1   //1重启 2恢复出厂

    /**
     * Keeps list order, so phones with deviceId 7 and 9 give [7, 9]; an empty selection yields an
     * empty list, and the request is still built with an empty array.
     */
    private fun getDeviceIds(): List<Int> {
        val deviceList: MutableList<Int> = ArrayList()
        for (phone in selectYunList) {
            deviceList.add(phone.deviceId)
        }
        return deviceList
    }

    /**
     * 重启或恢复出厂提示文字
     */
    private fun initHint() {
        // The strings use HTML, with <br /> for line breaks and font tags for red spans, which
        // Html.fromHtml renders. Only RESET selects the reset text; every other value, REBOOT
        // included, gets the reboot text.
        try {
            if (type == RESET) {
                mViewBind.tvDesc.setText(
                    Html.fromHtml(
                        "恢复出厂提示：" + "<br />" + "1、恢复出厂会<font color=\"#FF5D53\">清除设备内的所有数据</font>；" + "<br />" + "2、恢复出厂后<font color=\"#FF5D53\">设备将还原为初始状态</font>; " + "<br />" + "3、约需<font color=\"#FF5D53\">1~3分钟 </font>。"
                    )
                )
            } else {
                mViewBind.tvDesc.setText(
                    Html.fromHtml(
                        "重启提示：" + "<br />" + "1、重启会<font color=\"#FF5D53\">关闭运行中的程序</font>；" + "<br />" + "2、重启后<font color=\"#FF5D53\">释放内存,恢复云设备运行速度</font>；" + "<br />" + "3、约需<font color=\"#FF5D53\">1~3分钟</font>。"
                    )
                )
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * 重启或恢复出厂选中设备
     */
    private fun setDevicesView(list: ArrayList<YunPhone>?) {
        try {
            // A null or empty list leaves whatever the views already show untouched.
            if (!list.isNullOrEmpty() && list.size > 0) {
                val phone = list[0]
                val deviceName = phone.deviceName
                // With several devices, only the first device's name is shown plus a count, e.g. 3
                // devices gives "等3台"; the per-device ID, Android version and remaining-time rows
                // are hidden because they describe a single device.
                if (list.size > 1) {
                    mViewBind.sizeTv.visibility = View.VISIBLE
                    mViewBind.tvDeviceName.text = deviceName
                    mViewBind.sizeTv.text = "等" + list.size + "台"
                    mViewBind.tvDeviceId.visibility = View.GONE
                    mViewBind.tvAndroidVersion.visibility = View.GONE
                    mViewBind.lineRemainTime.visibility = View.GONE
                } else {
                    // With exactly one device, the count label is hidden and every detail row for
                    // that device is filled in and shown.
                    mViewBind.sizeTv.visibility = View.GONE
                    mViewBind.tvDeviceName.text = deviceName
                    mViewBind.tvDeviceId.text = "ID: " + phone.deviceId
                    mViewBind.tvDeviceId.visibility = View.VISIBLE
                    mViewBind.tvAndroidVersion.text =
                        CommonUtils.getAndroidVersion(phone.deviceType.toString())
                    mViewBind.tvAndroidVersion.visibility = View.VISIBLE
                    // The remaining-time row is hidden when the string form of remainTime is
                    // empty; otherwise DateUtils.formatNum formats the value using the application
                    // context.
                    if (TextUtils.isEmpty(phone.remainTime.toString())) {
                        mViewBind.lineRemainTime.visibility = View.GONE
                    } else {
                        mViewBind.tvRemainTime.text = DateUtils.formatNum(
                            phone.remainTime!!, LibApplicationUtils.globalApplication
                        )
                        mViewBind.lineRemainTime.visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Only a RESULT_OK reply carrying REQUESTCODE and non-null data is used. Its "yunList"
     * replaces the current selection rather than adding to it, then the device views are redrawn.
     * A missing list keeps the old selection, and super is called in every path that does not
     * throw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            //处理选择的云设备
            if (resultCode == RESULT_OK) {
                if (requestCode == REQUESTCODE && data != null) {
                    val list = data.getParcelableArrayListExtra<YunPhone>("yunList")
                    if (list != null) {
                        selectYunList.clear()
                        selectYunList.addAll(list)
                        setDevicesView(selectYunList)
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Runs the base initialisation and routes any exception to MethodExceptionHandler instead of
     * letting it crash the screen.
     */
    override fun onInitData() {
        try {
            super.onInitData()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Same wrapping as onInitData, for the base listener setup.
     */
    override fun onInitListener() {
        try {
            super.onInitListener()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        try {
            ViewUtils.setTextViewMedia(mViewBind.tvCenter)
            ViewUtils.setTextViewMedia(mViewBind.hintTv)
            ViewUtils.setTextViewMedia(mViewBind.tvDeviceName)
            ViewUtils.setTextViewMedia(mViewBind.sizeTv)
            // A missing extra or null intent falls back to 1, i.e. REBOOT.
            type = intent?.getIntExtra("type", 1) ?: 1
            // The title is decided by REBOOT alone; any other type shows the factory-reset title.
            if (type == REBOOT) {
                mViewBind.tvCenter.text = "重启云设备"
            } else {
                mViewBind.tvCenter.text = "恢复出厂"
            }
            // A device passed by startActivity becomes the initial selection, so a launch without
            // it shows no device until one is picked.
            val phone = intent?.getParcelableExtra<YunPhone>(SKIP_KEY_PAGE_ID)
            if (null != phone) {
                selectYunList.add(phone)
                setDevicesView(selectYunList)
            }
            mViewBind.ivBack.setOnClickListener {
                try {
                    finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e);
                }
            }
            // Passes the current type and REQUESTCODE so the picked devices come back through
            // onActivityResult.
            mViewBind.flSelectDevices.setOnClickListener {
                try {
                    SelectDeviceActivity.startActivity(this@PhoneOperationActivity, type, REQUESTCODE)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e);
                }
            }
            // builder() is called before setOnClickListener on each dialog. A click whose view id
            // is cancel_btn only dismisses; any other click dismisses and then fires the request
            // with the device IDs gathered at that moment.
            mViewBind.confirmTv.setOnClickListener {
                try {
                    if (type == REBOOT) {
                        val rebootTipsDialog = RebootTipsDialog(this@PhoneOperationActivity)
                        rebootTipsDialog.builder()
                        rebootTipsDialog.setOnClickListener {
                            try {
                                if (it?.id == R.id.cancel_btn) {
                                    rebootTipsDialog.dismissSafe()
                                } else {
                                    rebootTipsDialog.dismissSafe()
                                    // 重启云设备网络请求
                                    request(
                                        mViewModel.requestRestartPhone(
                                            DeviceControlsDTO(
                                                getDeviceIds().toIntArray(),
                                                LdCloudManager.getToken(),
                                                LdCloudManager.getUserId()
                                            )
                                        ).onEach {
                                            // Code 200 counts as success; any other code shows the
                                            // server message, posts false, and leaves the screen
                                            // open so the user can try again.
                                            if (it.code != 200) {
                                                ToastUtils.showToastShortGravity(it.msg)
                                                //重启失败的回调
                                                LdCloudManager.restartLiveData.postValue(
                                                    false
                                                )
                                            } else {
                                                //重启成功的回调
                                                LdCloudManager.restartLiveData.postValue(true)
                                                // The screen closes only after a successful result
                                                // has been posted.
                                                finish()
                                            }
                                        }.catch {
                                            // An exception thrown by the flow posts false without
                                            // a toast, and the screen stays open.
                                            LdCloudManager.restartLiveData.postValue(false)
                                            val errorMsg = "请求重启失败,错误信息为:" + it.message
                                        }, lifecycleScope)
                                }
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e);
                            }
                        }
                    } else {
                        // The factory-reset path follows the reboot path step for step, but calls
                        // requestResetPhone and reports through resetLiveData.
                        val resetTipsDialog = ResetTipsDialog(this@PhoneOperationActivity)
                        resetTipsDialog.builder()
                        resetTipsDialog.setOnClickListener {
                            try {
                                if (it.id == R.id.cancel_btn) {
                                    resetTipsDialog.dismissSafe()
                                } else {
                                    resetTipsDialog.dismissSafe()
                                    // 请求重置出厂网络请求
                                    request(
                                        mViewModel.requestResetPhone(
                                            DeviceControlsDTO(
                                                getDeviceIds().toIntArray(),
                                                LdCloudManager.getToken(),
                                                LdCloudManager.getUserId()
                                            )
                                        ).onEach {
                                            // As with reboot, only code 200 posts true and closes
                                            // the screen; any other code shows the message and
                                            // posts false.
                                            if (it.code != 200) {
                                                ToastUtils.showToastShortGravity(it.msg)
                                                //恢复出厂失败的回调
                                                LdCloudManager.resetLiveData.postValue(
                                                    false
                                                )
                                            } else {
                                                //恢复出厂成功的回调
                                                LdCloudManager.resetLiveData.postValue(true)
                                                finish()
                                            }
                                        }.catch {
                                            // A failure thrown by the reset flow reports false on
                                            // resetLiveData and shows no message.
                                            LdCloudManager.resetLiveData.postValue(false)
                                            val errorMsg = "请求重置出厂失败,错误信息为:" + it.message
                                        }, lifecycleScope)
                                }
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e);
                            }
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e);
                }
            }
            // Placed after type has been read from the intent, since the hint text depends on it.
            initHint()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e);
        }
    }

    companion object {
        /**
         * 跳转参数key
         */
        const val SKIP_KEY_PAGE_ID = "skip_key_page_id"
        /**
         * The same code starts SelectDeviceActivity and is checked when its result returns, so the
         * two must stay equal.
         */
        const val REQUESTCODE = 100

        //重启
        const val REBOOT = 1

        //恢复出厂
        const val RESET = 2
        /**
         * Packs the starting device and the operation type (REBOOT or RESET) into the intent that
         * onInitView reads. Launch failures are handed to MethodExceptionHandler rather than
         * thrown to the caller.
         */
        fun startActivity(context: Context, type: Int, yunPhone: YunPhone) {
            try {
                val intent = Intent(context, PhoneOperationActivity::class.java)
                intent.putExtra(SKIP_KEY_PAGE_ID, yunPhone)
                intent.putExtra("type", type)
                context.startActivity(intent)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e);
            }
        }
    }
}
