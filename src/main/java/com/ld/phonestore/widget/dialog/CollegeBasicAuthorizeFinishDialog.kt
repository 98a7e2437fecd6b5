package com.ld.phonestore.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.widget.TextView

/** Tells the user the basic campus certification is done. */
class CollegeBasicAuthorizeFinishDialog(activity: Activity) : Dialog(activity) {
    init {
        val text = TextView(activity).apply {
            text = "恭喜你完成校园初阶认证，现在可以在高校圈发帖和回复啦~"
            setTextColor(Color.parseColor("#666666"))
            textSize = 14f
        }
        collegeCard(activity, "认证成功", text, collegeButton(activity, "好的") { dismiss() })
    }
}
