/*
 * Lists the integer view-type IDs for recommendation list rows, plus a runtime-retained IntDef
 * annotation that lint uses to check values annotated with Type.
 */
package com.ld.game.model

import androidx.annotation.IntDef

interface IRecommendViewType {

    companion object {
        const val BANNER_VIEW_TYPE = 1
        const val RECENT_UPDATES = 2
        const val GAME_ITEM_VIEW_TYPE = 3
        const val PACKAGE_VIEW_TYPE = 4
        const val SUBJECT_VIEW_TYPE = 5
        const val TITLE_VIEW_TYPE = 6
        const val SUBSCRIBE_VIEW_TYPE = 7
        const val RECOMMEND_GAME_HS_TYPE = 8
        const val KING_KONG_TYPE = 9
        const val SUBJECT_VIEW_TYPE2 = 10

        const val OLD_IMAGE = 13

        const val MEDIA = 14

        const val LEGEND = 15
    }

    /**
     * The IntDef list leaves out RECOMMEND_GAME_HS_TYPE, KING_KONG_TYPE and SUBJECT_VIEW_TYPE2, so
     * lint accepts only the other ten constants where Type is required.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(BANNER_VIEW_TYPE,
        RECENT_UPDATES,
        GAME_ITEM_VIEW_TYPE,
        PACKAGE_VIEW_TYPE,
        SUBJECT_VIEW_TYPE,
        TITLE_VIEW_TYPE,
        SUBSCRIBE_VIEW_TYPE,
        OLD_IMAGE,
        MEDIA,
        LEGEND
    )
    annotation class Type
}
