package com.ld.phonestore.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.widget.TextView

/** The task rules of the campus activity. */
class CollegeTaskRegulateDialog(activity: Activity) : Dialog(activity) {
    init {
        val text = TextView(activity).apply {
            text = "1. 完成校园初阶认证后可参与高校圈发帖、回复等任务；\n" +
                "2. 完成任务获得的积分可在活动页兑换奖励；\n" +
                "3. 同一任务每日奖励次数有限，以活动页展示为准。"
            setTextColor(Color.parseColor("#666666"))
            textSize = 14f
        }
        collegeCard(activity, "任务规则", text, collegeButton(activity, "我知道了") { dismiss() })
    }
}
