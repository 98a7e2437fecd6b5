// Stand-in for BRV (com.drake.brv, liangjingkanji/BRV): the ItemExpand model interface (expandable group).
package com.drake.brv.item

interface ItemExpand {
    /** Position of this group among its siblings, set when the list is flattened. */
    var itemGroupPosition: Int

    /** Whether the group is expanded (its sublist shown under it). */
    var itemExpand: Boolean

    /** The children shown under the group while it is expanded. */
    val itemSublist: List<Any?>?
}
