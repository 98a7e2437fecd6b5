/*
 * Shows the download task list from SqliteDBMgr's mTaskData in a RecyclerView and swaps in an
 * empty-state image whenever that list is null or empty. Before building the list, if
 * ApkPackageUtils reports no app-list permission, it calls updatePackageInfo with empty strings
 * once right away and once more on the root view's next global layout. A tap opens the game's
 * details page and a long press deletes the row's task. Each stage is wrapped so that any
 * throwable is passed to MethodExceptionHandler rather than thrown.
 */
package com.ld.game.fragment.download

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.adapter.download.DownloadTaskAdapter
import com.ld.game.base.GameModelBaseFragment
import com.ld.game.utils.ApkPackageUtils
import com.ld.gamemodel.R
import com.ld.phonestore.base.download.SqliteDBMgr
import com.ld.phonestore.base.download.bean.TasksManagerModel
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 下载任务
 */
class DownloadTaskFragment : GameModelBaseFragment<DownloadTaskFragment.DownloadTaskState>() {
    override fun getLayoutId(): Int = R.layout.recycler_empty_img_layout

    override fun onInitData() {
        try {
            // Both package-info refreshes run only while app-list permission is missing; otherwise
            // this block is skipped.
            if (!ApkPackageUtils.haveAppListPermission()) {
                ApkPackageUtils.updatePackageInfo("", "")
                lifecycleScope.launch(Dispatchers.Main) {
                    val decorView = findViewById<View>(R.id.root)
                    try {
                        // The listener fires on the next layout pass and then unregisters itself,
                        // so the second refresh runs at most once per fragment setup.
                        decorView.viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                try {
                                    if (!ApkPackageUtils.haveAppListPermission()) {
                                        ApkPackageUtils.updatePackageInfo("", "")
                                    }
                                    // Removal comes after the refresh, so if the refresh throws,
                                    // the listener stays registered and runs again on later
                                    // layouts.
                                    decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }
                            }
                        })
                    } catch (e: Exception) {
                    }
                }
            }

            val recyclerView = findViewById<RecyclerView>(R.id.content_recycler)
            val downloadTaskAdapter = DownloadTaskAdapter(this)
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@DownloadTaskFragment.context)
                adapter = downloadTaskAdapter
            }

            // A long press deletes the task for that row. Returning true consumes the press.
            downloadTaskAdapter.setOnItemLongClickListener { _, view, position ->
                val childAt = downloadTaskAdapter.getItem(position) as TasksManagerModel
                downloadTaskAdapter.deleteTask(view, childAt.id, childAt.packageName, true)
                true
            }
            downloadTaskAdapter.setOnItemClickListener { _, view, position ->
                try {
                    // An out-of-range position or a row of another type throws here and is caught
                    // below, so nothing opens.
                    val model =
                        downloadTaskAdapter.data[position] as TasksManagerModel
                    val gameId = model.gameId
                    // A gameId of 0 is treated as having no game page, so no navigation happens.
                    if (gameId != 0) {
                        GameDetailsActivity.jumpDetailsActivity(requireContext(), gameId)
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            val emptyView = findViewById<ImageView>(R.id.bkEmptyView)
            emptyView.setImageResource(R.drawable.download_empty_img)
            // The fragment is the lifecycle owner, so updates arrive only while it is active. Each
            // emission replaces all rows. For example, a list of three tasks hides the image and
            // shows three rows, while null or an empty list shows the image.
            SqliteDBMgr.getInstance().mTaskData.observe(this) {
                try {
                    if (it == null || it.size == 0) {
                        emptyView.visibility = View.VISIBLE
                    } else {
                        emptyView.visibility = View.GONE
                    }
                    downloadTaskAdapter.setNewInstance(it)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Holds no state of its own and exists only to fill the base fragment's type parameter.
     */
    class DownloadTaskState : StateHolder()
}
