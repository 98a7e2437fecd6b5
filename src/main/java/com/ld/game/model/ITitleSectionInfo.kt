package com.ld.game.model

import android.content.Context
import android.view.View

/**
 * A home section that shows a title row (view type 6) above its content: the title text, whether
 * "more" is shown and what it opens, and the row's top margin in dp.
 */
interface ITitleSectionInfo {
    val titleSection: String
    val isShowMore: Boolean
    val listdesc: String?
    val aboutid: String?
    val marginTop: Int
        get() = 0

    fun onClickTitleMore(context: Context, view: View)
}
