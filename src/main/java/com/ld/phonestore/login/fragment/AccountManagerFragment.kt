/*
 * Shows the logged-in account as a six-row settings list built from the current session, and
 * routes row taps to avatar upload, account deletion with SMS verification, QQ/WeChat binding or
 * unbinding, or other pages through LoginManager. Requests go into AccountApiImplRequester through
 * input(), and the replies come back in onOutput, which updates the loading overlay or the verify
 * dialog, or finishes the activity. Before a third-party login starts, a broadcast receiver is
 * registered and mType is set, so the bind result can update the session's bind flags and rebuild
 * the list. mVerifyCodeDialog is shared between checkHavePhone and the reply handlers, and
 * local_portrait_path is shared between the upload reply and getUserData.
 */
package com.ld.phonestore.login.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.cloud.sdk.drive.utils.LDMobileUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.base.BaseFragment
import com.ld.game.utils.LdChangeUtils
import com.ld.phonestore.BR
import com.ld.phonestore.R
import com.ld.phonestore.accessibility.AccessibilityManager
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.base.MiniGameManager
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.databinding.FragmentAccountManagerLayoutBinding
import com.ld.phonestore.domain.intent.AccountApiImplIntent
import com.ld.phonestore.domain.request.AccountApiImplRequester
import com.ld.phonestore.fragment.mine.emulator.upload.CollegeUpLoadStsInfo
import com.ld.phonestore.fragment.mine.emulator.upload.UpLoadStsManager
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.adapter.AccountManagerAdapter
import com.ld.phonestore.login.bean.UserInfo
import com.ld.phonestore.login.dialog.LogoutDialog
import com.ld.phonestore.login.dialog.UnBindQQWXDialog
import com.ld.phonestore.login.dialog.VerifyCodeDialog
import com.ld.phonestore.login.utils.AccountUtils
import com.ld.phonestore.login.utils.GlideEngine
import com.ld.phonestore.login.utils.LoginToastUtils
import com.ld.phonestore.login.utils.StringUtils
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.account.entry.VerifyCodeType
import com.ld.sdk.account.entry.info.Session
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import org.json.JSONException
import org.json.JSONObject

