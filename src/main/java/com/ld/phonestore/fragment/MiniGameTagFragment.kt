/*
 * Shows a paged list of mini games for one tag, where each row's icon or open button either sends
 * the user to phone login or launches the game by id. The tag type comes from the fragment
 * arguments, and type -1 first fills the state list with records cached by MiniGameFragment. Data
 * moves in a loop: getData sends a tag request through WebGameRequester, onOutput receives the
 * result, and refreshUI appends the records to the RecyclerView. Pull-to-refresh is off, so the
 * only way to load the next page is to scroll to the end. The shared AtomicInteger decides which
 * page each request asks for.
 */
package com.ld.phonestore.fragment

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.base.BaseFragment
import com.ld.game.entry.MiniGameCategoryRequest
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.R
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.databinding.MiniGameHotTagItemBinding
import com.ld.phonestore.databinding.MiniGameTagFragmentLayoutBinding
import com.ld.phonestore.domain.intent.WebGameIntent
import com.ld.phonestore.domain.request.WebGameRequester
import com.ld.phonestore.login.LoginManager
import com.ld.sdk.account.AccountApiImpl
import java.util.concurrent.atomic.AtomicInteger

class MiniGameTagFragment :
    BaseFragment<MiniGameTagFragment.MiniGameTagFragmentState, MiniGameTagFragmentLayoutBinding>() {

    /**
     * Screen state: the tag type read in onInitView and the list handed to the adapter as its
     * models.
     */
    class MiniGameTagFragmentState : StateHolder() {
        var type: Int = 0
        val gameList: State<MutableList<MiniGameInfo.MiniGameCategoryInfo.RecordsDTO>> =
            State(mutableListOf())
    }

    private val requester: WebGameRequester by viewModels()
    /**
     * Next page number to request; starts at 1 and only grows.
     */
    private val current = AtomicInteger(1)

    companion object {
        const val PAGE_SIZE = 20
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    override fun onInitData() {
        super.onInitData()
    }

    override fun onInitView() {
        super.onInitView()
        // Without arguments, type keeps its default of 0.
        arguments?.let {
            mStates.type = it.getInt("type")
        }
        // type -1: show the cached records of all tags
        if (mStates.type == -1) {
            MiniGameFragment.allTagData?.records?.let {
                mStates.gameList.get()?.addAll(it)
            }
        }
        // Each row binds its icon, name, description and label; null description and label show as
        // empty text.
        mViewBind.contentRc.linear().setup {
            addType<MiniGameInfo.MiniGameCategoryInfo.RecordsDTO>(R.layout.mini_game_hot_tag_item)
            onBind {
                val bind = getBinding<MiniGameHotTagItemBinding>()
                val model = getModel<MiniGameInfo.MiniGameCategoryInfo.RecordsDTO>()
                GlideUtils.displayGameImage(model.icon, bind.gameImg)
                val gameImg = bind.gameImg
                // Each bound row gets its own listener, so the one-second gap is tracked per
                // listener; a checkable view skips the gap.
                gameImg.setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime = 0L

                    override fun onClick(v: View?) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // ignore repeated taps within one second
                        if (elapsedRealtime - lastClickTime > 1000L || gameImg is Checkable) {
                            lastClickTime = elapsedRealtime
                            if (!AccountApiImpl.getInstance().isLogin()) {
                                LoginManager.getInstance().jumpPhoneLoginPage(context)
                            } else {
                                MiniGameFragment.openMiniGame(model.gameId)
                            }
                        }
                    }
                })
                bind.gameNameTv.text = model.gameName
                bind.descTv.text = model.appDesc ?: ""
                bind.labelTv.text = model.tags ?: ""
            }
            onClick(R.id.open) {
                if (!AccountApiImpl.getInstance().isLogin()) {
                    LoginManager.getInstance().jumpPhoneLoginPage(context)
                } else {
                    val model = getModel<MiniGameInfo.MiniGameCategoryInfo.RecordsDTO>()
                    MiniGameFragment.openMiniGame(model.gameId)
                }
            }
        }.models = mStates.gameList.get()
        mViewBind.refreshLayout.setEnableRefresh(false)
        mViewBind.refreshLayout.setOnLoadMoreListener {
            getData()
        }
        // Replaces the layout manager that linear() set, using the application context; the
        // adapter set by setup stays attached.
        val layoutManager = object : LinearLayoutManager(MyApplication.getContext()) {}
        mViewBind.contentRc.layoutManager = layoutManager
    }

    override fun onInput() {
        super.onInput()
        // When type -1 seeded cached records, no first request is sent and only the spinner is
        // hidden.
        if (mStates.gameList.get()!!.isEmpty()) {
            getData()
        } else {
            mViewBind.loadingBar.visibility = View.GONE
        }
    }

    override fun onOutput() {
        super.onOutput()
        requester.output(this) {
            when (it) {
                is WebGameIntent.GetMiniGameListByTag -> {
                    val records = it.data?.records
                    // Null records are not appended but still count as zero for the end-of-data
                    // check below.
                    records?.let { list -> refreshUI(list) }
                    // A page shorter than PAGE_SIZE marks the end, e.g. 13 records gives 13 < 20,
                    // so no more loading; 20 records keeps load-more on.
                    mViewBind.refreshLayout.finishLoadMore(0, true, (records?.size
                        ?: 0) < PAGE_SIZE)
                }
                else -> {}
            }
        }
    }

    private fun getData() {
        requester.input(WebGameIntent.GetMiniGameListByTag(null, buildTagRequest(mStates.type)))
    }

    private fun buildTagRequest(tag: Int): MiniGameCategoryRequest {
        return MiniGameCategoryRequest(
            tag,
            true,
            current.getAndIncrement(),
            null,
            PAGE_SIZE,
        )
    }

    private fun refreshUI(list: List<MiniGameInfo.MiniGameCategoryInfo.RecordsDTO>) {
        mViewBind.loadingBar.visibility = View.GONE
        mViewBind.contentRc.addModels(list)
        // The check runs after the append, so the empty view shows only when every page so far has
        // returned nothing.
        if (mViewBind.contentRc.bindingAdapter._data?.size == 0)
            mViewBind.state.showEmpty()
        else
            mViewBind.state.showContent()
    }
}
