/*
 * A dialog that cannot be cancelled and lists SubscribeBean entries in a RecyclerView run by the
 * BRV binding adapter. Each row shows an icon, a name, a status label picked by type, and a button
 * that offers download, update or launch. Construction builds the view and the adapter, and
 * registers the dialog as a lifecycle observer when the context is a LifecycleOwner. Callers then
 * fill the list through addData, which merges and sorts, or setData, which replaces by diffing,
 * and can read the game and push ids back as comma-joined strings. When the owner is destroyed,
 * the dialog unregisters and dismisses itself.
 */
package com.ld.phonestore.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.utils.ApkPackageUtils
import com.ld.game.utils.GameUtils
import com.ld.game.utils.PackageUtils
import com.ld.game.utils.UIUtil
import com.ld.phonestore.R
import com.ld.phonestore.databinding.ItemSubscribeGameBinding
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.manager.LdReportManager
import com.ld.phonestore.network.entry.SubscribeBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.GrowUtils

/**
 * @Description:游戏预约推送提示弹窗
 */
class GameBesSpeakPushHintDialog(
    context: Context,
) : Dialog(context, R.style.sureDialog), DefaultLifecycleObserver {

    /**
     * Set in initView to the constructor's context.
     */
    private var mContext: Context? = null

    init {
        // Runs during construction, so the adapter already exists before addData, setData, getIds
        // or getPushIds look up R.id.recyclerView through findViewById.
        initView(context)
    }

    private fun initView(context: Context) {
        try {
            // Only a LifecycleOwner context gets auto-dismissal in onDestroy; with any other
            // context the caller must dismiss the dialog.
            if (context is LifecycleOwner) {
                context.lifecycle.addObserver(this)
            }
            mContext = context
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.dialog_game_besapeak_hint, null)
            setContentView(view)
            // Back press and outside touches do nothing, so the close image and onDestroy are the
            // ways this code dismisses the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            view.findViewById<ImageView>(R.id.image_close).setOnClickListener {
                try {
                    dismiss()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            // setup creates the binding adapter that later methods fetch through
            // recyclerView.bindingAdapter.
            recyclerView.linear()
                .divider {
                    try {
                        setDrawable(R.drawable.divider)
                        setMargin(20, 20, true)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }.setup {
                    try {
                        // Only SubscribeBean is registered here, and onBind reads every model as
                        // SubscribeBean, even though setData accepts List<Any>.
                        addType<SubscribeBean> { R.layout.item_subscribe_game }
                        onBind {
                            try {
                                val binding = getBinding<ItemSubscribeGameBinding>()
                                val bean = getModel<SubscribeBean>()
                                // 列表超过 4 项时，最后一项加大底部间距
                                if (modelCount > 4 && layoutPosition == modelCount - 1) {
                                    binding.root.setPadding(
                                        UIUtil.dip2px(context, 20),
                                        UIUtil.dip2px(context, 12),
                                        UIUtil.dip2px(context, 20),
                                        UIUtil.dip2px(context, 20)
                                    )
                                } else {
                                    if (modelPosition == 0) {
                                        binding.root.setPadding(
                                            UIUtil.dip2px(context, 20),
                                            0,
                                            UIUtil.dip2px(context, 20),
                                            UIUtil.dip2px(context, 8)
                                        )
                                    } else {
                                        binding.root.setPadding(
                                            UIUtil.dip2px(context, 20),
                                            UIUtil.dip2px(context, 12),
                                            UIUtil.dip2px(context, 20),
                                            UIUtil.dip2px(context, 8)
                                        )
                                    }
                                }

                                GlideUtils.displayGameImage(bean.icon, binding.imageGame)
                                binding.tvName.text = bean.gameName

                                // This is reset to VISIBLE on every bind because holders are
                                // recycled. Without it, a row reused from an unknown type, which
                                // the else branch hides, would stay hidden.
                                binding.tvStatus.visibility = View.VISIBLE
                                when (bean.type) {
                                    1 -> {
                                        binding.tvStatus.text = "正式上线"
                                        binding.tvStatus.setTextColor(Color.parseColor("#FF5C00"))
                                    }
                                    2 -> {
                                        binding.tvStatus.text = "删档测试开启"
                                        binding.tvStatus.setTextColor(Color.parseColor("#00ACE2"))
                                    }
                                    3 -> {
                                        binding.tvStatus.text = "新版本更新"
                                        binding.tvStatus.setTextColor(Color.parseColor("#00ACE2"))
                                    }
                                    else -> {
                                        binding.tvStatus.visibility = View.GONE
                                    }
                                }

                                // The update check runs first, so an installed but outdated
                                // package shows "更新" rather than "启动". "下载" appears only when
                                // neither check matches.
                                if (ApkPackageUtils.isUpdate(
                                        bean.packageName,
                                        bean.versionCode
                                    )
                                ) {// 更新
                                    binding.tvDownload.text = "更新"
                                } else if (ApkPackageUtils.isInstallApp(bean.packageName)) {// 开玩
                                    binding.tvDownload.text = "启动"
                                } else {
                                    binding.tvDownload.text = "下载"
                                }

                                binding.tvDownload.setOnClickListener {
                                    try {
                                        // The action is chosen by comparing against the label set
                                        // above, so changing any label text means changing this
                                        // comparison too.
                                        if (binding.tvDownload.text == "启动") {
                                            PackageUtils.start(context, bean.packageName)
                                        } else {
                                            // This shared GameUtils field is set only on this
                                            // button path. A click on the row body opens the same
                                            // details screen without setting it.
                                            GameUtils.gameId = "AutoDownLoad"
                                            GameDetailsActivity.jumpDetailsActivity(context, bean.gameId)
                                        }
                                        // The button and the row click report the same event name
                                        // with the game id and push id.
                                        LdReportManager.onBesSpeak("click_download_appointment_push", "${bean.gameId}", bean.pushId)
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }

                                itemView.setOnClickListener {
                                    try {
                                        GameDetailsActivity.jumpDetailsActivity(context, bean.gameId)
                                        LdReportManager.onBesSpeak("click_download_appointment_push", "${bean.gameId}", bean.pushId)
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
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
            // This is reported once per dialog construction, whether or not the dialog is ever
            // shown.
            GrowUtils.reportEvent("reservation_window_pageview_count")
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Plain Exceptions from dismiss are swallowed silently because their catch comes first. Only
     * other Throwables, such as Errors, reach the handler.
     */
    private fun innerDismiss() {
        try {
            dismiss()
        } catch (e: java.lang.Exception) {
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Null or empty input is ignored. If the adapter is empty, the items are inserted at index 0.
     * Otherwise the new items and the old ones are combined and sorted ascending by createTime,
     * with no removal of duplicates. For example, old [A(5)] plus new [B(3), C(9)] gives [B, C,
     * A], which sorts to [B(3), A(5), C(9)].
     */
    fun addData(data: List<SubscribeBean>?) {
        try {
            if (data.isNullOrEmpty()) {
                return
            }
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
            val adapter = recyclerView.bindingAdapter
            if (adapter._data.isNullOrEmpty()) {
                adapter.addModels(data, false, 0)
            } else {
                val list: ArrayList<SubscribeBean> = ArrayList()
                list.addAll(data)
                // This assumes every existing model is a SubscribeBean; a mixed list set through
                // setData would fail here and go to the handler.
                val oldList = adapter._data as MutableList<SubscribeBean>
                list.addAll(oldList)
                if (list.size > 1) {
                    list.sortBy { it.createTime }
                }
                adapter.setModels(list)
            }
            val view = findViewById<View>(R.id.view)
            val models = recyclerView.bindingAdapter.models
            // The view with id R.id.view appears only for more than 4 rows, the same threshold the
            // bind padding uses for the last row.
            view.visibility = if ((models?.size ?: 0) > 4) View.VISIBLE else View.GONE
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Joins gameId in the current model order with commas and no trailing comma. For example, ids
     * 12 and 34 give "12,34", and no models gives "". There is no try block, so a cast failure
     * propagates to the caller.
     */
    fun getIds(): String {
        var ids: String = ""
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val list = recyclerView.bindingAdapter.models

        if (list.isNullOrEmpty()) {
            return ids
        }
        for (i in list.indices) {
            val item = list[i] as SubscribeBean
            ids += "${item.gameId}${if (i == list.size - 1) "" else ","}"
        }
        return ids
    }

    /**
     * Same joining as getIds but over pushId. For example, pushIds 7 and 8 give "7,8".
     */
    fun getPushIds(): String {
        var ids: String = ""
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val list = recyclerView.bindingAdapter.models

        if (list.isNullOrEmpty()) {
            return ids
        }
        for (i in list.indices) {
            val item = list[i] as SubscribeBean
            ids += "${item.pushId}${if (i == list.size - 1) "" else ","}"
        }
        return ids
    }


    /**
     * The observer is removed before dismissing, and innerDismiss keeps a failed dismiss from
     * propagating out of the lifecycle callback.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        try {
            super<DefaultLifecycleObserver>.onDestroy(owner)
            owner.lifecycle.removeObserver(this)
            innerDismiss()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * An empty body; the dialog does nothing on start.
     */
    override fun onStart(owner: LifecycleOwner) {
        try {
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * This and the following callbacks only delegate to the DefaultLifecycleObserver defaults.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)

    }

    /**
     * Replaces the whole list through diffing (setDifferModels), with no merge or sort, unlike
     * addData. It then updates the R.id.view visibility with the same rule of more than 4 rows.
     */
    fun setData(data: List<Any>?) {
        try {
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.bindingAdapter.setDifferModels(data, false, null)
            val view = findViewById<View>(R.id.view)
            val models = recyclerView.bindingAdapter.models
            view.visibility = if ((models?.size ?: 0) > 4) View.VISIBLE else View.GONE
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
