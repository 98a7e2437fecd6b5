/*
 * Lists installed games whose store version is newer and that are not already being downloaded.
 * onInitView binds the empty-state image, and onInitData then sends the installed package names to
 * the activity-scoped requester. onOutput receives the store's ByPackageGetStoreData reply, keeps
 * it in infoBeanList, and calls loadData. loadData filters the reply, shows or hides the empty
 * image, fills the adapter, and sends ShowHot when at least one update exists.
 */
package com.ld.game.fragment.download

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.adapter.download.UpdateGameAdapter
import com.ld.game.base.GameModelBaseFragment
import com.ld.game.entry.GameInfoBean
import com.ld.game.intent.GameIntent
import com.ld.game.request.GameModuleRequester
import com.ld.game.utils.ApkPackageUtils
import com.ld.gamemodel.R
import com.ld.phonestore.base.download.SqliteDBMgr
import com.ld.phonestore.network.method.MethodExceptionHandler

class GameUpdateFragment : GameModelBaseFragment<GameUpdateFragment.GameUpdateState>() {
    /**
     * It is scoped to the activity, so sibling fragments of the same activity share this instance
     * and its outputs.
     */
    private val requester: GameModuleRequester by activityViewModels<GameModuleRequester>()
    /**
     * Holds the latest store reply and stays null until the first response arrives.
     */
    private var infoBeanList: List<GameInfoBean>? = null
    private var updateGameAdapter: UpdateGameAdapter? = null
    /**
     * It is assigned in onInitView and dereferenced in onInitData, so onInitView must run first.
     * Otherwise access throws and the error is passed to the handler.
     */
    private lateinit var emptyView: ImageView

    override fun getLayoutId(): Int = R.layout.recycler_empty_img_layout

    override fun onInitData() {
        try {
            emptyView.setImageResource(R.drawable.un_updata_img)
            val recyclerView = findViewById<RecyclerView>(R.id.content_recycler)
            updateGameAdapter = UpdateGameAdapter(this)
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@GameUpdateFragment.context)
                adapter = updateGameAdapter
            }
            val packageName: String = ApkPackageUtils.getPackageNameList()
            requester.input(GameIntent.ByPackageGetStoreData(packageName))
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onOutput() {
        try {
            // Only ByPackageGetStoreData replies are acted on, and every other intent from the
            // requester is ignored.
            requester.output(this, {
                try {
                    if (it is GameIntent.ByPackageGetStoreData) {
                        val data = it.data
                        infoBeanList = data
                        loadData(true)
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
     * Synchronized on the fragment instance, so concurrent calls rebuild the list one at a time.
     */
    @Synchronized
    private fun loadData(isShowHot: Boolean) {
        try {
            // An empty reply shows the image and returns without calling setNewInstance, so any
            // rows already shown stay in the adapter.
            if (infoBeanList == null || infoBeanList!!.isEmpty()) {
                emptyView!!.visibility = View.VISIBLE
                return
            }
            val updateData = java.util.ArrayList<GameInfoBean>()
            var gameInfo: GameInfoBean
            var packageName: String
            for (index in infoBeanList!!.indices) {
                gameInfo = infoBeanList!![index]
                packageName = gameInfo.app_package_name
                // A game is kept when it is installed at an older version code, has no download
                // task, and is not already in the list by equals. For example, with three replies
                // where one is current and one is already downloading, one row remains.
                if (ApkPackageUtils.isUpdate(packageName, gameInfo.version_code) &&
                    !SqliteDBMgr.getInstance().isDownloadTask(packageName) && !updateData.contains(
                        gameInfo
                    )
                ) {
                    updateData.add(gameInfo)
                }
            }
            // Its only caller passes true, so ShowHot is sent whenever the filtered list is
            // non-empty.
            if (updateData.size > 0 && isShowHot) {
                requester.input(GameIntent.ShowHot())
            }
            if (updateData.size == 0) {
                emptyView!!.visibility = View.VISIBLE
            } else {
                emptyView!!.visibility = View.GONE
            }
            updateGameAdapter?.setNewInstance(updateData)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitView() {
        try {
            emptyView = findViewById(R.id.bkEmptyView)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    class GameUpdateState : StateHolder()
}
