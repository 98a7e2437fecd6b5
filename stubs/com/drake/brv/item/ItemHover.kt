// Stand-in for BRV (com.drake.brv): the ItemHover model interface (item that sticks to the top while scrolling).
package com.drake.brv.item

interface ItemHover {
    var itemHover: Boolean
}
