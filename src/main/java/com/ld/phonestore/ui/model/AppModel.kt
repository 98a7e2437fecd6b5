/*
 * Checkable list row that wraps one ApkInfo as an expandable BRV item and exposes its formatted
 * file size.
 */
package com.ld.phonestore.ui.model

import androidx.databinding.BaseObservable
import com.drake.brv.item.ItemExpand
import com.ld.phonestore.base.download.ApkInfo
import com.ld.phonestore.base.download.FileExplorer

class AppModel(
    var checked: Boolean = false,
    val item: ApkInfo,
    override var itemExpand: Boolean = true,
    override var itemGroupPosition: Int = 0,
    override var itemSublist: List<Any?>? = null
) : BaseObservable(), ItemExpand {
    /**
     * Recomputed from item.fileSize through FileExplorer.getSpaceSize on every read; nothing is
     * cached.
     */
    val size: String?
        get() = FileExplorer.getSpaceSize(item.fileSize)
}
