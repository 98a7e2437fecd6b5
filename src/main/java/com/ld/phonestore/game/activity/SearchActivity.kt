/*
 * Runs a game search screen. On start, onInput requests a recommendation list, and onOutput routes
 * each response from the shared requester. A response tagged "1" builds the result pager in
 * initFragment. Any other response fills the recommended-games grid through initGame. A search can
 * start from the Enter key, the search button or a history tag; each goes through startSearchData,
 * which swaps the default layout for the result layout and saves the query to SharedPreferences
 * history. onInitView assigns the lateinit views that onInitData and every handler use, so it has
 * to run first.
 */
package com.ld.phonestore.game.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.ColorUtils
import com.ld.commonlib.utils.SPUtils
import com.ld.game.adapter.search.SearchRecommendAdapter
import com.ld.game.base.GameModelBaseActivity
import com.ld.game.dialog.GameModelPostStyleDialog
import com.ld.game.entry.SearchInfo
import com.ld.game.entry.SearchInfo2
import com.ld.game.entry.SearchResult
import com.ld.game.fragment.EmptySearchFragment
import com.ld.game.fragment.SearchGameFragment
import com.ld.game.fragment.SearchMiniGameFragment
import com.ld.game.intent.GameIntent
import com.ld.game.interfacewrap.IGameModelInterface
import com.ld.game.request.GameModuleRequester
import com.ld.game.utils.ApkPackageUtils
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.KeyBoardUtils
import com.ld.game.utils.StringUtils
import com.ld.game.utils.UIUtil
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import com.zhy.view.flowlayout.TagAdapter

import net.lucode.hackware.gamemodel.magicindicator.MagicIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.ViewPagerHelper

import org.json.JSONObject

import kotlin.jvm.JvmStatic

/**
 * 描述：搜索界面
 */
