/*
 * Fetches a small screen capture of one cloud phone on the IO dispatcher and draws it into the
 * list row's image when the callback fires. Drawing is relaunched on the main dispatcher through
 * the fragment's lifecycleScope, so the view is only touched on the UI thread and within the
 * fragment's lifecycle. showScreen receives the row size stored on the fragment and a value of 8
 * dp converted to pixels for the current screen density.
 */
package com.ld.cloud.fragment

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.ld.cloud.databinding.CloudYunListItemBinding
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.manager.HWDeviceBytesManager
import com.ld.cloud.sdk.base.listener.SmileCallback
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ScreenCapWithContext(
    private val model: YunPhone,
    private val fragment: CloudMainPageFragment,
    private val binding: ViewBinding
) {
    suspend fun start(){
        withContext(Dispatchers.IO) {
            HWDeviceBytesManager.screenCap("1002410310103621", model.deviceId.toString(), 50,50,
                object : SmileCallback<ByteArray> {
                    override fun done(bytes: ByteArray?, e: Throwable?) {
                        try {
                            // Whatever thread the callback runs on, this moves the view update to
                            // Main; the launch is cancelled along with the fragment's lifecycle
                            // scope.
                            fragment.lifecycleScope.launch(Dispatchers.Main){
                                HWDeviceBytesManager.showScreen(
                                    bytes,
                                    model,
                                    (binding as CloudYunListItemBinding).img,
                                    true, fragment.itemWidth, fragment.itemHeight, DeviceUtils.dip2px(
                                        LibApplicationUtils.sApplication!!.getApplicationContext(),
                                        8
                                    )
                                )
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                },null)
        }
    }
}
