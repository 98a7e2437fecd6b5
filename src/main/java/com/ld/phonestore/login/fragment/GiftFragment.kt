/*
 * Shows the logged-in user's gift packages in a list. jump opens the container page only when the
 * account is logged in, and sends the user to phone login otherwise. After the list is set up,
 * onInput sends a GetMyPackage request after a short delay. onOutput then either shows the empty
 * view or saves the packages through HotStatusUtils and hands them to the adapter.
 */
package com.ld.phonestore.login.fragment

import android.content.Context
import android.os.Handler
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.databinding.GiftLayoutBinding
import com.ld.phonestore.domain.intent.AccountApiImplIntent
import com.ld.phonestore.domain.request.AccountApiImplRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.adapter.GiftAdapter
import com.ld.phonestore.login.utils.HotStatusUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

class GiftFragment:BaseFragment<GiftFragment.GiftState, GiftLayoutBinding>(){
    private var mGiftBagAdapter: GiftAdapter? = null
    private val click: ClickProxy by lazy { ClickProxy() }
    private val requester: AccountApiImplRequester by viewModels()
    companion object{
        @JvmStatic
        fun jump(context: Context?){
            try {
                // Without a login the user goes to phone login instead of the gift page.
                if (AccountApiImpl.getInstance().isLogin) {
                    FragmentContainerActivity.jumpPage(context, 14)
                } else {
                    LoginManager.getInstance().jumpPhoneLoginPage(context)
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }



    override fun getDataBindingConfig(): DataBindingConfig{
        return DataBindingConfig(4).addBindingParam(1,click)
    }


    override fun onInitData() {
        try {
            mViewBind.include.tvCenter.text = "礼包"
            // The adapter is created here, so the non-null assertion in onOutput depends on
            // onInitData having run first.
            mGiftBagAdapter = GiftAdapter()
            mViewBind.contentRecycler.layoutManager = LinearLayoutManager(context)
            mViewBind.contentRecycler.adapter = mGiftBagAdapter
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            // The request is posted 200 ms later on the calling thread's looper. It is skipped if
            // isInState is false when it fires.
            Handler().postDelayed({
                try {
                    if (isInState) {
                        requester.input(AccountApiImplIntent.GetMyPackage())
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }, 200)
            click.setOnClickListener {
                try {
                    if (it.id == R.id.iv_back) {
                        requireActivity().finish()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onOutput() {
        try {
            requester.output(this) {
                try {
                    if (it is AccountApiImplIntent.GetMyPackage) {
                        // Null or empty data only makes the empty view visible and returns, so any
                        // earlier list stays in the adapter.
                        if (it.data.isNullOrEmpty()) {
                            mViewBind.bkEmptyView.visibility = View.VISIBLE
                            return@output
                        }
                        // Non-empty data is saved under the "giftSet" name, hides the empty view,
                        // and replaces the adapter contents with a mutable copy.
                        HotStatusUtils.saveSet(context, it.data,"giftSet")
                        mViewBind.bkEmptyView.visibility = View.INVISIBLE
                        mGiftBagAdapter!!.setNewInstance(it.data?.toMutableList())
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }



    class GiftState : StateHolder()
}
