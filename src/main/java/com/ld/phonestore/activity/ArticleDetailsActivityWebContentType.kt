/*
 * Two-argument function that returns its constructor's layout value for every receiver and index.
 */
package com.ld.phonestore.activity

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ArticleDetailsActivityWebContentType(private val layout: Int) :
    Lambda<Int>(2), Function2<Any, Int, Int> {
    override fun invoke(receiver: Any, i: Int): Int {
        return layout
    }
}
