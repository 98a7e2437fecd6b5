package com.ld.cloud.activity

import android.app.Activity
import android.content.Intent
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.cloud.BR
import com.ld.cloud.R
import com.ld.cloud.databinding.CloudSettingActivityBinding
import com.ld.cloud.entity.YunPhoneSettingBean
import com.ld.cloud.sdk.base.ui.event.RxBus
import com.ld.cloud.utils.MMKVHelper
import com.ld.game.base.BaseActivity
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * Cloud-phone settings: game sound, virtual keys, floating button, full screen, typing with the
 * phone's own keyboard, live previews in the device list. Each switch is saved at once (the keys
 * YunPhoneActivity and CloudMainPageFragment read) and the stream settings are sent on RxBus 65 so
 * an open stream applies them.
 */
class CloudSettingActivity : BaseActivity<CloudSettingActivity.MainHomeStateHolder, CloudSettingActivityBinding>() {

    /** The settings page's state, as the layout's "state" variable. */
    class MainHomeStateHolder : StateHolder()

    private val click: ClickProxy by lazy { ClickProxy() }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(BR.state).addBindingParam(BR.click, click)
    }

    override fun onInitView() {
        try {
            val mmkv = MMKVHelper.get()
            mViewBind.voiceImg.isChecked = mmkv.decodeBoolean(KEY_VOICE, true)
            mViewBind.virtualImg.isChecked = mmkv.decodeBoolean(KEY_VIRTUAL_KEY, true)
            mViewBind.floatImg.isChecked = mmkv.decodeBoolean(KEY_FLOAT_BUTTON, true)
            mViewBind.fullScreenImg.isChecked = mmkv.decodeIntWithDefault(KEY_SCREEN_SIZE, 2) == 1
            mViewBind.switchUserPhoneIme.isChecked = mmkv.decodeBoolean(KEY_PHONE_IME, true)
            mViewBind.switchRealTimePreview.isChecked = mmkv.decodeBoolean(KEY_REAL_TIME_PREVIEW, true)

            click.setOnClickListener {
                try {
                    if (it.id == R.id.iv_back) finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            mViewBind.ivBack.setOnClickListener(click)
            mViewBind.voiceImg.setOnCheckedChangeListener { _, checked -> save { it.encodeBoolean(KEY_VOICE, checked) } }
            mViewBind.virtualImg.setOnCheckedChangeListener { _, checked -> save { it.encodeBoolean(KEY_VIRTUAL_KEY, checked) } }
            mViewBind.floatImg.setOnCheckedChangeListener { _, checked -> save { it.encodeBoolean(KEY_FLOAT_BUTTON, checked) } }
            mViewBind.fullScreenImg.setOnCheckedChangeListener { _, checked ->
                save { it.encodeInt(KEY_SCREEN_SIZE, if (checked) 1 else 2) }
            }
            mViewBind.switchUserPhoneIme.setOnCheckedChangeListener { _, checked -> save { it.encodeBoolean(KEY_PHONE_IME, checked) } }
            // Read by the device list only; not a stream setting.
            mViewBind.switchRealTimePreview.setOnCheckedChangeListener { _, checked ->
                MMKVHelper.get().encodeBoolean(KEY_REAL_TIME_PREVIEW, checked)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun save(write: (MMKVHelper) -> Unit) {
        try {
            write(MMKVHelper.get())
            RxBus.getInstance().send(
                65,
                YunPhoneSettingBean(
                    mViewBind.voiceImg.isChecked,
                    if (mViewBind.fullScreenImg.isChecked) 1 else 2,
                    mViewBind.virtualImg.isChecked,
                    mViewBind.floatImg.isChecked,
                    mViewBind.switchUserPhoneIme.isChecked
                )
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {
        const val KEY_VOICE = "play_yun_phone_voice"
        const val KEY_VIRTUAL_KEY = "is_show_virtual_key"
        const val KEY_FLOAT_BUTTON = "is_use_float_action_btn"
        const val KEY_SCREEN_SIZE = "key_device_screen_size"
        const val KEY_PHONE_IME = "key_is_use_phone_ime"
        const val KEY_REAL_TIME_PREVIEW = "key_real_time_preview"

        @JvmStatic
        fun startSettingActivity(activity: Activity?) {
            activity ?: return
            try {
                activity.startActivity(Intent(activity, CloudSettingActivity::class.java))
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }
}
