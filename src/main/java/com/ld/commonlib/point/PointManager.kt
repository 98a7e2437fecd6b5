/*
 * Forwards a built event to the library interface's trace call, including its JSON only when a put
 * created one.
 */
package com.ld.commonlib.point

import com.ld.commonlib.utils.LibApplicationUtils

import kotlin.jvm.JvmStatic

object PointManager {

    @JvmStatic
    fun point(builder: PointBuilder) {
        if (builder.mJson != null) {
            // Throws if initApplication has not stored the interface.
            LibApplicationUtils.getLdGameLibInterface()!!.gIOTrace(
                builder.eventName, builder.mJson
            )
        } else {
            LibApplicationUtils.getLdGameLibInterface()!!.gIOTrace(builder.eventName)
        }
    }

     fun create(eventName: String): PointBuilder {
        return PointBuilder(eventName)
    }
}
