// Stand-in for BRV (com.drake.brv): HoverGridLayoutManager, the grid layout manager of BRV's sticky ("hover")
// headers. It lays the items out as a GridLayoutManager does; the sticky drawing of ItemHover headers over the
// list is not reproduced.
package com.drake.brv.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class HoverGridLayoutManager @JvmOverloads constructor(
    context: Context,
    spanCount: Int,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : GridLayoutManager(context, spanCount, orientation, reverseLayout)
