// Stand-in for BRV (com.drake.brv): the global BRV settings object.
package com.drake.brv.utils

object BRV {
    /** Data-binding variable id every BindingAdapter sets to the item model; -1 = none. */
    @JvmField
    var modelId: Int = -1

    /** Minimum interval between two handled clicks on one item view, in ms. */
    @JvmField
    var clickThrottle: Long = 500
}
