package com.ld.cloud.activity

import android.content.pm.ActivityInfo
import android.os.Bundle

/**
 * The remote-control screen for devices streamed in landscape: YunPhoneActivity, started with the
 * same extras, turned to landscape before its views are built.
 */
class LandScapeYunPhoneActivity : YunPhoneActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        super.onCreate(savedInstanceState)
    }
}
