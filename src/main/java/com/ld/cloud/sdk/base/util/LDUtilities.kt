package com.ld.cloud.sdk.base.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link in a browser the user picks (chooser titled [title]). */
object LDUtilities {
    @JvmStatic
    fun openBrowser(context: Context?, url: String?, title: String?) {
        if (context == null || url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val chooser = Intent.createChooser(intent, title)
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
