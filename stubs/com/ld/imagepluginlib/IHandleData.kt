// Stand-in for the LD image-monitor plugin (com.ld.imagepluginlib, not served): where findings are reported.
package com.ld.imagepluginlib

import org.json.JSONObject

fun interface IHandleData {
    fun reportData(jsonObject: JSONObject)
}
