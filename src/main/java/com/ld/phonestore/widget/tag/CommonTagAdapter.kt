package com.ld.phonestore.widget.tag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * TagAdapter whose tags are inflated from getLayoutId() and bound in convert.
 */
abstract class CommonTagAdapter<T>(datas: ArrayList<T>) : TagAdapter<T>(datas) {
    abstract fun getLayoutId(): Int

    abstract fun convert(itemView: View, position: Int, itemData: T)

    override fun getView(parent: ViewGroup, position: Int, itemData: T): View {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        convert(view, position, itemData)
        return view
    }
}
