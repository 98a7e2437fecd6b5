/*
 * Runs a search screen for community posts inside its host activity, which supplies an "FID"
 * value, an optional "search_text" hint and an optional "jump_bean" hot word through its intent.
 * onInitData wires the views, then reads those extras and shows the saved history as tags.
 * Submitting strips spaces from the query and then does one of three things: opens the hot word's
 * target page, shows a toast for empty input, or sends a SearchPost intent to the activity-scoped
 * PlateRequester and saves the query. onOutput waits for the requester's CallBack and switches
 * between the result list and the empty view. History lives in one comma-separated preference
 * value that saveHistory, getHistoryData and the clear dialog all share.
 */
package com.ld.phonestore.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.SPUtils
import com.ld.game.base.BaseFragment
import com.ld.game.utils.JumpWebUtils
import com.ld.game.utils.KeyBoardUtils
import com.ld.game.utils.StringUtils
import com.ld.phonestore.R
import com.ld.phonestore.activity.ArticleDetailsActivity
import com.ld.phonestore.activity.PostDetailsActivity
import com.ld.phonestore.activity.WebActivity
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.base.utils.Utils
import com.ld.phonestore.databinding.PostSearchLayoutBinding
import com.ld.phonestore.dialog.PostStyleDialog
import com.ld.phonestore.domain.intent.PlateIntent
import com.ld.phonestore.domain.request.PlateRequester
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.network.entry.FindInfoBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

