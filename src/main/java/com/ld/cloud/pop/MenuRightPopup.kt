/*
 * A dropdown menu whose six rows each call one method of the caller's MenuClickCallBack and then
 * report the "cloud_hosting_menu_click_count" event with a number for that row. init sets the
 * layout first and then attaches the click listeners to the bound rows. Every handler sends any
 * Throwable to MethodExceptionHandler instead of letting it escape. Closing the menu also calls
 * menuDismiss on the same callback.
 */
package com.ld.cloud.pop

import android.content.Context
import com.ld.cloud.R
import com.ld.cloud.databinding.CloudPhonePopMenuRightBinding
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.sdk.base.ui.ViewBindingBasePopup
import com.ld.phonestore.network.method.MethodExceptionHandler

class MenuRightPopup(
    context: Context,
    private val menuClickCallBack: MenuClickCallBack
) : ViewBindingBasePopup<CloudPhonePopMenuRightBinding>(
    context, CloudPhonePopMenuRightBinding::bind
) {

    init {
        setContentView(R.layout.cloud_phone_pop_menu_right)
        initListener()
    }


    /**
     * The "click_menu" numbers used are install game 1, cloud disk 2, help 3, feedback 4, add
     * device 5 and renew 6. Each row's event is reported only after its callback returns normally.
     * If the callback throws, that click is not counted.
     */
    private fun initListener() {
        try {
            //添加设备
            mBinding.addDeviceLayout.setOnClickListener {
                try {
                    menuClickCallBack.addDevice()
                    // With no listener set on LdCloudManager, the safe call skips the report while
                    // the action itself still runs.
                    LdCloudManager.listener?.reportEvent(
                        "cloud_hosting_menu_click_count",
                        "click_menu" to 5
                    )
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            //续费
            mBinding.renewLayout.setOnClickListener {
                try {
                    menuClickCallBack.renewDevice()
                    LdCloudManager.listener?.reportEvent(
                        "cloud_hosting_menu_click_count",
                        "click_menu" to 6
                    )
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            //安装游戏
            mBinding.installGameLayout.setOnClickListener {
                try {
                    // This menu always passes 0 as the deviceId.
                    menuClickCallBack.installGame(0)
                    LdCloudManager.listener?.reportEvent(
                        "cloud_hosting_menu_click_count",
                        "click_menu" to 1
                    )
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            //我的云盘
            mBinding.cloudDiskLayout.setOnClickListener {
                try {
                    menuClickCallBack.myCloudDisk()
                    LdCloudManager.listener?.reportEvent(
                        "cloud_hosting_menu_click_count",
                        "click_menu" to 2
                    )
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            //云手机帮助
            mBinding.cloudHelpLayout.setOnClickListener {
                try {
                    menuClickCallBack.cloudHelp()
                    LdCloudManager.listener?.reportEvent(
                        "cloud_hosting_menu_click_count",
                        "click_menu" to 3
                    )
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            //反馈
            mBinding.feedbackLayout.setOnClickListener {
                try {
                    menuClickCallBack.feedback()
                    LdCloudManager.listener?.reportEvent(
                        "cloud_hosting_menu_click_count",
                        "click_menu" to 4
                    )
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            // This outer catch covers only failures while attaching the listeners. Failures inside
            // a click are caught by that click's own handler.
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * super.onDismiss runs before menuDismiss. If super.onDismiss throws, the callback is not told
     * about the dismissal.
     */
    override fun onDismiss() {
        try {
            super.onDismiss()
            menuClickCallBack.menuDismiss()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * This is implemented by the menu's owner. The popup itself never invokes installGame with any
     * id other than 0.
     */
    interface MenuClickCallBack {

        fun addDevice()

        fun renewDevice()

        fun installGame(deviceId: Int)

        fun myCloudDisk()

        fun cloudHelp()

        fun feedback()

        fun menuDismiss()

    }


}
