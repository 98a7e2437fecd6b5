/*
 * Shows one article as a scrolling list: a header renders the article HTML in an embedded WebView,
 * and each row below is one of its comments, with collect, like, reply, share and delete actions.
 * Requests go through articleRequester. onInitData sends GetArticleData, and onOutput, on a
 * successful article load, sends GetCommentData, so comments always follow the header. Results are
 * stored in mStates, whose webContent and models states hold the header model and comment rows.
 * EventBus is registered in onInitData and unregistered in onDestroy. Page scripts call back into
 * JavaScriptInterface to open images and to scroll the list to in-page anchors.
 */
package com.ld.phonestore.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.webkit.JavascriptInterface
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.setup
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.game.base.BaseActivity
import com.ld.game.entry.NewDiscussBean
import com.ld.game.widget.draggrally.ImageViewerHelper
import com.ld.phonestore.R
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.common.base.common.view.ReplyDialog
import com.ld.phonestore.common.base.common.view.ShareDialog
import com.ld.phonestore.common.base.event.GameDetailUpdataEvent
import com.ld.phonestore.common.base.event.Touch_Like_Event
import com.ld.phonestore.databinding.ArticleDetailsLayoutBinding
import com.ld.phonestore.domain.intent.ArticleIntent
import com.ld.phonestore.domain.request.ArticleRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.fragment.VerifyRealNameFragment
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.ApiResponseResolver
import com.ld.phonestore.network.ApiResponseResolver.whenSuccess
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.entry.CommentRsp
import com.ld.phonestore.network.entry.PublishCMBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.ui.model.ArticleDetailModel
import com.ld.phonestore.utils.Utils
import com.ld.sdk.account.AccountApiImpl
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jsoup.Jsoup

