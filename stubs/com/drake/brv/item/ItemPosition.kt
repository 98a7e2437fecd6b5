// Stand-in for BRV (com.drake.brv): the ItemPosition model interface (the adapter writes the model's position on bind).
package com.drake.brv.item

interface ItemPosition {
    var itemPosition: Int
}