class AccountManagerFragment :
    BaseFragment<AccountManagerFragment.AccountManagerState, FragmentAccountManagerLayoutBinding>() {

    /**
     * Scoped to this fragment; every request goes in through input() and every reply arrives in
     * the observer set up in onOutput.
     */
    private val requester: AccountApiImplRequester by viewModels()
    private var accountManagerAdapter: AccountManagerAdapter? = null
    private val click by lazy { ClickProxy() }
    /**
     * Set only when an avatar upload replies with code 1000. getUserData shows this path in
     * preference to the session's avatarUrl.
     */
    private var local_portrait_path: String? = null
    /**
     * Null whenever no receiver is registered by this fragment; unRegisterReceiver relies on this
     * so it only unregisters an instance it still holds.
     */
    private var mQqWxBindBroadcast: QqWxBindBroadcast? = null
    /**
     * Starts at 0, set to 1 before the "wx" login and to 2 before the "qq" login; the receiver
     * reads it to decide which bind flag and which toast text apply.
     */
    private var mType = 0
    /**
     * Created in checkHavePhone; the reply handlers touch it only when it is non-null and showing.
     */
    private var mVerifyCodeDialog: VerifyCodeDialog? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_account_manager_layout).apply {
            addBindingParam(BR.click, click)
        }
    }

    override fun onInitData() {
        mViewBind.include.tvCenter.text = "账号管理"
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        accountManagerAdapter = AccountManagerAdapter()
        mViewBind.recyclerView.adapter = accountManagerAdapter
        // The row's page code picks the action: 19 opens the avatar picker, 29 starts account
        // deletion, 30 and 31 bind or unbind WeChat and QQ, and any other code is handed to
        // LoginManager.jumpPage.
        accountManagerAdapter?.setOnItemClickListener { adapter, view, position ->
            val page= (accountManagerAdapter!!.data[position] as UserInfo).page
            var userInfo=accountManagerAdapter!!.data[position] as UserInfo?
            when(page) {
                19 -> {
                    selectPortrait()
                }
                29 -> {
                    checkHavePhone()
                }
                31 -> {
                    // Unbinding a third-party account is only offered when a phone is bound;
                    // otherwise only a toast is shown.
                    if (userInfo?.isBindQQ==true){
                        if (userInfo?.isBindPhone==true){
                            showUnBindDialog("QQ")
                        }else{
                            LoginToastUtils.toastMessage(context, "出于账号安全，解除第三方绑定前必须绑定手机号")
                        }
                    }else{
                        // mType must be set before the login starts so the broadcast handler knows
                        // which flag the result refers to; registerReceiver replaces any receiver
                        // already held.
                        mType = 2
                        registerReceiver()
                        LoginManager.getInstance().onLogin(activity, "qq")
                    }
                }
                30 -> {
                    if (userInfo?.isBindWX==true){
                        if (userInfo?.isBindPhone==true){
                            showUnBindDialog("WX")
                        }else{
                            LoginToastUtils.toastMessage(context, "出于账号安全，解除第三方绑定前必须绑定手机号")
                        }
                    }else{
                        mType = 1
                        registerReceiver()
                        LoginManager.getInstance().onLogin(activity, "wx")
                    }
                }
                else -> {
                    LoginManager.getInstance()
                        .jumpPage(activity, page)
                }
            }
        }
        // Registered here too, with mType still 0, so a success broadcast in that state leaves
        // isbindwxqq unchanged and only refreshes the list.
        registerReceiver()

        // adapter was assigned above, so getData skips its LdChangeUtils.initData branch on this
        // path.
        getData()
    }

    override fun onInput() {
        val fragment=this
        click.setOnClickListener( View.OnClickListener { v->
            when (v.id) {
                R.id.exit_login -> {
                    // The toast is shown before logout() clears the account state and the activity
                    // finishes.
                    LoginToastUtils.toastMessage(MyApplication.getContext(), "已退出当前账号")
                    logout()
                    fragment.requireActivity().finish()
                }
                R.id.iv_back -> {
                    fragment.requireActivity().finish()
                }
            }
        })
    }

    override fun onOutput() {
        val fragment=this
        // One observer handles all reply types, telling them apart by their AccountApiImplIntent
        // subclass.
        requester.output(this, { it ->
            if(it is AccountApiImplIntent.OnAvatarImageUpload){
                mViewBind.loadingFl.visibility = View.GONE
                ToastUtils.showToastShortGravity(fragment.context, it.result?.message)
                // 1000 is the success code; only then is the returned path stored and the portrait
                // refresh requested.
                if (it.result?.code == 1000) {
                    fragment.local_portrait_path=it.str
                    LoginManager.getInstance().updatePortrait()
                }
            } else if (it is AccountApiImplIntent.GetPhoneCode) {
                var code =  it?.result
                val message = code?.message
                if (message != null) {
                    LoginToastUtils.toastMessage(MyApplication.getContext(), message)
                }
                if (fragment.mVerifyCodeDialog != null && fragment.mVerifyCodeDialog!!.isShowing()) {
                    // The reply's data is cast to String? and passed to the dialog only while it
                    // is showing.
                    fragment.mVerifyCodeDialog!!.setLength(code?.data as String?)
                }
            } else if (it is AccountApiImplIntent.ToVoidUser) {
                // Acts only while still logged in: logs out with logoutPage(2), refreshes user
                // info, sends the broadcast and closes the page.
                if (AccountApiImpl.getInstance().isLogin()) {
                    LoginToastUtils.toastMessage(MyApplication.getContext(), "注销成功")
                    AccountApiImpl.getInstance().logoutPage(2)
                    LoginManager.getInstance().updateUserInfo()
                    AccountUtils.sendBroadcast(4, "", 0, "")
                    fragment.requireActivity().finish()
                }
            }else if (it is AccountApiImplIntent.CancelAccountVerify) {
                val message = it?.result
                val text = message?.message
                if (text != null) {
                    LoginToastUtils.toastMessage(MyApplication.getContext(), text)
                }
                val state = message?.code
                // On code 1000 the confirm dialog opens after 500 ms and the verify dialog is
                // dismissed; any other code marks the verify dialog as failed.
                var result = state == 1000
                if (result) {
                    Handler().postDelayed({ logOff() }, 500)
                    if (fragment.mVerifyCodeDialog != null && fragment.mVerifyCodeDialog!!.isShowing()) {
                        fragment.mVerifyCodeDialog!!.hideInputAndDismiss()
                    }
                } else if (fragment.mVerifyCodeDialog != null && fragment.mVerifyCodeDialog!!.isShowing()) {
                    fragment.mVerifyCodeDialog!!.verifyError()
                }
            }
        })
    }

    /**
     * With no session or no mobile, deletion goes straight to the confirm dialog. Otherwise an SMS
     * code is requested and a verify dialog opens; a submitted code becomes CancelAccountVerify,
     * and its success reply opens the confirm dialog.
     */
    private fun checkHavePhone() {
        val session: Session? = AccountApiImpl.getInstance().getCurSession()
        if (session == null || StringUtils.isEmpty(session.mobile)) {
            logOff()
        } else {
            val fragment = this
            // The code request is sent before the dialog is built and assigned to
            // mVerifyCodeDialog.
            sendSms(session.mobile!!)
            mVerifyCodeDialog = VerifyCodeDialog(requireContext(), session.mobile!!,4,false,true,object : VerifyCodeDialog.VerifyCodeCallback{
                override fun onCallback(code: String) {
                    fragment.onVerifySms(code, session.mobile!!)
                }

                // Resend dismisses the current dialog and re-enters checkHavePhone, which requests
                // a new code and replaces mVerifyCodeDialog with a new dialog.
                override fun onResend() {
                    if (mVerifyCodeDialog != null && mVerifyCodeDialog!!.isShowing()) {
                        mVerifyCodeDialog!!.hideInputAndDismiss()
                    }
                    fragment.checkHavePhone()
                }
            })
        }
    }

    override fun onDestroyView() {
        // The receiver is released while the context is still attached, and the picture library's
        // static selection config is reset.
        unRegisterReceiver()
        PictureSelectionConfig.destroy()
        super.onDestroyView()
    }

    /**
     * Picks one image from the gallery or camera, compressed and cropped to 1:1 with a circular
     * dimmed overlay. The crop output path (cutPath) is uploaded, and the loading overlay shown
     * here is hidden when the upload reply arrives.
     */
    private fun selectPortrait() {
        val fragment=this
        PictureSelector.create(fragment)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(1)
            .selectionMode(PictureConfig.SINGLE)
            .isPreviewImage(true)
            .isCamera(true)
            .isCompress(true)
            .isEnableCrop(true)
            .withAspectRatio(1, 1)
            .circleDimmedLayer(true)
            .showCropFrame(false)
            .showCropGrid(false)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: MutableList<LocalMedia?>?) {
                    // A null result list throws here; an empty one does nothing.
                    if (result!!.isNotEmpty()) {
                        fragment.mViewBind.loadingFl.visibility = View.VISIBLE
                        fragment.requester.input(
                            AccountApiImplIntent.OnAvatarImageUpload(
                                result[0]!!.cutPath
                            )
                        )
                    }
                }

                // Cancelling sends no request, and the loading overlay was never shown.
                override fun onCancel() {}
            })
    }


    private fun sendSms(phone: String) {
        // The code is requested with the log-off verify type, for the session's mobile number.
        requester.input(AccountApiImplIntent.GetPhoneCode(phone, VerifyCodeType.TYPE_LOGOFF_ACCOUNT))
    }

    private fun onVerifySms(sms: String, phone: String) {
        // Sends the number together with the code the user typed; the reply is handled as
        // CancelAccountVerify.
        requester.input(AccountApiImplIntent.CancelAccountVerify(phone, sms))
    }

    private fun logOff() {
        val fragment =this
        // Only the delete button sends ToVoidUser; its reply is handled in onOutput.
        LogoutDialog(activity).builder().setDeleteButton(View.OnClickListener { fragment.requester.input(AccountApiImplIntent.ToVoidUser()) }).show()
    }

    private fun showUnBindDialog(type: String) {
        // A true result rebuilds the list from the current session so the new bind state shows.
        UnBindQQWXDialog(requireContext()).showDialog(type) {
            if (it) {
                getUserData(AccountApiImpl.getInstance().getCurSession())
            }
        }
    }

    private fun registerReceiver() {
        // Unregistering first keeps at most one receiver registered by this fragment.
        unRegisterReceiver()
        mQqWxBindBroadcast = QqWxBindBroadcast()
        val intentFilter = IntentFilter()
        intentFilter.addAction("ld_qq_wx_bind_action")
        if (context != null) {
            requireContext().registerReceiver(
                mQqWxBindBroadcast,
                intentFilter,
                android.content.Context.RECEIVER_NOT_EXPORTED
            )
        }
    }

    fun unRegisterReceiver() {
        // Does nothing when detached or when nothing is held; it clears the field so a second call
        // is harmless.
        if (context != null && mQqWxBindBroadcast != null) {
            requireContext().unregisterReceiver(mQqWxBindBroadcast)
            mQqWxBindBroadcast = null
        }
    }

    /**
     * An inner class, so it reads mType and calls getUserData and unRegisterReceiver on the
     * fragment.
     */
    inner class QqWxBindBroadcast : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The "data" extra is a JSON object with code, message and data fields; a missing or
            // empty extra counts as a failed bind.
            val json = intent.getStringExtra("data")
            if (json.isNullOrEmpty()) {
                LoginToastUtils.toastMessage(context, "绑定失败")
            } else {
                try {
                    val data = JSONObject(json)
                    val code = data.optInt("code")
                    val message = data.optString("message")
                    val msg = data.optString("data")
                    // isbindwxqq uses 1 for the mType 1 (wx) binding, 2 for the mType 2 (qq)
                    // binding and 3 for both. For example, binding wx while it holds 2 gives 3,
                    // and while it holds 0 gives 1.
                    if (code == 200) {
                        //绑定成功
                        var session = AccountApiImpl.getInstance().getCurSession()
                        if (session != null) {
                            if (mType == 1) {
                                session.isbindwxqq =
                                    if (session.isbindwxqq == 2) 3 else 1
                            } else if (mType == 2) {
                                session.isbindwxqq =
                                    if (session.isbindwxqq == 1) 3 else 2
                            }
                            LoginManager.getInstance().updateOther(session.isbindwxqq)
                        }
                        // On success the JSON "data" field, not "message", is the text shown.
                        LoginToastUtils.toastMessage(context, msg)
                        getUserData(session)
                    } else if (message == "该账号已绑定第三方") {
                        var type = "QQ"
                        if (mType == 1) {
                            type = "微信"
                        }
                        LoginToastUtils.toastMessage(context, "该${type}已绑定，请勿重复绑定")
                    } else {
                        LoginToastUtils.toastMessage(context, message)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Runs after every broadcast, including failures and JSON errors, so each bind attempt
            // needs a fresh registerReceiver.
            unRegisterReceiver()
        }
    }

    /**
     * When not logged in, opens the phone login page and closes this one without observing.
     * Otherwise, each user-info emission that reports a login rebuilds the list from the current
     * session.
     */
    fun getData() {
        if (accountManagerAdapter==null) {
            LdChangeUtils.initData()
        }
        var isLogin = AccountApiImpl.getInstance().isLogin()
        if (!isLogin) {
            LoginManager.getInstance().jumpPhoneLoginPage(activity)
            requireActivity().finish()
            return
        }
        val fragment=this
        // The fragment itself is the lifecycle owner, and every call to getData adds one more
        // observer.
        LoginManager.getInstance().userInfoLiveData.observe(
            this,
            { userInfo ->
                if (userInfo.isLogin) {
                    fragment.getUserData(AccountApiImpl.getInstance().getCurSession())
                }
            })
    }

    /**
     * Always builds six rows in fixed order, with page codes 19, 20, 21, 22, 23 and 29, then
     * replaces the adapter data. A null session still gives six rows, with null descriptions.
     */
    private fun getUserData(session: Session?){
        val list = ArrayList<UserInfo>()
        for (i in 0 until 6) {
             var userInfo=UserInfo()
            when(i){
                0-> {
                    userInfo.titleName = "头像"
                    if (local_portrait_path.isNullOrEmpty()) {
                        userInfo.portrait_url = session?.avatarUrl
                    } else {
                        userInfo.portrait_url = local_portrait_path
                    }
                    userInfo.page=19
                }
                 1->{
                     userInfo.titleName = "昵称"
                     userInfo.desc=session?.nickName
                     userInfo.page=20
                 }
                2->{
                    userInfo.titleName = "实名认证"
                    if (session?.realName!=null){
                        // Keeps the first character and replaces the rest with
                        // StringUtils.getStar(length - 1); for "ABC" that is "A" followed by
                        // getStar(2). A one-character name is shown unchanged.
                        var substring = StringBuilder(session?.realName!!)
                        if (substring.length>1){
                            substring=substring.replace(1,substring.length, StringUtils.getStar(substring.length-1))
                            userInfo.desc=substring.toString()
                        }else{
                            userInfo.desc=substring.toString()
                        }
                    }
                    userInfo.page=21
                }
                3->{
                    userInfo.titleName="绑定手机"
                    if (session != null) {
                        var mobile = session.mobile?:""
                        var stringBuilder = StringBuilder(mobile)
                        if (stringBuilder.length>7){
                            // Keeps the first three and last three characters; for an 11-digit
                            // number, indices 3 to 7 become getStar(5). Numbers of seven
                            // characters or fewer are shown in full, and a missing number gives
                            // "".
                            stringBuilder=stringBuilder.replace(3,stringBuilder.length-3, StringUtils.getStar(stringBuilder.length-6))
                            userInfo.desc=stringBuilder.toString()
                        }else{
                            userInfo.desc=stringBuilder.toString()
                        }
                    }

                    userInfo.page=22
                }
                4->{
                    userInfo.titleName = "修改密码"
                    userInfo.desc=null
                    userInfo.page=23
                }
                5->{
                    userInfo.titleName = "注销账号"
                    userInfo.desc = "注销后无法恢复,谨慎操作"
                    userInfo.page=29
                }
            }
            list.add(userInfo)
        }
       accountManagerAdapter?.setNewInstance(list)
    }


    /**
     * Holds no page state; the list is kept in the adapter.
     */
    class AccountManagerState : StateHolder() {


    }

    companion object {

        @JvmStatic
        fun jump(context: Context?) {
            if (AccountApiImpl.getInstance().isLogin()) {
                FragmentContainerActivity.jumpPage(context, 10)
            } else {
                LoginManager.getInstance().jumpPhoneLoginPage(context)
            }
        }

        @JvmStatic
        fun logout() {
            AccountApiImpl.getInstance().logoutPage(2)
            LoginManager.getInstance().updateUserInfo()
            AccountUtils.sendBroadcast(4, "", 0, "")
            UpLoadStsManager.clearAll()
            CollegeUpLoadStsInfo.clear()
            MiniGameManager.logout()
            LDMobileUtils.cancelAllUpLoad()
            AccessibilityManager.closeAllFloatView()
        }
    }
}
