package com.ld.phonestore.data.repo

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ld.phonestore.login.bean.AccountBean
import com.ld.phonestore.base.MyApplication
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.account.api.result.ApiResponse
import com.ld.sdk.account.api.result.CouponResultInfo
import com.ld.sdk.account.api.result.DetailsResult
import com.ld.sdk.account.api.result.PackageResultInfo
import com.ld.sdk.account.entry.VerifyCodeType
import com.ld.sdk.account.entry.info.AccountInfo
import com.ld.sdk.account.entry.info.LoginInfo
import com.ld.sdk.account.entry.info.Session
import com.ld.sdk.account.entry.info.UserBirthdayInfo
import com.ld.sdk.account.entry.info.VipInfo
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspending access to the account SDK (AccountApiImpl): every call waits for the SDK's listener
 * (the adapters in this package) and returns its answer as a Result. Also remembers which account
 * names signed in on this device.
 */
object AccountRepository {
    private const val SP_NAME = "login_account_history"
    private const val KEY_ACCOUNTS = "accounts"

    private val api: AccountApiImpl get() = AccountApiImpl.getInstance()

    /** Sends a sign-in SMS code; the result is the SDK's message. */
    suspend fun getPhoneCode(phone: String): Result<String> = suspendCancellableCoroutine {
        api.waitCode(phone, VerifyCodeType.TYPE_LOGIN_CODE, GetPhoneCodeCallback(it))
    }

    /** Sends an SMS code of the given VerifyCodeType; the result holds code and message. */
    suspend fun getPhoneCode(phone: String, type: Int): Result<ApiResponse<String>> = suspendCancellableCoroutine {
        api.waitCode(phone, type, GetPhoneCodeListener(it))
    }

    suspend fun loginPhoneCode(phone: String, code: String): Result<Session> = suspendCancellableCoroutine {
        api.phoneLogin(phone, code, LoginPhoneCodeCallback(it))
    }

    suspend fun loginAccountPwd(userName: String, pwd: String): Result<LoginInfo> = suspendCancellableCoroutine {
        val info = LoginInfo(userName, pwd)
        api.accountLogin(info, LoginAccountPwdCallback(it, info))
    }

    /** Remembers the account (newest first) for the account pop-up of the password sign-in. */
    fun saveAccount(userName: String?, password: String?) {
        if (userName.isNullOrEmpty()) return
        val accounts = accountHistory().filter { it.account != userName }.toMutableList()
        accounts.add(0, AccountBean(userName, password))
        prefs().edit().putString(KEY_ACCOUNTS, Gson().toJson(accounts)).apply()
    }

    fun accountHistory(): List<AccountBean> {
        val json = prefs().getString(KEY_ACCOUNTS, null) ?: return emptyList()
        return runCatching {
            Gson().fromJson<List<AccountBean>>(json, object : TypeToken<List<AccountBean>>() {}.type)
        }.getOrNull().orEmpty()
    }

    fun hasAccountHistory(): Boolean = accountHistory().isNotEmpty()

    private fun prefs() = MyApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    suspend fun bindPhone(info: AccountInfo): Result<ApiResponse<Int>> = suspendCancellableCoroutine {
        api.bindPhone(info, BindPhoneListener(it))
    }

    suspend fun modifyPhone(info: AccountInfo): Result<ApiResponse<Int>> = suspendCancellableCoroutine {
        api.modifyPhone(info, ModifyPhoneListener(it))
    }

    suspend fun unBindPhone(info: AccountInfo): Result<ApiResponse<Int>> = suspendCancellableCoroutine {
        api.unBindPhone(info, UnBindPhoneListener(it))
    }

    suspend fun findPassword(info: AccountInfo): Result<ApiResponse<Int>> = suspendCancellableCoroutine {
        api.findPassword(info, FindPasswordListener(it))
    }

    suspend fun modifyPwdByOldPwd(info: AccountInfo): Result<ApiResponse<Int>> = suspendCancellableCoroutine {
        api.modifyPwdByOldPwd(info, ModifyPwdByOldPwdListener(it))
    }

    suspend fun updateNickName(info: AccountInfo): Result<ApiResponse<Int>> = suspendCancellableCoroutine {
        api.updateNickName(info, UpdateNickNameListener(it))
    }

    suspend fun verifyIdCard(info: AccountInfo): Result<ApiResponse<Int>> = suspendCancellableCoroutine {
        api.verifyIdCard(info, VerifyIdCardListener(it))
    }

    suspend fun cancelAccountVerify(phone: String, sms: String): Result<ApiResponse<Int>> = suspendCancellableCoroutine {
        api.cancelAccountVerify(phone, sms, CancelAccountVerifyListener(it))
    }

    suspend fun toVoidUser(): Result<String> = suspendCancellableCoroutine {
        api.toVoidUser(TovoidUserListener(it))
    }

    suspend fun onAvatarImageUpload(path: String): Result<ApiResponse<Int>> = suspendCancellableCoroutine {
        api.onAvatarImageUpload(path, AvatarImageUploadListener(it))
    }

    suspend fun getActiveDetails(): Result<DetailsResult> = suspendCancellableCoroutine {
        api.getActiveDetails(GetActiveDetailsListener(it))
    }

    suspend fun getLdBitNum(): Result<ApiResponse<String>> = suspendCancellableCoroutine {
        api.getLdBitNum(GetLdBitNumListener(it))
    }

    suspend fun getMyPackage(): Result<List<PackageResultInfo.DataBean.ReceivedlistBean>> = suspendCancellableCoroutine {
        api.getMyPackage(GetMyPackageListener(it))
    }

    suspend fun getMyCoupon(): Result<CouponResultInfo> = suspendCancellableCoroutine {
        api.getMyCoupon(GetMyCouponListener(it))
    }

    suspend fun getVipInfo(): Result<VipInfo> = suspendCancellableCoroutine {
        api.getVipInfo(GetVipInfoListener(it))
    }

    suspend fun getBirthdayCard(): Result<UserBirthdayInfo> = suspendCancellableCoroutine {
        api.getBirthdayCard(GetBirthdayListener(it))
    }
}
