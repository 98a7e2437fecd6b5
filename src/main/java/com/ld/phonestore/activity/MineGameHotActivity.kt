package com.ld.phonestore.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.base.BaseActivity
import com.ld.game.entry.MiniGameInfo
import com.ld.phonestore.R
import com.ld.phonestore.databinding.MineGameHotLayoutBinding
import com.ld.phonestore.fragment.MiniGameFragment
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.GrowUtils
import org.json.JSONObject

/**
 * The whole hot mini-game list of the mini-game zone: the first three in a header, the rest
 * numbered from 4 in a list. The list is the one MiniGameFragment loaded last.
 */
class MineGameHotActivity : BaseActivity<MineGameHotActivity.HotState, MineGameHotLayoutBinding>() {

    private val click: ClickProxy by lazy { ClickProxy() }
    private val handler = Handler(Looper.getMainLooper())

    class HotState : StateHolder()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4).addBindingParam(1, click)
    }

    override fun onInitView() {
        try {
            mViewBind.tvCenter.text = "热门网游"
            click.setOnClickListener {
                try {
                    if (it.id == R.id.iv_back) finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            mViewBind.ivBack.setOnClickListener { finish() }
            showContent(ArrayList(MiniGameFragment.hotList))
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitData() {
    }

    private fun showContent(hotList: List<MiniGameInfo.HotGameListListDTO>) {
        val head = mViewBind.hotHeadLayout
        val slots = listOf(R.id.firstLayout, R.id.secondLayout, R.id.threeLayout)
        for (i in slots.indices) {
            val slot = head.findViewById<View>(slots[i])
            if (i >= hotList.size) {
                slot?.visibility = View.GONE
                continue
            }
            slot?.visibility = View.VISIBLE
            val data = hotList[i]
            val img = head.findViewById<ImageView>(listOf(R.id.gameImg1, R.id.gameImg2, R.id.gameImg3)[i])
            val open = head.findViewById<ImageView>(listOf(R.id.openImg1, R.id.openImg2, R.id.openImg3)[i])
            GlideUtils.displayGameImage(data.icon, img)
            head.findViewById<TextView>(listOf(R.id.gameNameTv1, R.id.gameNameTv2, R.id.gameNameTv3)[i])?.text = data.gameName
            head.findViewById<TextView>(listOf(R.id.gameLabelTv1, R.id.gameLabelTv2, R.id.gameLabelTv3)[i])?.text =
                getText(data.tags.split(","))
            when (i) {
                0 -> {
                    img.setOnClickListener(HeadFirstGameImgClick(1000, img, this, data))
                    open.setOnClickListener(HeadFirstGameOpenClick(1000, open, this, data))
                }
                1 -> {
                    img.setOnClickListener(HeadSecondGameImgClick(1000, img, this, data))
                    open.setOnClickListener(HeadSecondGameOpenClick(1000, open, this, data))
                }
                else -> {
                    img.setOnClickListener(HeadThirdGameClick(1000, img, this, data))
                    open.setOnClickListener(HeadThirdGameClick(1000, open, this, data))
                }
            }
        }
        val rest = if (hotList.size > 3) hotList.subList(3, hotList.size) else emptyList()
        mViewBind.contentRv.linear().setup {
            addType<MiniGameInfo.HotGameListListDTO>(R.layout.mini_game_hot_item)
            onBind(ShowContentOnBind(this@MineGameHotActivity))
            onClick(R.id.open, block = ShowContentOnClick(this@MineGameHotActivity))
        }.models = rest
    }

    fun openMiniGame(gameId: String) {
        MiniGameFragment.openMiniGame(gameId)
    }

    /**
     * Signs in with login type 2 first; 2 s after the sign-in reports type 2 the game opens and
     * runnable runs (as in MiniGameFragment).
     */
    fun handleUnLoginLink(gameId: String, runnable: Runnable?) {
        try {
            LoginManager.getInstance().setLoginType(2)
            LoginManager.getInstance().loginTypeLiveData.observe(this) { loginType ->
                try {
                    if (loginType != null && loginType == 2) {
                        LoginManager.getInstance().loginTypeLiveData.removeObservers(this)
                        handler.postDelayed({
                            try {
                                openMiniGame(gameId)
                                runnable?.run()
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }, 2000L)
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            LoginManager.getInstance().jumpPhoneLoginPage(this)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun gameButtonOpenClick(gameName: String?, appId: String?, position: Int) {
        report("smallgamesZone_opengames_butto_click_count", gameName, appId, position)
    }

    fun gameOpenClick(gameName: String?, appId: String?, position: Int) {
        report("smallgamesZone_games_click_count", gameName, appId, position)
    }

    private fun report(event: String, gameName: String?, appId: String?, position: Int) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("game_name", gameName)
            jsonObject.put("small_games_appid", appId)
            jsonObject.put("click_position", position)
            GrowUtils.reportEvent(event, jsonObject)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /** Joins the tags with " · ". */
    fun getText(stringList: List<String>): String {
        return stringList.joinToString(" \u00b7 ")
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun jumpHotActivity(context: Context?) {
            try {
                context?.startActivity(Intent(context, MineGameHotActivity::class.java))
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }
}
