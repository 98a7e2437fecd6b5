package com.ld.phonestore.domain.intent

import com.ld.sdk.account.api.result.ApiResponse
import com.ld.sdk.account.api.result.DetailsResult
import com.ld.sdk.account.api.result.PackageResultInfo
import com.ld.sdk.account.entry.info.AccountInfo

/**
 * Account pages' requests to the account SDK (AccountApiImpl) and their answers: result/data stay
 * null until answered.
 */
sealed class AccountApiImplIntent {
    data class GetPhoneCode(val phoneNumber: String, val type: Int, val result: ApiResponse<String>? = null) :
        AccountApiImplIntent()

    data class BindPhone(val info: AccountInfo, val result: ApiResponse<Int>? = null) : AccountApiImplIntent()

    data class ModifyPhone(val info: AccountInfo, val result: ApiResponse<Int>? = null) : AccountApiImplIntent()

    data class UnBindPhone(val account: AccountInfo, val result: ApiResponse<Int>? = null) : AccountApiImplIntent()

    data class FindPassword(val account: AccountInfo, val result: ApiResponse<Int>? = null) : AccountApiImplIntent()

    data class ModifyPwdByOldPwd(val accountInfo: AccountInfo, val result: ApiResponse<Int>? = null) :
        AccountApiImplIntent()

    data class UpdateNickName(val accountInfo: AccountInfo, val result: ApiResponse<Int>? = null) :
        AccountApiImplIntent()

    data class VerifyIdCard(val verify: AccountInfo, val result: ApiResponse<Int>? = null) : AccountApiImplIntent()

    data class CancelAccountVerify(val phone: String, val sms: String, val result: ApiResponse<Int>? = null) :
        AccountApiImplIntent()

    /** Closes the account; result is the server message when done. */
    data class ToVoidUser(val result: String? = null) : AccountApiImplIntent()

    /** Uploads the avatar at path str. */
    data class OnAvatarImageUpload(val str: String, val result: ApiResponse<Int>? = null) : AccountApiImplIntent()

    data class GetActiveDetails(val data: DetailsResult? = null) : AccountApiImplIntent()

    /** data.message is the balance, data.data the first-charge flag. */
    data class GetLdBitNum(val data: ApiResponse<String>? = null) : AccountApiImplIntent()

    data class GetMyPackage(val data: List<PackageResultInfo.DataBean.ReceivedlistBean>? = null) :
        AccountApiImplIntent()
}
