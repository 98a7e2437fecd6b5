/*
 * Two-argument function that returns the layout value given to its constructor, ignoring the
 * receiver and the index it is called with.
 */
package com.ld.phonestore.activity

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ArticleDetailsActivityCommentInterfaceType(private val layout: Int) :
    Lambda<Int>(2), Function2<Any, Int, Int> {
    override fun invoke(addInterfaceType: Any, i: Int): Int {
        return layout
    }
}
