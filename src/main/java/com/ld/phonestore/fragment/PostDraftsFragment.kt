package com.ld.phonestore.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.adapter.DraftAdapter
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.common.base.event.ChooseDraftEvent
import com.ld.phonestore.constant.AppCache
import com.ld.phonestore.databinding.PostDraftsLayoutBinding
import com.ld.phonestore.dialog.PostStyleDialog
import com.ld.phonestore.network.entry.DraftBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import org.greenrobot.eventbus.EventBus

class PostDraftsFragment :
    BaseFragment<PostDraftsFragment.PostDraftsState, PostDraftsLayoutBinding>() {
    private var mDraftsLsit: List<DraftBean>? = null
    private val click: ClickProxy by lazy { ClickProxy() }
    private var mDraftAdapter: DraftAdapter? = null
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    fun initView() {
        try {
            mDraftAdapter = DraftAdapter()
            mViewBind.contentRc.layoutManager = LinearLayoutManager(activity)
            mViewBind.contentRc.adapter = mDraftAdapter
            mDraftsLsit = AppCache.getDraftList(requireContext())
            mDraftsLsit?.let {
                mViewBind.contentTv.text = "草稿箱（${it.size}）"

            }
            mDraftAdapter?.setList(mDraftsLsit)

            mDraftAdapter?.setOnItemClickListener { adapter, view, position ->
                try {
                    EventBus.getDefault().post(
                        ChooseDraftEvent(
                            mDraftAdapter?.getItem(
                                position
                            ) as DraftBean
                        )
                    )
                    requireActivity().finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            mDraftAdapter?.addChildClickViewIds(R.id.delete_image)
            mDraftAdapter?.setOnItemChildClickListener { adapter, view, position ->
                try {
                    if (view.id == R.id.delete_image) {
                        val deletePopWindow = PostStyleDialog(requireContext()).deletePopWindowBuilder(1)
                        deletePopWindow.setOnClickListener {
                            try {
                                if (it.id == R.id.sure_tv) {
                                    AppCache.deleteDraftByPosition(requireContext(), position)
                                    adapter.removeAt(position);
                                    adapter.notifyItemRemoved(position);
                                    adapter.notifyDataSetChanged()
                                    ToastUtils.showToastShortGravity("删除成功")
                                    mViewBind.contentTv.text = "草稿箱（${adapter.data.size}）"
                                }
                                deletePopWindow.dialogDismiss()
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            mDraftAdapter?.setEmptyView(R.layout.empty_layout)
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

    class PostDraftsState : StateHolder()
}
