package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.data.repo.AccountRepository
import com.ld.phonestore.domain.intent.AccountApiImplIntent

/**
 * Handles the account pages' intents through AccountRepository; every request gets one answer
 * (result/data null when the SDK call failed).
 */
class AccountApiImplRequester : MviDispatcher<AccountApiImplIntent>() {
    private val repository by lazy { AccountRepository }

    override suspend fun onHandle(event: AccountApiImplIntent) {
        when (event) {
            is AccountApiImplIntent.GetPhoneCode ->
                sendResult(event.copy(result = repository.getPhoneCode(event.phoneNumber, event.type).getOrNull()))
            is AccountApiImplIntent.BindPhone ->
                sendResult(event.copy(result = repository.bindPhone(event.info).getOrNull()))
            is AccountApiImplIntent.ModifyPhone ->
                sendResult(event.copy(result = repository.modifyPhone(event.info).getOrNull()))
            is AccountApiImplIntent.UnBindPhone ->
                sendResult(event.copy(result = repository.unBindPhone(event.account).getOrNull()))
            is AccountApiImplIntent.FindPassword ->
                sendResult(event.copy(result = repository.findPassword(event.account).getOrNull()))
            is AccountApiImplIntent.ModifyPwdByOldPwd ->
                sendResult(event.copy(result = repository.modifyPwdByOldPwd(event.accountInfo).getOrNull()))
            is AccountApiImplIntent.UpdateNickName ->
                sendResult(event.copy(result = repository.updateNickName(event.accountInfo).getOrNull()))
            is AccountApiImplIntent.VerifyIdCard ->
                sendResult(event.copy(result = repository.verifyIdCard(event.verify).getOrNull()))
            is AccountApiImplIntent.CancelAccountVerify ->
                sendResult(event.copy(result = repository.cancelAccountVerify(event.phone, event.sms).getOrNull()))
            is AccountApiImplIntent.ToVoidUser -> {
                // Only a successful closing is answered; the page then signs out.
                repository.toVoidUser().getOrNull()?.let { sendResult(event.copy(result = it)) }
            }
            is AccountApiImplIntent.OnAvatarImageUpload ->
                sendResult(event.copy(result = repository.onAvatarImageUpload(event.str).getOrNull()))
            is AccountApiImplIntent.GetActiveDetails ->
                sendResult(event.copy(data = repository.getActiveDetails().getOrNull()))
            is AccountApiImplIntent.GetLdBitNum ->
                sendResult(event.copy(data = repository.getLdBitNum().getOrNull()))
            is AccountApiImplIntent.GetMyPackage ->
                sendResult(event.copy(data = repository.getMyPackage().getOrNull()))
        }
    }
}
