/*
 * A three-screen guide overlay shown by default with the first image. It advances one screen each
 * time either image is tapped or a plain dismiss is requested. After the third screen, one more
 * step hands the stored YunPhone and toast flag to endGuide and closes the popup.
 */
package com.ld.cloud.pop

import android.content.Context
import android.view.View
import com.ld.cloud.R
import com.ld.cloud.databinding.YunPhoneNewUserGuidePopupBinding
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.sdk.base.ui.ViewBindingBasePopup
import com.ld.phonestore.network.method.MethodExceptionHandler

class NewUserGuidePopup(
    context: Context,
    private val recordBean: YunPhone,
    private val showMobileToast: Boolean,
    private val endGuideCallBack: NewUserGuideCallBack
) : ViewBindingBasePopup<YunPhoneNewUserGuidePopupBinding>(
    context, YunPhoneNewUserGuidePopupBinding::bind
) {

    /**
     * This counts the current screen. It starts at 1 to match the image set in init, and click
     * raises it by one each call.
     */
    private var step = 1
    init {
        setContentView(R.layout.yun_phone_new_user_guide_popup)
        mBinding.img.setBackgroundResource(R.drawable.cloud_guide_one_new)
        mBinding.img.setOnClickListener {
            try {
                click()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
        mBinding.imgBottom.setOnClickListener {
            try {
                click()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    private fun click() {
        try {
            // Tracing the steps, 1→2 shows the second image and hides imgBottom. 2→3 shows the
            // third image and makes imgBottom visible. 3→4 fails the check, so endGuide runs and
            // the popup closes.
            step++
            if (step <= 3) {
                mBinding.img.setBackgroundResource(if (step == 2) R.drawable.cloud_guide_two_new else R.drawable.cloud_yun_guide_three)
                if (step == 3) {
                    mBinding.imgBottom.setBackgroundResource(R.drawable.cloud_guide_three_bottom_new)
                    mBinding.imgBottom.visibility = View.VISIBLE
                } else {
                    mBinding.imgBottom.visibility = View.GONE
                }
            } else {
                endGuideCallBack.endGuide(recordBean, showMobileToast)
                // This uses the dismiss(Boolean) overload, not the overridden no-argument dismiss.
                // The popup therefore closes without re-entering click.
                dismiss(false)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * Routing a plain dismiss through click means a close request only advances the guide, until
     * the last step closes it.
     */
    override fun dismiss() {
        try {
            click()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    interface NewUserGuideCallBack {
        fun endGuide(recordBean: YunPhone, showMobileToast: Boolean)
    }

}