class SearchActivity : GameModelBaseActivity<SearchActivity.SearchState>(),
    View.OnClickListener {
    /**
     * Input box. Its hint also serves as the query when the box is empty, see startSearchData.
     */
    private lateinit var searchEt: EditText
    private lateinit var searchTv: TextView
    /**
     * Clear button. The text watcher shows it only while the box holds text. startSearchData also
     * gives it focus so the input box loses focus.
     */
    private lateinit var clearSearchContentImg: ImageView
    /**
     * Title above the recommended grid. It is shown only when a recommendation response carries a
     * gameInfos list.
     */
    private lateinit var tvRecommend: TextView
    /**
     * One requester sends both the recommendation request and the search requests, and every reply
     * comes back through the single callback in onOutput.
     */
    private val requester by viewModels<GameModuleRequester>()

    /**
     * 上一次点击搜索时间
     */
    private var currentClickTime: Long = 0

    /**
     * Created in initSearchRecommendData and null until then, so every use goes through ?. Its
     * data is also handed to EmptySearchFragment when a search finds nothing.
     */
    private var mSearchRecommendAdapter: SearchRecommendAdapter? = null
    /**
     * Holds no state of its own; it exists only to fill the base activity's type parameter.
     */
    class SearchState : StateHolder()

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    /**
     * 重置搜索下的默认控件,刷新搜索历史
     */
    private fun clearSearchResult() {
        try {
            // Taking focus fires the focus listener set in onInitData, which shows the soft
            // keyboard again.
            searchEt.requestFocus()
            findViewById<View>(R.id.search_default_layout).visibility = View.VISIBLE
            findViewById<View>(R.id.search_result_layout).visibility = View.GONE
            clearSearchContentImg.visibility = View.GONE
            // Re-reads the stored history so the query saved by the last search appears as a tag.
            updateSearchHistory()
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    /**
     * 初始化fragment viewpager2+指示器
     */
    private fun initFragment(bean: SearchInfo?, searchName: String?) {
        try {
            val viewPager2 = findViewById<ViewPager2>(R.id.viewpager)
            // Both flags start true and are cleared only when the matching list has items.
            // Together they decide the page count, the tab titles and which fragment sits on page
            // 0.
            var emptyGame = true
            var emptyMiniGame = true
            val searchResult = SearchResult()
            val searchInfos = ArrayList<SearchInfo2>()
            bean?.apply {
                // Mini-games count only when the list is non-empty and the app is the Ld app;
                // otherwise emptyMiniGame stays true even if the list has items. The whole
                // mini-game list becomes a single SearchInfo2 placed first.
                if (!qqMiniGamePOList.isNullOrEmpty() && ApplicationUtils.getGameModelInterface().isLdApp()) {
                    emptyMiniGame = false
                    val searchInfo2 = SearchInfo2()
                    searchInfo2.mMiniGameInfos = qqMiniGamePOList
                    searchInfos.add(searchInfo2)
                }
                // Each game record then becomes its own SearchInfo2. For example, one mini-game
                // list plus three games gives four entries.
                if (page?.records?.isNotEmpty()==true) {
                    emptyGame = false
                    page?.records?.forEach {
                        val searchInfo2 = SearchInfo2()
                        searchInfo2.mGameInfo = it
                        searchInfos.add(searchInfo2)
                    }
                }
            }
            searchResult.mSearchInfo2s = searchInfos
            findViewById<View>(R.id.loading).visibility = View.GONE
            // A new adapter is built for every response; startSearchData cleared the previous one,
            // so old pages are not reused.
            viewPager2.adapter = object : FragmentStateAdapter(
                supportFragmentManager,
                lifecycle
            ) {
                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        // Page 0 choice: with no entries it shows the empty fragment with
                        // recommendations. When the single entry is the mini-game entry it shows
                        // the mini-game fragment. Otherwise it shows the game fragment, e.g. two
                        // games and no mini-games gives SearchGameFragment.
                        0 -> if (searchInfos.isEmpty()) {
                            // The recommendation data is attached only when the fragment is
                            // created, taking whatever the grid holds at that moment.
                            searchResult.mGameInfo = mSearchRecommendAdapter?.data
                            EmptySearchFragment.newInstance(searchResult)
                        } else {
                            if (searchInfos.size == 1 && !emptyMiniGame) {
                                SearchMiniGameFragment.newInstance(
                                    searchResult
                                )
                            } else {
                                SearchGameFragment.newInstance(searchResult)
                            }
                        }
                        else -> SearchMiniGameFragment.newInstance(searchResult)
                    }
                }

                override fun getItemCount(): Int {
                    // Two pages only in the Ld app with both lists non-empty. For example, three
                    // games plus mini-games gives a combined page 0 and a mini-game page 1.
                    return if (!gameModelInterface.isLdApp() || emptyMiniGame || emptyGame) {
                        1
                    } else {
                        2
                    }
                }
            }
            val indicator = findViewById<MagicIndicator>(R.id.magic_indicator)
            if (gameModelInterface.isLdApp()) {
                val commonNavigator = CommonNavigator(this)
                commonNavigator.adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        // Must match getItemCount so tabs and pages line up one to one.
                        return if (!gameModelInterface.isLdApp() || emptyMiniGame || emptyGame) {
                            1
                        } else 2
                    }

                    override fun getIndicator(context: Context?): IPagerIndicator? {
                        val indicator = LinePagerIndicator(context).apply {
                            mode = LinePagerIndicator.MODE_WRAP_CONTENT
                            roundRadius = 5f
                            lineWidth = UIUtil.dip2px(context, 16).toFloat()
                            lineHeight = UIUtil.dip2px(context, 3).toFloat()
                            // This later assignment is the mode in effect, so the line is drawn at
                            // the fixed 16dp width set above.
                            mode = LinePagerIndicator.MODE_EXACTLY
                            setColors(Color.parseColor("" + "#3CF1FD"))
                        }
                        return indicator
                    }

                    override fun getTitleView(
                        context: Context?,
                        index: Int
                    ): IPagerTitleView? {
                        return SimplePagerTitleView(context).apply {
                            textSize = 20F
                            normalColor = Color.parseColor("#B3B3B3")
                            selectedColor =
                                Color.parseColor("#333333")
                            // Uses the same test as createFragment's page-0 choice. When
                            // mini-games are the only result, the single tab reads "小游戏" instead
                            // of "综合".
                            text =
                                if (index == 0 && (searchInfos.size != 1 || emptyMiniGame)) "综合" else "小游戏"
                            gravity = Gravity.START
                            // Tapping a tab moves the pager to that page.
                            setOnClickListener { viewPager2.currentItem = index }
                        }
                    }
                }
                indicator.navigator = commonNavigator
                // The tab strip is hidden when the search produced no entries, leaving only the
                // empty-result page.
                findViewById<View>(R.id.fl_indicator).visibility = if (searchInfos.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // Keeps the indicator's selection and scrolling in step with the pager.
                ViewPagerHelper.bind(indicator, viewPager2)
            } else {
                findViewById<View>(R.id.fl_indicator).visibility = View.GONE
            }
            // With at most two pages, this keeps the neighbouring page created as well.
            viewPager2.offscreenPageLimit = 1
            try {
                val properties = JSONObject()
                // Reports 1 when any entry was found and 2 when none was, along with the query.
                // Tracing failures are swallowed here and do not reach the outer handler.
                properties.put("is_result", if (searchInfos.isEmpty()) 2 else 1)
                properties.put("search_terms", searchName)
                ApplicationUtils.getGameModelInterface()
                    .gIOTrace("search_butto_click_count", properties)
            } catch (e: Exception) {
            }

        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    /**
     * 显示最多8个未安装的推荐游戏
     */
    private fun initGame(list: List<SearchInfo.GameInfo>) {
        try {
            val data = ArrayList<SearchInfo.GameInfo>()
            for (i in list) {
                // The size check comes before adding, so the loop stops as soon as eight items are
                // collected. For example, from 20 games with 3 installed among the first 10, the
                // first 8 uninstalled ones are kept.
                if (data.size == 8) {
                    mSearchRecommendAdapter?.setNewInstance(data)
                    return
                }
                // Installed state is checked by package name on this device when the response
                // arrives.
                if (ApkPackageUtils.isInstallApp(i.app_package_name)) {
                    continue
                }
                data.add(i)
            }
            // Also reached when fewer than eight uninstalled games exist. Both exits replace the
            // adapter's whole data set.
            mSearchRecommendAdapter?.setNewInstance(data)
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    /**
     * 初始化显示推荐游戏
     */
    private fun initSearchRecommendData() {
        try {
            val mSearchRecommendRv = findViewById<RecyclerView>(R.id.search_recommend_rv)
            // Two-column grid for the recommended games.
            mSearchRecommendRv.layoutManager = GridLayoutManager(context, 2)
            mSearchRecommendAdapter = SearchRecommendAdapter()
            mSearchRecommendRv.adapter = mSearchRecommendAdapter
            // A click opens the details screen for the tapped game's id.
            mSearchRecommendAdapter!!.setOnItemClickListener { adapter, view, position ->
                try {
                    val gameInfo = adapter.data[position] as SearchInfo.GameInfo
                    GameDetailsActivity.jumpDetailsActivity(view.context, gameInfo.id)
                } catch (t: Throwable) {
                    MethodExceptionHandler.handleException(t)
                }
            }
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    /**
     * 输入框事件,判断按键是否为enter
     */
    private val listener = View.OnKeyListener { _, _, event ->
        // 避免多次点击调用搜索数据
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            && System.currentTimeMillis() - currentClickTime > 600
        ) {
            // The timestamp is updated only by an accepted Enter press, so presses within 600 ms
            // are ignored. After an accepted search at t=1000, a press at t=1600 is dropped (600
            // is not over 600) while one at t=1700 searches.
            currentClickTime = System.currentTimeMillis()
            startSearchData()
            // Consuming the event stops the EditText's own Enter handling.
            return@OnKeyListener true
        } else if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Back pressed while the input box has key focus closes the screen directly.
            finish()
            return@OnKeyListener true
        }
        // Key-up events and all other keys fall through to default handling.
        false
    }

    /**
     * 输入框内容变化时切换清除按钮
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        // Left empty; only afterTextChanged reacts.
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            try {
            } catch (t: Throwable) {
                MethodExceptionHandler.handleException(t)
            }
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            try {
            } catch (t: Throwable) {
                MethodExceptionHandler.handleException(t)
            }
        }

        // Fires for typing, for the clear button's setText(""), and for startSearchData writing
        // the hint into the box. Empty text returns the screen to its default layout; any text
        // shows the clear button.
        override fun afterTextChanged(editable: Editable) {
            try {
                if (editable.toString() == "") {
                    clearSearchResult()
                    clearSearchContentImg.visibility = View.GONE
                } else {
                    clearSearchContentImg.visibility = View.VISIBLE
                }
            } catch (t: Throwable) {
                MethodExceptionHandler.handleException(t)
            }
        }
    }

    /**
     * 保存到本地
     *
     * @param searchText string
     */
    private fun saveSearchHistory(searchText: String) {
        // History is one comma-joined string, newest first, holding at most 10 entries.
        try {
            var text = searchText

            // An empty query is never stored.
            if (StringUtils.isEmpty(text)) {
                return
            }
            // Same preference file and key that updateSearchHistory reads and the clear-history
            // dialog resets.
            val history: String = SPUtils.get(
                context,
                "search_history",
                "game_search_history",
                ""
            ) as String
            if (!StringUtils.isEmpty(history)) {
                val list = ArrayList(
                    listOf(*history.split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray())
                )
                // Removing an existing copy first moves a repeated query to the front instead of
                // duplicating it. For example, history "a,b" plus query "b" becomes "b,a".
                list.remove(text)
                // When 10 old entries remain, the oldest is dropped, so with the new query there
                // are still 10.
                if (list.size >= 10) {
                    list.removeAt(list.size - 1)
                }
                // The list's toString gives "[a, c]". Stripping the brackets leaves "a, c", and
                // the next line removes the spaces after the commas.
                text = ("$text," + list.toString().replace("[", "").replace("]", ""))
            }

            // The regex removes brackets, the text "null" and every run of spaces, including those
            // inside the query, so "a b" is stored as "ab".
            text = text.replace("(?:\\[|null|]| +)".toRegex(), "")
            SPUtils.put(
                context,
                "search_history",
                "game_search_history",
                text
            )
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    private fun startSearchData() {
        try {
            var searchText = searchEt.text.toString()
            // An empty box falls back to the hint, either the caller's default text or the
            // resource string, and writes it into the box so the visible text matches the query.
            if (StringUtils.isEmpty(searchText)) {
                searchText = searchEt.hint.toString()
                searchEt.setText(searchEt.hint.toString())
            }
            findViewById<View>(R.id.search_default_layout).visibility = View.GONE
            findViewById<View>(R.id.search_result_layout).visibility = View.VISIBLE
            // Dropping the adapter removes the old result pages while the new request is loading.
            findViewById<ViewPager2>(R.id.viewpager).adapter = null
            //请求游戏网络数据
            requester.input(GameIntent.SearchGameNew("1", 0, 50, searchText))
            // The loading view stays visible until initFragment hides it.
            findViewById<View>(R.id.loading).visibility = View.VISIBLE
            //保存数据到本地
            saveSearchHistory(searchText)
            // Moving focus to the clear button takes it off the input box, so the focus listener
            // hides the keyboard.
            searchEt.clearFocus()
            clearSearchContentImg.requestFocus()
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    private fun updateSearchHistory() {
        try {
            val history: String = SPUtils.get(
                context,
                "search_history",
                "game_search_history",
                ""
            ) as String
            // Empty history hides the whole section and returns early; the flow layout keeps its
            // old adapter but stays hidden.
            if (StringUtils.isEmpty(history)) {

                findViewById<View>(R.id.search_history_layout).visibility = View.GONE

                return
            } else {

                findViewById<View>(R.id.search_history_layout).visibility = View.VISIBLE
            }
            // Splits the stored string back into entries and drops trailing empty pieces.
            val split = history.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            val dataList = split
            // The adapter is rebuilt on every call; the tag click listener reads whichever adapter
            // is current.
            tagAdapter = object : TagAdapter<String>(dataList) {
                override fun getView(parent: FlowLayout, position: Int, s: String?): View {
                    val tv = TextView(context)
                    tv.maxHeight = UIUtil.dip2px(context, 32)
                    tv.minHeight = UIUtil.dip2px(context, 32)
                    @SuppressLint("UseCompatLoadingForDrawables") var drawable: Drawable?
                    drawable = resources.getDrawable(R.drawable.tag_tv_bg, null)
                    tv.setTextColor(resources.getColor(R.color.tag_text_color))
                    val themeColor = gameModelInterface.setThemeColor()
                    // A theme colour of 0 keeps the resource's default text colour and background.
                    // Any other value recolours both.
                    if (themeColor != 0) {
                        tv.setTextColor(themeColor)
                        (drawable as GradientDrawable?)!!.setColor(
                            ColorUtils.argbColor(themeColor, 10)
                        )
                    }
                    tv.background = drawable
                    tv.textSize = 13f
                    tv.maxLines = 1
                    // Together with one line and end ellipsis, this truncates long queries inside
                    // the tag.
                    tv.maxEms = 6
                    tv.gravity = Gravity.CENTER
                    tv.ellipsize = TextUtils.TruncateAt.END
                    tv.setPadding(
                        UIUtil.dip2px(context, 12),
                        0,
                        UIUtil.dip2px(context, 12),
                        0
                    )
                    tv.text = s?.trim { it <= ' '}
                    return tv
                }
            }
            val flowLayout = findViewById<TagFlowLayout>(R.id.id_flowlayout)
            flowLayout.setMaxSelectCount(2)
            // A tag click puts the trimmed entry in the box and searches at once. That search goes
            // through saveSearchHistory, which moves the entry to the front.
            flowLayout.setOnTagClickListener { _, position, _ ->
                val item = tagAdapter?.getItem(position)
                searchEt.setText(item!!.trim { it <= ' ' })
                startSearchData()
                true
            }
            flowLayout.adapter = tagAdapter
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    /**
     * Set only by updateSearchHistory.
     */
    private var tagAdapter: TagAdapter<String>? = null
    /**
     * 初始化控件
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onInitView() {
        try {
            searchEt = findViewById(R.id.search_et)
            searchTv = findViewById(R.id.search_tv)
            clearSearchContentImg = findViewById(R.id.clear_search_content_img)
            // These clicks, plus the two below, are handled by id in onClick.
            searchTv.setOnClickListener(this)
            clearSearchContentImg.setOnClickListener(this)
            tvRecommend = findViewById(R.id.tv_recommend)
            findViewById<View>(R.id.clear_history_layout).setOnClickListener(this)
            findViewById<View>(R.id.back_img).setOnClickListener(this)
            // A non-zero theme colour replaces the search button background's fill colour.
            val themeColor = gameModelInterface.setThemeColor()
            val drawable = resources.getDrawable(R.drawable.search_tv_bg, null)
            if (themeColor != 0) {
                (drawable as GradientDrawable).setColor(themeColor)
            }
            searchTv.background = drawable
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }
    /**
     * 初始化数据源
     */
    override fun onInitData() {
        try {
            val intent = intent
            // 搜索框默认显示的文本
            val defaultText = intent.getStringExtra("search_text")
            // The caller's "search_text" extra becomes only the hint, not the typed text. A null
            // or empty extra falls back to the default string.
            if (defaultText != null && defaultText.isNotEmpty()) {
                searchEt.hint = defaultText
            } else {
                searchEt.hint = resources.getString(R.string.search_default_text)
            }
            searchEt.addTextChangedListener(textWatcher)
            // The focus listener shows the keyboard on focus and hides it on loss.
            // clearSearchResult and startSearchData rely on it when they move focus.
            searchEt.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    try {
                        val imm =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                        if (imm != null) {
                            if (hasFocus) {
                                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
                            } else {
                                imm.hideSoftInputFromWindow(view.windowToken, 0)
                            }
                        }
                    } catch (t: Throwable) {
                        MethodExceptionHandler.handleException(t)
                    }
                }
            // Registered after the focus listener, so opening the screen shows the keyboard.
            searchEt.requestFocus()
            searchEt.setOnKeyListener(listener)
            // Creates the adapter that initGame fills. Until it exists, initGame's updates do
            // nothing.
            initSearchRecommendData()
            updateSearchHistory()
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    override fun onInput() {
        try {
            // The "-1" tag and empty query mark this as the recommendation request, handled by
            // onOutput's non-"1" branch.
            requester.input(GameIntent.SearchGameNew("-1", 0, 100, ""))
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    override fun onOutput() {
        try {
            // Replies are delivered against this activity as the lifecycle owner.
            requester.output(this@SearchActivity) {
                try {
                    if (it is GameIntent.SearchGameNew){
                        val gameInfo = it.data
                        // "1" marks a user search; anything else is treated as recommendations.
                        if (it.isEnter == "1") {
                            initFragment(gameInfo, it.searchName)
                        } else {
                            val gameInfos = gameInfo?.gameInfos
                            if (gameInfos != null) {
                                tvRecommend.visibility = View.VISIBLE
                                initGame(gameInfos)
                            } else {
                                tvRecommend.visibility = View.GONE
                            }
                        }
                    }else if (it is GameIntent.ChangePage){
                        // Selects page 1, which exists only when both games and mini-games were
                        // found.
                        findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(1)
                    }
                } catch (t: Throwable) {
                    MethodExceptionHandler.handleException(t)
                }
            }
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    override fun onDestroy() {
        try {
            // Hides the keyboard before the activity is torn down.
            KeyBoardUtils.hideShowKeyboard(searchEt)
            super.onDestroy()
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    /**
     * 处理当前View的点击事件,有清空记录、搜素
     */
    override fun onClick(v: View?) {
        try {
            when (v?.id) {
                R.id.search_tv -> startSearchData()
                // Emptying the box fires the text watcher, which restores the default layout and
                // history.
                R.id.clear_search_content_img -> searchEt.setText("")
                R.id.clear_history_layout -> {
                    KeyBoardUtils.hideShowKeyboard(searchEt)
                    val dialog = GameModelPostStyleDialog(this).sureDialog(
                        "清空记录",
                        "此操作不可还原，确定清空历史搜索记录？",
                        "取消",
                        "确认"
                    )
                    dialog.setButtonColor(ApplicationUtils.getGameModelInterface().setThemeColor())
                    dialog.setOnClickListener { view ->
                        try {
                            // Only the confirm button clears the history; any button in the dialog
                            // closes it.
                            if (view.id == R.id.sure_tv) {
                                SPUtils.put(
                                    context,
                                    "search_history",
                                    "game_search_history",
                                    ""
                                )
                                // The stored history is now empty, so this hides the history
                                // section.
                                updateSearchHistory()
                            }
                            dialog.dialogDismiss()
                        } catch (t: Throwable) {
                            MethodExceptionHandler.handleException(t)
                        }
                    }
                }
                R.id.back_img -> {
                    KeyBoardUtils.hideShowKeyboard(searchEt)
                    finish()
                }
            }
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    /**
     * Read once when the activity is constructed.
     */
    val gameModelInterface: IGameModelInterface = ApplicationUtils.getGameModelInterface()
    val context: SearchActivity = this
    companion object {
        /**
         * 搜索
         */
        @JvmStatic
        fun searchActivity(context: Context?, defaultText: String? = null, type: Int = 0) {
            try {
                // With a null context no intent is built and nothing is started, but the trace
                // below is still sent.
                val intent = context?.let { Intent(it, SearchActivity::class.java) }
                intent?.apply {
                    // Read by onInitData as the input box's hint.
                    putExtra("search_text", defaultText)
                    context?.startActivity(this)
                }
                //搜索统计
                try {
                    val properties = JSONObject()
                    // The caller's type value is reported as the click source.
                    properties.put("click_source", type)
                    ApplicationUtils.getGameModelInterface()
                        .gIOTrace("searchbox_click_count", properties)
                } catch (e: Exception) {
                }
            } catch (t: Throwable) {
                MethodExceptionHandler.handleException(t)
            }
        }
    }
}
