package com.ld.phonestore.accessibility

/**
 * Window types of the auto-click floating views, and the store the plans are kept in.
 */
object AutoClickConstants {
    const val AUTO_CLICK_MAIN_PANEL = 1
    const val AUTO_CLICK_POINT_VIEW = 2
    const val AUTO_CLICK_FINISH_FLOAT_VIEW = 3
    const val AUTO_CLICK_POP_WINDOW = 4
    const val AUTO_CLICK_FLOAT_TOAST = 5

    /** SharedPreferences file of the saved plans: key "plan_<planId>", value the plan's JSON. */
    const val PLAN_FILE_NAME = "auto_click_plan"

    /** Interval between two rounds of a plan when none is set, in ms. */
    const val DEFAULT_CIRCLE_TIME = 1000L
}
