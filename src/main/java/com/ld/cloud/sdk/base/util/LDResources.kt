package com.ld.cloud.sdk.base.util

import android.content.Context

/** The string resource [id] of [context], formatted with [formatArgs] when given. */
fun getString(context: Context, id: Int, vararg formatArgs: Any): String =
    if (formatArgs.isEmpty()) context.getString(id) else context.getString(id, *formatArgs)

/** Shows this text with the SDK's toast (see toast(msg)). */
fun String?.toast() = toast(this)