class ArticleDetailsActivity :
    BaseActivity<ArticleDetailsActivity.ArticleDetailStateHolder, ArticleDetailsLayoutBinding>() {

    /**
     * Kept so offsetY can scale page coordinates to the WebView's on-screen height; null until
     * initWebView runs.
     */
    private var mWebView: WebView? = null
    /**
     * Running sum of the list's vertical scroll deltas since creation, i.e. its current offset
     * from the top; updated by the scroll listener in onInitData and read by offsetY.
     */
    private var scrollDy = 0
    private val click: ClickProxy by lazy { ClickProxy() }
    /**
     * Activity-scoped requester: input takes ArticleIntent requests, and output delivers their
     * results to the observer set in onOutput.
     */
    internal val articleRequester: ArticleRequester by viewModels()

    /**
     * Configures the header WebView, registers the script bridge, hooks page links and loads the
     * article body after stripActiveContent has cleaned it. Storing the view in mWebView is what
     * lets offsetY convert positions later.
     */
    internal fun initWebView(webView: WebView, model: ArticleDetailModel.WebContent) {
        try {
            mWebView = webView
            val settings = webView.settings
            //支持内容重新布局
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.allowFileAccess = true
            //内容自适应屏幕
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            settings.setSupportZoom(false)
            settings.builtInZoomControls = false
            settings.displayZoomControls = false
            //支持内容重新布局
            settings.useWideViewPort = true

            settings.setSupportMultipleWindows(false)
            settings.setAppCacheEnabled(true)
            //启用DomStorage API
            settings.domStorageEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 允许混合内容
                settings.mixedContentMode = 0
            }
            // 支持JavaScript
            settings.javaScriptEnabled = true
            // 支持定位
            settings.setGeolocationEnabled(true)

            // Renders text at 200 percent of the default size.
            settings.textZoom = 200

            // The bridge name must match window.imagelistner in both scripts injected in
            // onPageFinished; renaming one side breaks image taps and anchor jumps.
            webView.addJavascriptInterface(
                JavaScriptInterface(webView.context),
                "imagelistner"
            )
            webView.webViewClient = object : WebViewClient() {
                // Handlers are attached only after loading finishes, because the img and a
                // elements must exist in the DOM first. Each image gets an onclick that sends its
                // src to openImage. Each anchor with an href strips the first '#' and uses the
                // rest as an element id. It then reports that element's offsetTop and the
                // document's scrollHeight to offsetY, which scrolls the outer list rather than the
                // page.
                override fun onPageFinished(view: WebView, url: String) {
                    try {
                        super.onPageFinished(view, url)

                        view.loadUrl(
                            "javascript:(function(){" +
                                    "var objs = document.getElementsByTagName(\"img\"); " +
                                    "for(var i=0;i<objs.length;i++)  " +
                                    "{    objs[i].onclick=function()   " +
                                    "   { " +
                                    "         window.imagelistner.openImage(this.src);    " +
                                    "  }  }" +
                                    "})()"
                        )
                        view.loadUrl(
                            "javascript:(function(){" +
                                    "var objs = document.getElementsByTagName(\"a\"); " +
                                    "for(var i=0;i<objs.length;i++)" +
                                    "{     objs[i].onclick=function()" +
                                    "{         if (this.hasAttribute(\"href\")) {" +
                                    "           var hrefValue = this.getAttribute(\"href\").replace('#', '');" +
                                    "           var a = document.getElementById(hrefValue);" +
                                    "           var element = document.documentElement;" +
                                    "           var height = element.scrollHeight;" +
                                    "           window.imagelistner.offsetY(a.offsetTop,height);" +
                                    "         }" +
                                    "    }  }" +
                                    "})()"
                        )
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                // Always returns true, so the WebView never navigates away from the article. The
                // link opens in WebActivity, titled with the current page title, only when
                // Utils.isFastClick() passes; favorite and zan use the same gate to reject
                // over-frequent taps.
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean {
                    if (Utils.isFastClick()) {
                        val title = webView.title
                        jumpWebPage(title, url)
                    }
                    return true
                }
            }

            // 用本地 bbs.css 包装文章内容
            val buffer =
                "<HTML><HEAD><LINK href=\"bbs.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>${stripActiveContent(model.data.content)}</body></HTML>"
            // The asset base URL makes relative references resolve against the app's assets, which
            // is how the bare bbs.css link in the wrapper reaches the bundled stylesheet.
            webView.loadDataWithBaseURL(
                "file:///android_asset/", buffer,
                "text/html", "utf-8", null
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Cleans article HTML before display. A null input becomes an empty fragment, whole elements
     * that can run code, embed content, submit forms or change the base URL are dropped, and the
     * remaining attributes are filtered. Returns only the body's inner HTML, so it fits inside the
     * wrapper built in initWebView.
     */
    private fun stripActiveContent(html: String?): String {
        val doc = Jsoup.parseBodyFragment(html ?: "")
        doc.select("script, iframe, frame, frameset, object, embed, applet, base, meta, form").remove()
        for (element in doc.body().allElements) {
            // Keys are copied into a list first, so removing attributes does not disturb the
            // iteration.
            val keys = element.attributes().map { it.key }
            for (key in keys) {
                val name = key.lowercase()
                // Whitespace and control characters are removed and the value lowercased before
                // the prefix test, so "Java Script:x" becomes "javascript:x" and is caught like
                // the plain form.
                val value = element.attr(key).filterNot { it.isWhitespace() || it.isISOControl() }.lowercase()
                // Drops every event attribute starting with "on" in any case, e.g. onClick or
                // ONLOAD, and any attribute such as href or src whose value starts with a script
                // scheme.
                if (name.startsWith("on") || value.startsWith("javascript:") || value.startsWith("vbscript:")) {
                    element.removeAttr(key)
                }
            }
        }
        return doc.body().html()
    }

    /**
     * Hands the click proxy to the layout binding, so views bound to it reach the listener
     * installed in onInput.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4).addBindingParam(1, click)
    }

    /**
     * Pairs with the EventBus registration made in onInitData; any exception here is passed to
     * MethodExceptionHandler.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
            EventBus.getDefault().unregister(this)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onInitData() {
        try {
            // articleId is overwritten only when the extra is present. A missing title or
            // slideToCommentId becomes an empty string, and a missing slideToComment reads as
            // false.
            val bundle = intent.extras
            if (bundle != null) {
                bundle.getString("articleId")?.let { mStates.articleId.set(it) }
                mStates.title.set(bundle.getString("title") ?: "")
                mStates.slideToComment.set(bundle.getBoolean("slideToComment"))
                mStates.slideToCommentId.set(bundle.getString("slideToCommentId") ?: "")
            }
            // Without an article id nothing can load, so the activity closes before registering
            // with EventBus, building the list or sending any request.
            if (mStates.articleId.get().isNullOrBlank()) {
                finish()
                return
            }
            EventBus.getDefault().register(this@ArticleDetailsActivity)
            // The list holds two row types: the WebContent header and one Comment per record, both
            // bound by ArticleItemBinder. The collect and like handlers read the bound model as
            // WebContent, the type favorite and zan take, while the reply handler reads a Comment.
            // detail_button and link_custom get empty handlers.
            mViewBind.baseRecycler.setup {
                try {
                    addType<ArticleDetailModel.WebContent>(R.layout.article_details_header_item_layout)
                    addType<ArticleDetailModel.Comment>(R.layout.discuss_game_list_item)
                    onBind(ArticleItemBinder(this@ArticleDetailsActivity))
                    onClick(R.id.detail_button) { }
                    onClick(R.id.link_custom) { }
                    onClick(R.id.favorite_layout) {
                        favorite(getModel())
                    }
                    onClick(R.id.zan_layout) {
                        zan(getModel())
                    }
                    onClick(R.id.sms_text) {
                        replyComment(getModel<ArticleDetailModel.Comment>().data)
                    }
                    // a row click offers its author the delete popup
                    onClick(R.id.sms_all) { ArticleDetailsActivityDeletePopupClick(this@ArticleDetailsActivity).invoke(this, it) }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Adds every vertical delta to scrollDy; scrolling down adds and scrolling up
            // subtracts, so the sum matches the absolute offset offsetY computes against.
            mViewBind.baseRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    try {
                        super.onScrolled(recyclerView, dx, dy)
                        scrollDy += dy
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
            // Starts the load chain; onOutput sends the comment request once the article arrives.
            // The id was checked non-blank above.
            articleRequester.input(
                ArticleIntent.GetArticleData(mStates.articleId.get()!!)
            )
            //阅读任务汇报
            ApiManager.getInstance().signTaskReported(this, "READ_ARTICLE")
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            // The floating write-comment button. A tap requires login, then sends the user to
            // real-name verification when the session's card id is null or empty, and only then
            // opens a top-level comment dialog for the article.
            mViewBind.editeAdd.visibility = View.VISIBLE
            mViewBind.editeAdd.setOnClickListener {
                try {
                    val session = AccountApiImpl.getInstance().curSession
                    if (!AccountApiImpl.getInstance().isLogin) {
                        LoginManager.getInstance().jumpPhoneLoginPage(this)
                    } else if (session != null && session.cardId == null || session!!.cardId == "") {
                        VerifyRealNameFragment.jumpVerifyRealNameFragment(this)
                    } else {
                        ReplyDialog().inputComment2(
                            CommentRsp.ReplyListBean().apply {
                                aid = mStates.articleId.get()!!
                                type = ""
                                picture = ""
                                level = 0
                            },
                            this,
                            "写评论...",
                            object : ReplyDialog.InputCommentListener() {
                                override fun onCommitComment(datas: ApiResponse<PublishCMBean.DataDTO>) {
                                    try {
                                        // Only a successful publish reloads the comment list; a
                                        // failure leaves the rows as they are.
                                        datas.whenSuccess {
                                            articleRequester.input(
                                                ArticleIntent.GetCommentData(mStates.articleId.get()!!)
                                            )
                                        }
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }
                            }
                        )
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            // Dims the write button while the list moves: during drag or fling the fill becomes
            // the same blue with alpha 0x73, and it turns opaque again when idle. The cast expects
            // a GradientDrawable background; any other drawable throws and is passed to
            // MethodExceptionHandler.
            mViewBind.baseRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    try {
                        super.onScrolled(recyclerView, dx, dy)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    try {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            (mViewBind.editeAdd.background as GradientDrawable).setColor(Color.parseColor("#00AAEF"))
                        } else {
                            (mViewBind.editeAdd.background as GradientDrawable).setColor(Color.parseColor("#7300AAEF"))
                        }
                        super.onScrollStateChanged(recyclerView, newState)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })

            click.setOnClickListener {
                try {
                    when (it.id) {
                        R.id.iv_back -> {
                            finish()
                        }

                        R.id.share_img -> {
                            // Share is ignored until the article has loaded. The share text is the
                            // plain text of the raw article HTML as parsed by Jsoup, not the
                            // stripped version shown in the WebView.
                            if (mStates.webContent.get() != null) {
                                val content = Jsoup.parse(mStates.webContent.get()!!.data.content).body().text()
                                ShareDialog.showInputComment(
                                    this@ArticleDetailsActivity, mStates.title.get(),
                                    content, mStates.articleId.get()!!, "",
                                    ShareDialog.FromShare.from_article
                                )
                            }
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
            // Receives each result produced for requests sent through articleRequester and applies
            // it to the views and mStates; each branch reads only that intent's own fields.
            articleRequester.output(this) { intent ->
                try {
                    when (intent) {
                        is ArticleIntent.GetArticleData -> {
                            // A null payload skips the whole branch, including the follow-up
                            // comment request.
                            intent.data?.let { data ->
                                if (data.title != null) {
                                    mViewBind.tvCenter.text = data.title
                                    mViewBind.tvCenter.visibility = View.VISIBLE
                                } else {
                                    mViewBind.tvCenter.visibility = View.GONE
                                }
                                // Carries over the previous header's comment count, 0 on first
                                // load, so reloading the article does not reset the count before
                                // comments arrive.
                                val content =
                                    ArticleDetailModel.WebContent(data, mStates.webContent.get()?.commendNum ?: 0)
                                mStates.webContent.set(content)
                                // Comments are requested here and again after posts or events, so
                                // they always load after the header model exists.
                                articleRequester.input(
                                    ArticleIntent.GetCommentData(mStates.articleId.get()!!)
                                )
                            }
                        }

                        is ArticleIntent.GetCommentData -> {
                            // The header count becomes the number of returned records, e.g. 12
                            // records gives 12. The records replace the rows wholesale rather than
                            // being merged.
                            intent.data?.let { data ->
                                mStates.webContent.get()?.setCommendNumber(data.records.size, false)
                                data.records?.map {
                                    ArticleDetailModel.Comment(it)
                                }?.let {
                                    mStates.models.set(it)
                                }
                            }
                        }

                        is ArticleIntent.DeleteComment -> {
                            // Deletion is applied locally through removeComment, without
                            // refetching the list.
                            mStates.removeComment(intent.commentId)
                        }

                        is ArticleIntent.CollectArticle -> {
                            (if (intent.isSuccess == true) null else intent)?.let {
                                // Runs only when isSuccess is not true. Because favorite has
                                // already toggled the state, the requested flag goes to
                                // collectContent, which writes 0 for true and 1 for false; a
                                // success leaves the toggle in place.
                                mStates.collectContent(it.isCollect)
                            }
                        }

                        is ArticleIntent.LikeArticle -> {
                            (if (intent.isSuccess == true) null else intent)?.let {
                                // Same handling for likes, through likeContent.
                                mStates.likeContent(it.isLike)
                            }
                        }

                        is ArticleIntent.ErrorToast -> {
                            ToastUtils.showToastShortGravity(intent.message)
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

    /**
     * Reloads comments whenever a GameDetailUpdataEvent is posted, whatever its contents; with
     * greenrobot's default thread mode it runs on the posting thread.
     */
    @Subscribe
    fun onUserEvent(event: GameDetailUpdataEvent) {
        try {
            articleRequester.input(
                ArticleIntent.GetCommentData(mStates.articleId.get()!!)
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    inner class JavaScriptInterface(private val context: Context) {

        /**
         * 点击图片回调方法
         *
         * @param img 点击的图片的链接
         */
        @JavascriptInterface
        fun openImage(img: String?) {
            // Opens the tapped image's src in the image viewer; a null src throws and is handled
            // below.
            try {
                // 显示一般图片
                ImageViewerHelper.showSimpleImage(context, img!!, "", null)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * Arguments arrive as strings and are parsed with toFloat inside the posted block, so a
         * non-numeric value throws there and is handled there.
         */
        @JavascriptInterface
        fun offsetY(value: String, height: String) {
            try {
                //跳到指定高度
                mViewBind.baseRecycler.post {
                    try {
                        val currentOffset = scrollDy
                        // Converts the anchor's document position to pixels. For example,
                        // offsetTop 500 of scrollHeight 2000 in a 4000-pixel-tall WebView gives
                        // diff 1000. With scrollDy at 300, scrollY is -700 and scrollBy(0, 700)
                        // moves the list to offset 1000, an absolute target whatever the current
                        // scroll. Falls back to height 1 when mWebView is null.
                        val diff = (value.toFloat() / height.toFloat()) * (mWebView?.height ?: 1)
                        val scrollY = currentOffset - diff.toInt()
                        mViewBind.baseRecycler.scrollBy(0, -scrollY)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    /**
     * Opens the URL in WebActivity under the given title; used for links intercepted in the header
     * WebView.
     */
    fun jumpWebPage(title: String?, url: String) {
        try {
            WebActivity.jumpWebPage(
                this,
                title,
                0,
                url
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Screen state exposed to the activity as mStates. articleId starts empty, so the blank check
     * in onInitData catches a missing extra; models and webContent stay null until their first
     * results arrive.
     */
    class ArticleDetailStateHolder : StateHolder() {
        val articleId = State("")

        val title = State("")

        val slideToComment = State(false)

        val slideToCommentId = State("")

        /**
         * Comment rows as ArticleDetailModel.Comment items; removeComment skips entries of any
         * other type.
         */
        val models = State<List<Any>?>(null)

        val webContent = State<ArticleDetailModel.WebContent?>(null)

        /**
         * Writes 0 for true and 1 for false into numInfo.collected in place. webContent is set
         * again only when the value actually changed, so an unchanged value or missing numInfo
         * triggers no update. The same mutated object is set back.
         */
        fun collectContent(isCollect: Boolean) {
            try {
                webContent.get()?.let { hasChanged ->
                    val isChange = hasChanged.data.numInfo?.let {
                        val preCollect = it.collected
                        it.collected = if (isCollect) 0 else 1
                        preCollect != it.collected
                    } ?: false
                    if (isChange) {
                        webContent.set(hasChanged)
                    }
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * Mirrors collectContent for numInfo.supported.
         */
        fun likeContent(isLike: Boolean) {
            try {
                webContent.get()?.let { hasChanged ->
                    val isChange = hasChanged.data.numInfo?.let {
                        val preSupport = it.supported
                        it.supported = if (isLike) 0 else 1
                        preSupport != it.supported
                    } ?: false
                    if (isChange) {
                        webContent.set(hasChanged)
                    }
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * Works on a shallow copy of the rows. It removes the first top-level comment with the id
         * and stops; otherwise it searches each comment's subComments, removes the first match in
         * place and moves to the next comment. Only a top-level removal lowers the header count by
         * one. With rows [A with reply a1, B], deleting a1 keeps the count and deleting B drops it
         * by one. The copy is set back even when nothing matched.
         */
        fun removeComment(commentId: String) {
            try {
                var isRemove = false
                val hasChanged = models.get()?.toMutableList()?.apply {
                    val iterator = this.iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as? ArticleDetailModel.Comment)?.let {
                            if (it.data.id == commentId) {
                                iterator.remove()
                                isRemove = true
                                // return@apply ends the whole scan, whereas the inner return@let
                                // only leaves the current comment's reply search.
                                return@apply
                            } else {
                                it.data.subComments?.let {
                                    val subIterator = it.iterator()
                                    while (subIterator.hasNext()) {
                                        if (subIterator.next().id == commentId) {
                                            subIterator.remove()
                                            return@let
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                webContent.get()?.let { web ->
                    web.setCommendNumber(if (isRemove) web.commendNum - 1 else web.commendNum)
                }
                models.set(hasChanged)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    /**
     * Both overloads write the extra keys that onInitData reads; a null title or id is stored as a
     * null extra and read back as an empty string.
     */
    companion object {
        @JvmStatic
        fun startActivity(
            context: Context,
            articleId: String,
            title: String? = null,
            slideToComment: Boolean? = null
        ) {
            try {
                val intent = Intent(
                    context,
                    ArticleDetailsActivity::class.java
                )
                intent.putExtra("articleId", articleId)
                intent.putExtra("title", title)
                intent.putExtra("slideToComment", slideToComment)
                context.startActivity(intent)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }


        fun startActivity(
            context: Context,
            articleId: String,
            title: String? = null,
            slideToComment: Boolean? = null,
            slideToCommentId: String? = null
        ) {
            try {
                val intent = Intent(
                    context,
                    ArticleDetailsActivity::class.java
                )
                intent.putExtra("articleId", articleId)
                intent.putExtra("title", title)
                intent.putExtra("slideToComment", slideToComment)
                intent.putExtra("slideToCommentId", slideToCommentId)
                context.startActivity(intent)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    /**
     * Opens a reply dialog aimed at the given comment's id and author, then reloads comments after
     * a successful publish.
     */
    internal fun replyComment(bean: NewDiscussBean.DataDTO.RecordsDTO) {
        //回复评论
        try {
            val reply = CommentRsp.ReplyListBean().apply {
                aid = mStates.articleId.get()!!
                picture = ""
                targetId = bean.id
                type = ""
                LoginManager.getInstance().userId
                replyUid = bean.userId
            }
            ReplyDialog().inputComment2(reply, false, this, "回复...",
                object : ReplyDialog.InputCommentListener() {
                    override fun onCommitComment(datas: ApiResponse<PublishCMBean.DataDTO>) {
                        try {
                            datas.whenSuccess {
                                articleRequester.input(
                                    ArticleIntent.GetCommentData(mStates.articleId.get()!!)
                                )
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Throttled by Utils.isFastClick(), with a toast when rejected, and requires login. The
     * collect state is toggled and the header refreshed before the request goes out, carrying the
     * new state as the requested value; a failed result is reverted in onOutput through
     * collectContent.
     */
    fun favorite(model: ArticleDetailModel.WebContent) {
        try {
            if (!Utils.isFastClick()) {
                ToastUtils.showToastLongGravity("操作太频繁啦")
                return
            }
            if (!AccountApiImpl.getInstance().isLogin) {
                LoginManager.getInstance().jumpPhoneLoginPage(this)
                return
            }
            model.data.numInfo.toggleCollect()
            model.notifyChange()
            articleRequester.input(
                ArticleIntent.CollectArticle(
                    mStates.articleId.get()!!,
                    model.data.numInfo.isCollected
                )
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Same flow as favorite for likes. It also posts a Touch_Like_Event right after the request is
     * queued, before its result is known.
     */
    fun zan(model: ArticleDetailModel.WebContent) {
        try {
            if (!Utils.isFastClick()) {
                ToastUtils.showToastLongGravity("操作太频繁啦")
                return
            }
            if (!AccountApiImpl.getInstance().isLogin) {
                LoginManager.getInstance().jumpPhoneLoginPage(this)
                return
            }
            model.data.numInfo.toggleSupport()
            model.notifyChange()
            articleRequester.input(
                ArticleIntent.LikeArticle(
                    mStates.articleId.get()!!,
                    model.data.numInfo.isSupported
                )
            )
            //这里发送更新数据事件
            EventBus.getDefault().post(Touch_Like_Event("Updata"))
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
