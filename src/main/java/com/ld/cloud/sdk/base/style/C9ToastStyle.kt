package com.ld.cloud.sdk.base.style

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.hjq.toast.style.IToastStyle

/**
 * The app's toast look for Toaster: white text on a rounded, 80 % black box in the middle of the
 * screen.
 */
class C9ToastStyle : IToastStyle<View> {

    override fun createView(context: Context): View {
        val density = context.resources.displayMetrics.density
        return TextView(context).apply {
            id = android.R.id.message
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            val h = (16 * density).toInt()
            val v = (10 * density).toInt()
            setPadding(h, v, h, v)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = 8 * density
            }
        }
    }

    override fun getGravity(): Int = Gravity.CENTER
}
