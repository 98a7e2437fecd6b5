/*
 * Parses a stored JSON string into SaveDeviceModelBean and returns null for null, blank or
 * unparsable input.
 */
package com.ld.cloud.sdk.base.util

import com.blankj.utilcode.util.GsonUtils
import com.ld.cloud.sdk.base.bean.SaveDeviceModelBean

object SaveDeviceModelUtils {

    /**
     * 转化保存过的数据
     */
    fun saveDeviceSaveDeviceModel(model: String?): SaveDeviceModelBean? {
        return if (model.isNullOrBlank()) {
            null
        } else {
            try {
                GsonUtils.fromJson(model, SaveDeviceModelBean::class.java)
            } catch (e: Exception) {
                // Parse failures are printed and swallowed rather than passed on to the caller.
                e.printStackTrace()
                null
            }
        }
    }
}
