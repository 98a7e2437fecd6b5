package com.ld.phonestore.widget.tag

import android.view.View
import android.view.ViewGroup

/**
 * Data of a TagFlowLayout: one view per item; onSelected/unSelected are told when a tag is chosen
 * or loses the choice.
 */
abstract class TagAdapter<T>(val datas: ArrayList<T>) {
    val count: Int get() = datas.size

    fun getItem(position: Int): T = datas[position]

    abstract fun getView(parent: ViewGroup, position: Int, itemData: T): View

    open fun onSelected(position: Int, view: View?) {}

    open fun unSelected(position: Int, view: View?) {}
}
