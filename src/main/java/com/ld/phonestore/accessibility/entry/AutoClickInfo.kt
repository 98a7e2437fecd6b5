/*
 * Holds one auto-click point's position, repeat count, press duration and interval, and renders
 * them as log text and Chinese row labels.
 */
package com.ld.phonestore.accessibility.entry

import android.graphics.Point

data class AutoClickInfo(var clickPos: Point, var count: Int = 1, var clickTime: Long = 100, var internalTime: Long = 100, var serialNum: Int = 0) {
    override fun toString(): String {
        return "clickPos=$clickPos count=$count clickTime=$clickTime internalTime=$internalTime serialNum=$serialNum"
    }

    /** Row texts of the point list. */
    val numberDescription: String get() = "点击${count}次"
    /**
     * Press duration label; the default clickTime of 100 gives "按压100ms".
     */
    val actualTimeText: String get() = "按压${clickTime}ms"
    val intervalDescription: String get() = "间隔${internalTime}ms"
}