//社区搜索界
class PostSearchFragment :
        BaseFragment<PostSearchFragment.PostSearchState, PostSearchLayoutBinding>() {

    /**
     * Hot word read from the "jump_bean" extra in initData. While it is set and a custom hint is
     * shown, submitting empty text or exactly its word opens its target instead of searching.
     */
    private var jumpBean: FindInfoBean.UniversitySearchKeyWordsVODTO? = null
    /**
     * Last submitted query with every space removed. getData sends it, and onOutput prints it as
     * the caption when results arrive.
     */
    private var mSearchText: String? = null
    /**
     * Rebuilt on every non-empty showSearchHistory call. The tag click listener reads items from
     * it, so it stays null until history has been shown at least once.
     */
    private var mTagAdapter: TagAdapter<String>? = null
    /**
     * Passed into the layout by getDataBindingConfig so that the listener set in onInput receives
     * the layout's clicks.
     */
    private val click by lazy {
        ClickProxy()
    }
    /**
     * Scoped to the activity, so the requester outlives this fragment's view and is shared with
     * anything else in the same activity.
     */
    private val requester: PlateRequester by activityViewModels()

    class PostSearchState : StateHolder()

    //按关键字请求帖子搜索结果
    private fun getData() {
        // A missing "FID" extra is sent as 0.
        val fid = requireActivity().intent.getIntExtra("FID", 0)
        // The result does not come back from this call; it arrives as a PlateIntent.CallBack
        // through the observer registered in onOutput.
        requester.input(PlateIntent.SearchPost(mSearchText ?: "", fid))
    }

    /**
     * 获取搜索歷史记录
     */
    private fun getHistoryData(): List<String> {
        // Returns a fresh mutable list on each call, so callers never share state with the stored
        // string.
        val history = ArrayList<String>()
        val search = SPUtils.get(context, "search_history", "post_search_history", "") as String
        if (StringUtils.isEmpty(search)) {
            return history
        }
        // dropLastWhile removes trailing empty pieces, so "a,b," gives [a, b]. Empty pieces in the
        // middle, such as in "a,,b", are kept.
        history.addAll(search.split(",".toRegex()).dropLastWhile { it.isEmpty() })
        return history
    }

    /**
     * 保存搜索历史
     */
    private fun saveHistory(searchText: String) {
        try {
            var search = searchText
            if (StringUtils.isEmpty(searchText)) {
                return
            }
            // A cast failure or storage error here lands in the outer catch, and the history stays
            // unchanged.
            val saved = SPUtils.get(context, "search_history", "post_search_history", "") as String
            if (!StringUtils.isEmpty(saved)) {
                val list = ArrayList<String>(saved.split(",".toRegex()).dropLastWhile { it.isEmpty() })
                list.remove(searchText)
                // At most one entry is dropped per save. With 10 old entries plus the new one, the
                // history stays at 11 at most as long as only this method writes the key.
                if (list.size > 10) {
                    list.removeAt(list.size - 1)
                }
                search = " ".toRegex().replace(searchText, "") + "," + list.toString().replace("[", "").replace("]", "")
            }
            // Also runs when nothing was stored, so a first entry is cleaned the same way. This
            // removes bracket characters, every occurrence of the text "null" and all runs of
            // spaces.
            search = "\\[|null|]| +".toRegex().replace(search, "")
            SPUtils.put(context, "search_history", "post_search_history", search)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    //搜索帖子
    private fun searchPost() {
        try {
            // Trims the query and removes every inner space, so " foo bar " becomes "foobar". This
            // value is what gets searched and saved.
            mSearchText = " ".toRegex().replace(mViewBind.contentEd.text.toString().trim { it <= ' ' }, "")
            val universitySearchKeyWordsVODTO = jumpBean
            // The hot-word path applies only when a bean exists and the hint is non-empty and
            // differs from the literal compared here.
            if (universitySearchKeyWordsVODTO != null &&
                    !StringUtils.isEmpty(mViewBind.contentEd.hint.toString()) &&
                    mViewBind.contentEd.hint.toString() != "搜索帖子"
            ) {
                // The match is case-sensitive. An empty box also counts, so submitting with
                // nothing typed follows the hint's hot word.
                if (StringUtils.isEmpty(mSearchText) || mSearchText.equals(universitySearchKeyWordsVODTO.word, ignoreCase = false)) {
                    try {
                        // Types 1 and 2 parse jumpTarget as an Int. A non-numeric target throws,
                        // the inner catch swallows it, and nothing opens. Unknown types also do
                        // nothing.
                        when (universitySearchKeyWordsVODTO.jumpType) {
                            1 -> GameDetailsActivity.jumpDetailsActivity(
                                requireContext(),
                                universitySearchKeyWordsVODTO.jumpTarget.toInt()
                            )

                            2 -> PostDetailsActivity.startActivity(
                                requireContext(),
                                universitySearchKeyWordsVODTO.jumpTarget.toInt()
                            )

                            3 -> ArticleDetailsActivity.startActivity(
                                requireContext(),
                                universitySearchKeyWordsVODTO.jumpTarget + "",
                                "",
                                null
                            )

                            4 -> WebActivity.jumpWebPage(
                                context,
                                "",
                                0,
                                universitySearchKeyWordsVODTO.jumpTarget,
                                null
                            )

                            5 -> JumpWebUtils.jumpWeb(
                                context,
                                "2",
                                universitySearchKeyWordsVODTO.jumpTarget
                            )

                            else -> {
                            }
                        }
                    } catch (e: Exception) {
                    }
                    // Returns after any jump attempt, so this path never calls getData or
                    // saveHistory.
                    return
                }
            }
            if (StringUtils.isEmpty(mSearchText)) {
                ToastUtils.showToastShortGravity("搜索内容不能为空")
            } else {
                // Clears the old caption before the new request, so stale numbers are not shown
                // until the CallBack fills them in.
                mViewBind.searchTextTv.text = ""
                mViewBind.numberTv.text = ""
                getData()
                mViewBind.contentEd.clearFocus()
                KeyBoardUtils.hideShowKeyboard(mViewBind.contentEd)
                // Hides the history and the result header while the request is pending. onOutput
                // makes the header and either the list or the empty view visible again.
                mViewBind.view.visibility = View.GONE
                mViewBind.tableLayout.visibility = View.GONE
                mViewBind.searchTv.visibility = View.GONE
                mViewBind.cleanImage.visibility = View.GONE
                mViewBind.searchContainer.visibility = View.GONE
                mViewBind.rcContainer.visibility = View.VISIBLE
                mViewBind.contentEmpty.visibility = View.GONE
                saveHistory(mSearchText!!)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 显示搜索历史记录
     */
    private fun showSearchHistory() {
        try {
            val history = getHistoryData()
            // With no history, only the history container is hidden; the result list keeps its
            // current visibility.
            if (history.isNotEmpty()) {
                mViewBind.searchContainer.visibility = View.VISIBLE
                mViewBind.rcContainer.visibility = View.GONE
                // A new adapter with the current list replaces the old one on each call, so
                // changes from saveHistory or clearing show up here.
                mTagAdapter = object : TagAdapter<String>(history) {
                    override fun getView(
                        parent: FlowLayout?,
                        position: Int,
                        s: String?
                    ): View {
                        // Each tag is a 32dp-high single-line label with 12dp side padding. Text
                        // wider than 6 ems is cut with an ellipsis.
                        val view = TextView(context)
                        view.maxHeight = Utils.dip2px(context, 32)
                        view.minHeight = Utils.dip2px(context, 32)
                        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.tag_text_color))
                        view.setBackgroundResource(R.drawable.tag_tv_bg)
                        view.gravity = Gravity.CENTER
                        view.setPadding(Utils.dip2px(context, 12), 0, Utils.dip2px(context, 12), 0)
                        view.maxEms = 6
                        view.maxLines = 1
                        view.ellipsize = TextUtils.TruncateAt.END
                        view.text = s
                        return view
                    }
                }
                mViewBind.flowlayout.adapter = mTagAdapter
            } else {
                mViewBind.searchContainer.visibility = View.GONE
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    fun initData() {
        try {
            activity?.apply {
                // The extra is used only as the hint, not as typed text, so the box starts empty
                // and a bare submit can take the hot-word path.
                var searchText = intent.getStringExtra("search_text")
                // Evaluates to null when the extra is absent.
                jumpBean =
                    intent.getSerializableExtra("jump_bean") as FindInfoBean.UniversitySearchKeyWordsVODTO?
                if (!searchText.isNullOrEmpty()) {
                    mViewBind.contentEd.hint = searchText
                }
            }
            // Runs after the extras are read, so history appears on first display.
            showSearchHistory()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun initView() {
        try {
            // Puts the tapped tag into the box and resubmits through searchPost, which re-reads
            // the box and moves the entry to the front of history. The tap is consumed in every
            // case.
            mViewBind.flowlayout.setOnTagClickListener { _, position, _ ->
                if (null != mTagAdapter) {
                    val search = mTagAdapter!!.getItem(position).trim { it <= ' ' }
                    mViewBind.contentEd.setText(search)
                    searchPost()
                    return@setOnTagClickListener true
                }
                true
            }
            // The focused state marks the container selected and shows the search button. The
            // clear icon appears only if text is already present.
            mViewBind.contentEd.setOnFocusChangeListener { _, hasFocus ->
                try {
                    if (hasFocus) {
                        mViewBind.containerLl.isSelected = true
                        mViewBind.searchTv.visibility = View.VISIBLE
                        mViewBind.cleanImage.visibility =
                            if (!StringUtils.isEmpty(mViewBind.contentEd.text.toString())) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    } else {
                        mViewBind.containerLl.isSelected = false
                        mViewBind.searchTv.visibility = View.GONE
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            mViewBind.contentEd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    try {
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                // Keeps the clear icon in step with whether the box has text. The other two
                // callbacks do nothing.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    try {
                        if (StringUtils.isEmpty(s.toString())) {
                            mViewBind.cleanImage.visibility = View.GONE
                        } else {
                            mViewBind.cleanImage.visibility = View.VISIBLE
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                override fun afterTextChanged(s: Editable) {
                    try {
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
            // Reacts only to ENTER key-down and consumes it, so the matching key-up does not
            // trigger a second search.
            mViewBind.contentEd.setOnKeyListener { v, _, event ->
                if (event != null && event!!.keyCode == KeyEvent.KEYCODE_ENTER && event!!.action == KeyEvent.ACTION_DOWN) {
                    searchPost()
                    KeyBoardUtils.hideShowKeyboard(v!!)
                    return@setOnKeyListener true
                }
                false
            }

            // Opens the screen with the box focused and the keyboard shown, which also fires the
            // focus listener above.
            mViewBind.contentEd.requestFocus()
            KeyBoardUtils.showKeyboard(mViewBind.contentEd)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitData() {
        try {
            initView()
            initData()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            click.setOnClickListener { v ->
                try {
                    when (v.id) {
                        // Closes the whole host activity, not just this fragment.
                        R.id.back_image -> requireActivity().finish()
                        // Empties the box, drops focus and shows the history again. Result views
                        // other than the empty view keep their state until showSearchHistory finds
                        // history to show.
                        R.id.clean_image -> {
                            mViewBind.contentEd.setText("")
                            mViewBind.contentEd.clearFocus()
                            mViewBind.searchTv.visibility = View.VISIBLE
                            mViewBind.cleanImage.visibility = View.GONE
                            mViewBind.contentEmpty.visibility = View.GONE
                            showSearchHistory()
                        }

                        R.id.clear_history -> {
                            val styleDialog = PostStyleDialog(requireContext())
                                .sureDialog("清空记录", "此操作不可还原，确定清空历史搜索记录？", "取消", "确认")
                            // Only the confirm button wipes the stored history by writing an empty
                            // string. Any button in the dialog closes it.
                            styleDialog.setOnClickListener { v ->
                                try {
                                    if (v.id == R.id.sure_tv) {
                                        SPUtils.put(context, "search_history", "post_search_history", "")
                                        showSearchHistory()
                                    }
                                    styleDialog.dialogDismiss()
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }
                            }
                        }

                        R.id.search_tv -> searchPost()
                        else -> {
                        }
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
            // Bound to this fragment as owner, so callbacks arrive only while this fragment is the
            // observer. Effects other than CallBack are ignored.
            requester.output(this) {
                try {
                    when (val effect = it) {
                        is PlateIntent.CallBack -> {
                            val hasResult = effect.hasResult //表示是否有结果
                            val num = effect.num //表示结果个数
                            // The caption shows mSearchText as it is when the callback arrives,
                            // which is the most recent submitted query.
                            if (hasResult) {
                                mViewBind.searchTextTv.text = mSearchText
                                mViewBind.numberTv.text = "$num"
                                mViewBind.rcContainer.visibility = View.VISIBLE
                                mViewBind.contentEmpty.visibility = View.GONE
                                mViewBind.tableLayout.visibility = View.VISIBLE
                            } else {
                                mViewBind.rcContainer.visibility = View.GONE
                                mViewBind.contentEmpty.visibility = View.VISIBLE
                                mViewBind.tableLayout.visibility = View.GONE
                            }
                            // Restores the header view hidden by searchPost, whether or not
                            // results were found.
                            mViewBind.view.visibility = View.VISIBLE
                        }

                        else -> {}
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
