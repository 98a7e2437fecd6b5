/*
 * Holds the observable state for the home screen: a StateLiveData2 holder for each of phone lists,
 * authorized phone count, groups, sale info, cards, remarks, restart, reset, root switching and
 * authorization cancelling. Screens observe these fields. The request methods take paging,
 * card-type and group arguments.
 */
package com.ld.cloud.viewmodel

import com.ld.cloud.entity.CardRsp
import com.ld.cloud.entity.GroupRsps
import com.ld.cloud.entity.PhoneRsp
import com.ld.cloud.entity.SaleInfo
import com.ld.cloud.sdk.base.ui.BaseViewModel
import com.ld.network.observer.StateLiveData
import com.ld.network.observer.StateLiveData2

class HomeViewModel : BaseViewModel<HomeModel>() {
    val getYunPhoneLiveData = StateLiveData2<PhoneRsp>()
    val getAuthorizeYunPhoneNumberLiveData = StateLiveData2<PhoneRsp>()
    val getYunGroupLiveData = StateLiveData2<List<GroupRsps.DataBean>>()
    val getSaleInfoLiveData = StateLiveData2<SaleInfo>()
    val getCardListLiveData = StateLiveData2<List<CardRsp>>()
    /**
     * This holder is a StateLiveData, unlike every other holder here, which is a StateLiveData2.
     */
    val invalidUserLiveData = StateLiveData<Any>()
    val phoneRemarkLiveData = StateLiveData2<Any>()
    val restartLiveData = StateLiveData2<Any>()
    val resetLiveData = StateLiveData2<Any>()
    val switchRootLiveData = StateLiveData2<Any>()
    val cancelAuthorizeLiveData = StateLiveData2<Any>()
    /**
     * It starts false, and because the setter is private, only code inside this class can change
     * it.
     */
    var showGuideCard = false
        private set

    @JvmOverloads
    fun getAllYunPhoneList(
        current: Int,
        cardType: Int,
        deviceOrderBy: String? = null
    ) {
    }

    fun getYunPhoneList(url: String, size: Int, current: Int, cardType: Int, groupId: Int) {
    }

    fun groupList(groupName: String) {
    }
}
