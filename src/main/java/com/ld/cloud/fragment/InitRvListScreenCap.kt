/*
 * Requests a small screen capture of one cloud phone in the list and, when the callback returns,
 * passes the result to the fragment's byte cache only if the row's image view is still tagged for
 * that phone.
 */
package com.ld.cloud.fragment

import androidx.viewbinding.ViewBinding

import com.ld.cloud.R
import com.ld.cloud.databinding.CloudYunListItemBinding
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.manager.HWDeviceBytesManager
import com.ld.cloud.sdk.base.listener.SmileCallback
import com.ld.phonestore.network.method.MethodExceptionHandler

internal class InitRvListScreenCap(
    private val model: YunPhone,
    private val binding: ViewBinding,
    private val fragment: CloudMainPageFragment
) {
    fun start(){
        HWDeviceBytesManager.screenCap("1002410310103621", model.deviceId.toString(), 50,50,null, SmileCallback<String> { bytes: String?, e: Throwable? ->
            try {
                // Only update when the item view is still bound to this phone
                if ((binding as CloudYunListItemBinding).img.getTag(R.id.glide_key_id) as Int == model.position) {
                    // Both tags must match, so a recycled row at the same position now showing a
                    // different device is skipped. A missing or non-Int tag throws on the cast,
                    // and the catch below handles it.
                    if(binding.img.getTag(R.id.glide_key_device_id) as Int == model.deviceId) {
                        fragment.updateCacheBytes(bytes!!)
                    }

                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }

        })
    }
}
