package com.ld.phonestore.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.databinding.PostMessageLayoutBinding
import com.ld.phonestore.domain.intent.PostMessageIntent
import com.ld.phonestore.domain.request.PostMessageRequester
import com.ld.phonestore.network.method.MethodExceptionHandler

class PostMessageFragment :
    BaseFragment<PostMessageFragment.PostMessageState, PostMessageLayoutBinding>() {
    private val requester: PostMessageRequester by activityViewModels()
    private val click: ClickProxy by lazy { ClickProxy() }
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    fun initView() {
        try {
            val fragList = arrayListOf<Fragment>()
            fragList.add(ReplyMeFragment())
            fragList.add(ReceiveGoodsFragment())
            mViewBind.viewPager2.adapter =
                object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                    override fun getItemCount(): Int = fragList.size

                    override fun createFragment(position: Int): Fragment = fragList[position]
                }
            val titles = arrayOf("回复我的", "收到的赞")
            TabLayoutMediator(
                mViewBind.tabLayout,
                mViewBind.viewPager2
            ) { tab, position ->
                try {
                    tab.text = titles[position]
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }.attach()
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }

    }

    override fun onInitData() {
        try {
            initView()
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            requester.input(PostMessageIntent.GetRedPointData())
            click.setOnClickListener {
                try {
                    if (it.id == R.id.back_image) {
                        requireActivity().finish()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }

    }

    override fun onOutput() {
        try {
            requester.output(this) {
                try {
                    if (it is PostMessageIntent.RefreashPointForRequest) {
                        if (it.request == true) {
                            requester.input(PostMessageIntent.GetRedPointData())
                        } else {
                            if (it.type == 1) {
                                try {
                                    val messages = mViewBind.messagesTv.text.toString().toInt() - 1
                                    if (messages > 0) {
                                        mViewBind.messagesTv.text = "$messages"
                                    } else {
                                        mViewBind.messagesTv.visibility = View.GONE
                                    }
                                } catch (e: Exception) {
                                    // badge text that is not a number is left unchanged
                                }
                            } else if (it.type == 2) {
                                try {
                                    val goods = mViewBind.goodsTv.text.toString().toInt() - 1
                                    if (goods > 0) {
                                        mViewBind.goodsTv.text = "$goods"
                                    } else {
                                        mViewBind.goodsTv.visibility = View.GONE
                                    }
                                } catch (e: Exception) {
                                    // badge text that is not a number is left unchanged
                                }
                            }
                        }
                    } else if (it is PostMessageIntent.GetRedPointData) {
                        if (it.data != null) {
                            if (it.data.praiseNumber > 0) {
                                mViewBind.goodsTv.visibility = View.VISIBLE
                                mViewBind.goodsTv.text = "${it.data.praiseNumber}"
                            } else {
                                mViewBind.goodsTv.visibility = View.GONE
                            }
                            if (it.data.postNumber > 0) {
                                mViewBind.messagesTv.visibility = View.VISIBLE
                                mViewBind.messagesTv.text = "${it.data.postNumber}"
                            } else {
                                mViewBind.messagesTv.visibility = View.GONE
                            }
                        }

                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }

    }

    class PostMessageState : StateHolder()
}
