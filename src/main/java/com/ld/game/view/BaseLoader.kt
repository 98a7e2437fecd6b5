package com.ld.game.view

import android.view.View
import android.view.ViewGroup

/**
 * Makes and fills the pages of an [MVPager2]: [createView] inflates a page, [display] binds the
 * item [content] at [position] into it.
 */
abstract class BaseLoader {

    abstract fun createView(parent: ViewGroup, viewType: Int): View

    open fun display(holder: CusBaseViewHolder, content: Any, position: Int) {}

    /** The view type of the item at [position] (one type unless overridden). */
    open fun getItemViewType(content: Any, position: Int): Int = 0
}
