package com.ld.phonestore.accessibility

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.ld.commonlib.utils.ServiceUtils
import com.ld.game.utils.UIUtil
import com.ld.phonestore.fragment.mine.AutoClickFragment
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * Asks for the two permissions auto click needs: drawing over other apps, then the accessibility
 * service. Each row opens its system settings page; when both are granted the dialog closes and
 * runs onOpened.
 */
class OpenAccessibilityDialog(
    private val activity: Activity,
    private val onOpened: () -> Unit
) : Dialog(activity) {

    private val overlaysTv: TextView
    private val accessibilityTv: TextView

    init {
        val padding = UIUtil.dip2pxFromDensity(20)
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        root.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = UIUtil.dip2pxFromDensity(12).toFloat()
        }
        val title = TextView(activity)
        title.text = "开启连点器需要以下权限"
        title.textSize = 17f
        title.setTextColor(0xFF212121.toInt())
        title.gravity = Gravity.CENTER
        root.addView(title)
        overlaysTv = addRow(root) { showOverLays() }
        accessibilityTv = addRow(root) { showAccessibility() }
        setContentView(root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        refresh()
    }

    private fun addRow(root: LinearLayout, onClick: () -> Unit): TextView {
        val row = TextView(activity)
        row.textSize = 15f
        row.setTextColor(0xFF3CCFFD.toInt())
        val padding = UIUtil.dip2pxFromDensity(12)
        row.setPadding(0, padding, 0, padding)
        row.setOnClickListener {
            try {
                onClick()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
        root.addView(row)
        return row
    }

    private fun canDrawOverlays() = ServiceUtils.canDrawOverlays(activity)

    private fun isAccessibilityOpen() =
        ServiceUtils.isAccessibilityServiceEnabled(activity, AutoClickFragment.SERVICE_NAME)

    private fun refresh() {
        overlaysTv.text = if (canDrawOverlays()) "1. 悬浮窗权限：已开启" else "1. 悬浮窗权限：去开启"
        accessibilityTv.text = if (isAccessibilityOpen()) "2. 无障碍权限：已开启" else "2. 无障碍权限：去开启"
    }

    /** Opens the overlay permission page, unless it is granted already. */
    fun showOverLays() {
        refresh()
        if (canDrawOverlays() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + activity.packageName)
        )
        activity.startActivityForResult(intent, AutoClickFragment.REQUEST_OVERLAYS)
    }

    /** Opens the accessibility settings, unless the service is on already. */
    fun showAccessibility() {
        refresh()
        if (isAccessibilityOpen()) return
        activity.startActivityForResult(
            Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS),
            AutoClickFragment.REQUEST_ACCESSIBILITY
        )
    }

    fun checkOverLays() {
        checkAll()
    }

    fun checkAccessibility() {
        checkAll()
    }

    private fun checkAll() {
        refresh()
        if (canDrawOverlays() && isAccessibilityOpen()) {
            dismissSafe()
            onOpened()
        }
    }

    fun showSafe() {
        try {
            show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissSafe() {
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
