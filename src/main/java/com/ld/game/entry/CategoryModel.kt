/*
 * Wraps category and game beans as observable items for data binding; the game item turns raw bean
 * fields into display strings such as counts and sizes, plus boolean visibility flags.
 */
package com.ld.game.entry

import androidx.databinding.BaseObservable

import com.ld.game.utils.LdChangeUtils
import com.ld.game.utils.StringUtils

class CategoryModel {

    data class CateGoryItem(val item: GameCategoryBean.GameTypeListInfosDTO) : BaseObservable()
    data class CategoryGameItem(val item: GameInfoBean) : BaseObservable() {

        fun getDatingNum(): String = StringUtils.getDataSize(item.reser_num) + "人预约"

        /**
         * For example, reser_num 9999 gives true and 10000 gives false.
         */
        fun isLessThan1w(): Boolean = item.reser_num < 10000

        fun getLabel(): String {
            return LdChangeUtils.getLabelData(item.app_type_list, " · ")
        }

        fun getGameSize(): String {
            // game_size is widened to Long before size formatting.
            return StringUtils.sizeConvert(item.game_size.toLong())
        }

        fun getDownloadNum(): String {
            return StringUtils.getDataSize(item.game_download_num)
        }

        fun getDateVis() = item.status == 3

        /**
         * True only when status is 3 and reser_num is at least 10000; status 3 with 9999 gives
         * false.
         */
        fun getDateVis2() = item.status == 3 && item.reser_num >= 10000

        /**
         * A null or empty reser_time keeps this false even when status is 3.
         */
        fun getDateVis3() = item.status == 3 && !item.reser_time.isNullOrEmpty()

        // Hidden only when the game has both packages and coupons
        fun getGameSizeVisibility(): Boolean =
            item.packageInfos.isNullOrEmpty() || item.couponConfigs.isNullOrEmpty()
    }
}
