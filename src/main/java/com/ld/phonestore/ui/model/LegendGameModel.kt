/*
 * Pairs a legend game with its list position and builds a short genre label from the
 * comma-separated appTypeList.
 */
package com.ld.phonestore.ui.model

import com.drake.brv.item.ItemPosition
import com.ld.phonestore.network.entry.LegendGame

data class LegendGameModel(var item: LegendGame, override var itemPosition: Int = 0) : ItemPosition {

    fun getTag(): String {
        // For "A,<literal>,B,C", the literal entry is dropped, the first two remaining types are
        // kept, and the result is "A · B"; a null or empty list gives "".
        return if (!item.gameInfo.appTypeList.isNullOrEmpty()){
            val content = item.gameInfo.appTypeList?.split(",")?.toMutableList()
            // MutableList.remove drops only the first matching entry, so any repeats of the
            // literal stay in the list.
            content?.remove("传奇")
            var iterator = 0
            var mContent = ""
            content?.forEach {
                if (iterator != 2){
                    iterator ++
                    mContent = if (iterator == 2){
                        mContent+it
                    }else{
                        "$mContent$it · "
                    }
                }
            }
            mContent
        }else{
            ""
        }
    }
}
