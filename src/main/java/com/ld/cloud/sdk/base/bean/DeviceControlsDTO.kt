package com.ld.cloud.sdk.base.bean

/**
 * Body of the restart/reset requests: the devices to act on and the signed-in account.
 */
class DeviceControlsDTO(
    val deviceIds: IntArray,
    val token: String?,
    val uid: String?
)
