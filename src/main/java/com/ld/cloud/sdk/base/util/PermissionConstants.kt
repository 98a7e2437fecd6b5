package com.ld.cloud.sdk.base.util

import android.Manifest

/** Permission groups: a group name stands for the runtime permissions it holds. */
object PermissionConstants {
    private val GROUPS: Map<String, Array<String>> = mapOf(
        Manifest.permission_group.CALENDAR to arrayOf(
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR
        ),
        Manifest.permission_group.CAMERA to arrayOf(Manifest.permission.CAMERA),
        Manifest.permission_group.CONTACTS to arrayOf(
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS
        ),
        Manifest.permission_group.LOCATION to arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        ),
        Manifest.permission_group.MICROPHONE to arrayOf(Manifest.permission.RECORD_AUDIO),
        Manifest.permission_group.PHONE to arrayOf(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG
        ),
        Manifest.permission_group.SENSORS to arrayOf(Manifest.permission.BODY_SENSORS),
        Manifest.permission_group.SMS to arrayOf(
            Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS
        ),
        Manifest.permission_group.STORAGE to arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    )

    /** The permissions of a group; a single permission name stands for itself. */
    @JvmStatic
    fun getPermissions(permission: String): Array<String> = GROUPS[permission] ?: arrayOf(permission)
}
