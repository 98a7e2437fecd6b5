package com.ld.cloud.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.ld.cloud.databinding.CloudSettingActivityBinding
import com.ld.cloud.entity.YunPhoneSettingBean
import com.ld.cloud.sdk.base.ui.event.RxBus
import com.ld.cloud.utils.MMKVHelper
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * Cloud-phone settings: game sound, virtual keys, floating button, full screen, typing with the
 * phone's own keyboard, live previews in the device list. Each switch is saved at once (the keys
 * YunPhoneActivity and CloudMainPageFragment read) and the stream settings are sent on RxBus 65 so
 * an open stream applies them.
 */
class CloudSettingActivity : AppCompatActivity() {

    /** The settings page's state, as the layout's "state" variable. */
    class MainHomeStateHolder : ViewModel()

    private lateinit var binding: CloudSettingActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = CloudSettingActivityBinding.inflate(layoutInflater)
            setContentView(binding.root)
            binding.state = MainHomeStateHolder()
            val mmkv = MMKVHelper.get()
            binding.voiceImg.isChecked = mmkv.decodeBoolean(KEY_VOICE, true)
            binding.virtualImg.isChecked = mmkv.decodeBoolean(KEY_VIRTUAL_KEY, true)
            binding.floatImg.isChecked = mmkv.decodeBoolean(KEY_FLOAT_BUTTON, true)
            binding.fullScreenImg.isChecked = mmkv.decodeIntWithDefault(KEY_SCREEN_SIZE, 2) == 1
            binding.switchUserPhoneIme.isChecked = mmkv.decodeBoolean(KEY_PHONE_IME, true)
            binding.switchRealTimePreview.isChecked = mmkv.decodeBoolean(KEY_REAL_TIME_PREVIEW, true)

            binding.ivBack.setOnClickListener { finish() }
            binding.voiceImg.setOnCheckedChangeListener { _, checked -> save { it.encodeBoolean(KEY_VOICE, checked) } }
            binding.virtualImg.setOnCheckedChangeListener { _, checked -> save { it.encodeBoolean(KEY_VIRTUAL_KEY, checked) } }
            binding.floatImg.setOnCheckedChangeListener { _, checked -> save { it.encodeBoolean(KEY_FLOAT_BUTTON, checked) } }
            binding.fullScreenImg.setOnCheckedChangeListener { _, checked ->
                save { it.encodeInt(KEY_SCREEN_SIZE, if (checked) 1 else 2) }
            }
            binding.switchUserPhoneIme.setOnCheckedChangeListener { _, checked -> save { it.encodeBoolean(KEY_PHONE_IME, checked) } }
            // Read by the device list only; not a stream setting.
            binding.switchRealTimePreview.setOnCheckedChangeListener { _, checked ->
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
                    binding.voiceImg.isChecked,
                    if (binding.fullScreenImg.isChecked) 1 else 2,
                    binding.virtualImg.isChecked,
                    binding.floatImg.isChecked,
                    binding.switchUserPhoneIme.isChecked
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
