/*
 * Shows an about screen with a title, the app version and a two-row list whose rows open the user
 * agreement and privacy policy pages through LoginManager. Layout clicks go through one
 * ClickProxy, and the back icon finishes the activity. Quick repeated taps on the icon open an
 * application info dialog, and quick repeated taps on the version text open a host debug page.
 * Both tap sequences share one timestamp and one counter, so taps on either view advance the same
 * count. Each handler catches any Throwable and passes it to MethodExceptionHandler.
 */
package com.ld.phonestore.fragment.mine

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.DeviceUtils
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.databinding.AboutWeLayoutBinding
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.adapter.AccountManagerAdapter
import com.ld.phonestore.login.bean.UserInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.ApplicationInfoUtil

/**
 * @describe 关于我们
 */
class AboutWeFragment : BaseFragment<AboutWeFragment.AboutWeState, AboutWeLayoutBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    /**
     * Builds the rows in a fixed order that itemClick relies on: position 0 is the user agreement
     * and position 1 the privacy policy, so reordering here means changing itemClick too.
     */
    private fun getItemData(): List<UserInfo> {
        val dataSet = mutableListOf<UserInfo>()
        for (i in 0..1) {
            val info = UserInfo().apply {
                when(i){
                    0->{
                        titleName="用户协议"
                    }
                    1->{
                        titleName="隐私政策"
                    }
                }
            }
            dataSet.add(info)
        }
        return dataSet
    }

    /**
     * 0、用户协议；1、隐私政策
     */
    private fun itemClick(position: Int) {
        try {
            // Positions other than 0 and 1 do nothing.
            when (position) {
                0 -> {
                    LoginManager.getInstance().jumpPage(context, 27)
                }
                1->{
                    LoginManager.getInstance().jumpPage(context, 28)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    class AboutWeState : StateHolder()

    private val click by lazy {
        ClickProxy()
    }

    override fun onInitData() {
        try {
            mViewBind.tvCenter.text = "关于我们"
            val recyclerView = mViewBind.recyclerView
            recyclerView.layoutManager = LinearLayoutManager(context)
            mViewBind.versionTv.text=DeviceUtils.getVerName(context,true)
            val adapter = AccountManagerAdapter()
            recyclerView.adapter = adapter
            // setNewInstance receives a fresh mutable copy of the two rows, replacing whatever
            // list the adapter held.
            adapter.setNewInstance(getItemData().toMutableList())
            adapter.setOnItemClickListener { adapter, view, position ->
                try {
                    itemClick(position)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            click.setOnClickListener(View.OnClickListener {
                try {
                    when (it.id) {
                        R.id.icon -> {
                           onIconClick()
                        }
                        R.id.version_tv -> onTitleClick()
                        R.id.iv_back -> {
                            // Back closes the whole hosting activity, not only this fragment.
                            requireActivity().finish()
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * Shared by onIconClick and onTitleClick: mTempTime is the time of the last counted tap, with
     * 0 meaning no sequence in progress, and mClickNum counts the taps after the first.
     */
    private var mTempTime = 0L
    private var mClickNum = 0

    // Taps less than two seconds apart are counted; the fourth one opens the hidden feature.
    private fun onIconClick() {
        // Trace with taps 0.5 s apart: tap 1 only stores the time, taps 2 to 5 raise the count
        // from 1 to 4, and tap 5 opens the dialog and resets both fields. A gap over 2000 ms
        // stores the new time, zeroes the count and returns, so that tap starts a new sequence.
        try {
            val currentTime = System.currentTimeMillis()
            if (mTempTime == 0L) {
                mTempTime = currentTime
            } else {
                if (currentTime - mTempTime > 2000) {
                    mTempTime = currentTime
                    mClickNum = 0
                    return
                }
                mClickNum++
                mTempTime = currentTime
                if (mClickNum == 4) {
                    onClickHideFeature()
                    mTempTime = 0;
                    mClickNum = 0;
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
    private fun onClickHideFeature() {
        try {
            ApplicationInfoUtil.showApplicationInfoDialog(context)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun onTitleClick() {
        // Same counting on the same fields as onIconClick. Two icon taps followed by three quick
        // version taps reach a count of 4 here and open the host debug page.
        try {
            val currentTime = System.currentTimeMillis()
            if (mTempTime == 0L) {
                mTempTime = currentTime
            } else {
                if (currentTime - mTempTime > 2000) {
                    mTempTime = currentTime
                    mClickNum = 0
                    return
                }
                mClickNum++
                mTempTime = currentTime
                if (mClickNum == 4) {
                    onClickHostConfig()
                    mTempTime = 0;
                    mClickNum = 0;
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun onClickHostConfig() {
        try {
            FragmentContainerActivity.jumpPage(context, PageConfig.HOST_DEBUG_PAGE)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
