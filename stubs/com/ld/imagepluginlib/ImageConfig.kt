// Stand-in for the LD image-monitor plugin (com.ld.imagepluginlib, not served): its limits and the page on show.
package com.ld.imagepluginlib

object ImageConfig {
    /** Images with more bytes than this are reported. */
    var maxAlarmImageSize: Long = 2L * 1024 * 1024

    /** An image larger than its view by this factor is reported. */
    var maxAlarmMultiple: Double = 1.5

    /** Class name of the fragment last resumed. */
    var currentFragmentPage: String = ""
}
