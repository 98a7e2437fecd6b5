/*
 * Lets the user pick emulators to sync an uploaded app to, shows each emulator's sync status, and
 * polls that status while a sync is in progress. onInitData reads the upload model and the
 * starting emulator list from the activity intent, builds the list adapter and starts polling if
 * any entry has status 1. The confirm button sends one batch sync request through uploadRequester.
 * onOutput handles each reply by asking for fresh status data, and that data refills mnqList,
 * redraws the list and starts or stops the poller. The poller runs on a background executor and is
 * shut down in onDestroy.
 */
package com.ld.phonestore.fragment.mine.emulator

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.databinding.FragmentEmulatorSelectLayoutBinding
import com.ld.phonestore.databinding.SelectEmulatorItemLayoutBinding
import com.ld.phonestore.domain.intent.UpLoadPageIntent
import com.ld.phonestore.domain.request.UpLoadRequester
import com.ld.phonestore.login.utils.LoadingUtils
import com.ld.phonestore.network.entry.CreateSyncRecordDTO
import com.ld.phonestore.network.entry.MnqSyncAndRecord
import com.ld.phonestore.network.entry.SyncAppReq
import com.ld.phonestore.ui.model.UpLoadApkModel
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class EmulatorSelectFragment : BaseFragment<EmulatorSelectFragment.EmulatorInformationState, FragmentEmulatorSelectLayoutBinding>() {

    class EmulatorInformationState : StateHolder()

    /**
     * Filled from the intent in onInitData; its upLoadAppInfoModel id identifies the app in every
     * sync and status request.
     */
    internal var upLoadApkModel: UpLoadApkModel? = null
    internal val uploadRequester: UpLoadRequester by viewModels()
    internal val selectData = mutableListOf<MnqSyncAndRecord>()   // 选中的模拟器
    /**
     * Rebuilt while rows bind: rows showing a status message are added and the rest removed; it is
     * also emptied whenever fresh status data arrives.
     */
    internal val syncList = mutableSetOf<MnqSyncAndRecord>()
    /**
     * Emulators shown in the list, first from the intent and later replaced by each status reply.
     */
    private val mnqList = mutableListOf<MnqSyncAndRecord>()
    private var executor: ScheduledExecutorService? = null
    /**
     * Guards startLoop so a second fixed-rate task is not scheduled on top of a running one;
     * stopLoop resets it.
     */
    private var mStartLoop = false
    /**
     * True after the user taps a row and false once confirm sends a request; while true, status
     * refreshes keep selectData instead of clearing it.
     */
    internal var mSelect = false
    private val click: ClickProxy by lazy { ClickProxy() }

    companion object {
        fun jump(
            context: Context?,
            upLoadApkModel: UpLoadApkModel,
            data: List<MnqSyncAndRecord>? = null
        ) {
            // The extra keys must match the ones onInitData reads back; data may be null, in which
            // case the page starts with an empty list.
            FragmentContainerActivity.jumpPage(
                context, PageConfig.EMULATOR_SYNC_SELECT,
                Pair("upload_success_apkInfo", upLoadApkModel),
                Pair("mnq_list", data)
            )
        }
    }

    /**
     * 获取应用名称
     */
    internal fun getName(upLoadApkModel: UpLoadApkModel?): String {
        // An item that is present but has no appName gives an empty string, with no fall back to
        // upLoadAppInfoModel.
        val item = upLoadApkModel?.item
        if (item != null) {
            return item.appName ?: ""
        }
        return upLoadApkModel?.upLoadAppInfoModel?.appName ?: ""
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    override fun onDestroy() {
        // Stopped before super so the poller stops sending requests once the fragment is gone.
        stopLoop()
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun setDefaultAdapter() {
        mViewBind.state.showContent()
        mViewBind.rv.layoutManager = LinearLayoutManager(requireContext())
        mViewBind.rv.linear().setup {
            addType<MnqSyncAndRecord>(R.layout.select_emulator_item_layout)
            onBind {
                val mViewBind = getBinding<SelectEmulatorItemLayoutBinding>()
                val model = getModel<MnqSyncAndRecord>()

                // The row label is the emulator name, then the name derived from versionType, then
                // the id.
                mViewBind.tvEmulatorName.text =
                    "${model.mnqName}-${
                        model.getName(
                            model.versionType
                        )
                    } -ID:${model.mnqId}"

                // Status 1 (syncing) and 2 (done) show green text. Otherwise a message shows only
                // when errorMsg is non-empty and status is at least 3. For example, status 3 with
                // an error shows that error in orange, while status 0 with an error hides the
                // line.
                when {
                    model.status == 1 -> {
                        syncList.add(model)
                        mViewBind.tvStatus.visibility = View.VISIBLE
                        mViewBind.tvStatus.text = "${getName(upLoadApkModel)}同步中..."
                        mViewBind.tvStatus.setTextColor(Color.parseColor("#00AE46"))
                    }

                    model.status == 2 -> {
                        syncList.add(model)
                        mViewBind.tvStatus.visibility = View.VISIBLE
                        mViewBind.tvStatus.text = "${getName(upLoadApkModel)}同步成功,请到模拟器查看"
                        mViewBind.tvStatus.setTextColor(Color.parseColor("#00AE46"))
                    }

                    model.errorMsg != null && model.errorMsg!!.isNotEmpty() -> {
                        if (model.status!! >= 3) {
                            syncList.add(model)
                            mViewBind.tvStatus.visibility = View.VISIBLE
                            mViewBind.tvStatus.text = model.errorMsg
                            mViewBind.tvStatus.setTextColor(Color.parseColor("#FF5C00"))
                        } else {
                            syncList.remove(model)
                            mViewBind.tvStatus.visibility = View.GONE
                        }
                    }

                    else -> {
                        syncList.remove(model)
                        mViewBind.tvStatus.visibility = View.GONE
                    }
                }

                // contains relies on MnqSyncAndRecord equality, so after a refresh refills the
                // list with new objects, this decides whether a row still shows as selected.
                if (selectData.contains(model)) {
                    mViewBind.selectImg.setImageResource(R.drawable.selected)
                } else {
                    mViewBind.selectImg.setImageResource(R.drawable.drawable_un_select)
                }

                // A tap toggles the row in selectData and marks mSelect, then redraws every row so
                // each selection icon matches.
                mViewBind.itemLayout.setOnClickListener {
                    mSelect = true
                    if (selectData.contains(model)) {
                        selectData.remove(model)
                    } else {
                        selectData.add(model)
                    }
                    updateButtonState()
                    this@EmulatorSelectFragment.mViewBind.rv.bindingAdapter.notifyDataSetChanged()
                }
                updateButtonState()
            }
        }
        // Hands the list to the adapter; later changes are shown through notifyDataSetChanged in
        // onOutput.
        mViewBind.rv.bindingAdapter.models = mnqList
    }

    override fun onInitData() {
        // Both extras are optional; the casts assume the types that jump puts in.
        val data = activity?.intent?.getSerializableExtra("upload_success_apkInfo")
        if (data != null) upLoadApkModel = data as UpLoadApkModel
        val list = activity?.intent?.getSerializableExtra("mnq_list")
        if (list != null) {
            mnqList.addAll(list as List<MnqSyncAndRecord>)
        }
        setDefaultAdapter()
        // Runs after the adapter is set, so rows appear at once and polling starts if any starting
        // entry is still syncing.
        handleData(mnqList)
    }

    /**
     * 获取模拟器状态后 配置是否循环请求数据
     */
    private fun handleData(list: List<MnqSyncAndRecord>) {
        if (list.any { it.status == 1 } == true && !mStartLoop) {
            startLoop()
        }
    }

    override fun onInitView() {
        super.onInitView()
        mViewBind.tvCenter.text = "选择模拟器"
        updateButtonState()
    }

    override fun onInput() {
        mViewBind.sureBtn.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View?) {
                val currentTime = SystemClock.elapsedRealtime()
                // 防止重复点击
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime
                    // With nothing selected the tap does nothing; updateButtonState also keeps the
                    // button disabled in that case.
                    if (selectData.isNotEmpty()) {
                        val newList = mutableListOf<SyncAppReq>()

                        selectData.forEach { s ->
                            newList.add(SyncAppReq(s.deviceId, s.mnqId, s.versionType!!))
                        }

                        // 显示加载框
                        LoadingUtils.showLoading(requireActivity(), "正在同步中...")
                        // Cleared so the status reply that follows this sync empties the
                        // selection.
                        mSelect = false
                        val data = CreateSyncRecordDTO(newList, upLoadApkModel!!.upLoadAppInfoModel!!.id!!)
                        // The reply arrives in onOutput as SyncAppArray.
                        uploadRequester.input(UpLoadPageIntent.SyncAppArray(data))
                    }
                }
            }
        })
    }

    /** 更新按钮状态 */
    internal fun updateButtonState() {
        // Called from onInitView, on every row bind, on each tap and after each refresh, so the
        // button follows selectData.
        mViewBind.sureBtn.isEnabled = selectData.isNotEmpty()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onOutput() {
        super.onOutput()

        // The SyncApp and SyncAppArray replies are handled the same way: the dialog is dismissed,
        // and on a true result status is requested again. A false or null result only dismisses
        // the dialog.
        uploadRequester.output(this) { intent ->
            when (intent) {
                // 单个app同步到模拟器
                is UpLoadPageIntent.SyncApp -> {
                    val data = intent.data
                    // 关闭加载框
                    LoadingUtils.dismissLoading()
                    if (data != null && data) {
                        // 重新请求数据
                        uploadRequester.input(
                            UpLoadPageIntent.GetMnqAndSyncRecords(
                                upLoadApkModel?.upLoadAppInfoModel?.id!!
                            )
                        )
                    }
                }

                // 批量app同步到模拟器
                is UpLoadPageIntent.SyncAppArray -> {
                    val data = intent.data
                    // 关闭加载框
                    LoadingUtils.dismissLoading()
                    if (data != null && data) {
                        // 重新请求数据
                        uploadRequester.input(
                            UpLoadPageIntent.GetMnqAndSyncRecords(
                                upLoadApkModel?.upLoadAppInfoModel?.id!!
                            )
                        )
                    }
                }

                // 请求模拟器状态
                is UpLoadPageIntent.GetMnqAndSyncRecords -> {

                    LoadingUtils.dismissLoading()
                    val data = intent.data
                    // If the user has not tapped since the last confirm, the selection is dropped
                    // before the new data is shown.
                    if (!mSelect) selectData.clear()
                    // A null or empty reply leaves the previous list and the poller as they are,
                    // but the list is still redrawn.
                    if (data != null && data.isNotEmpty()) {
                        var startLoop = false
                        mnqList.clear()
                        syncList.clear()
                        mnqList.addAll(data)
                        val status = data.map { it.status }
                        // Scanning stops at the first status 1. Any status of 2 or more seen
                        // before that stops the poller. For [2,1], it stops at 2 and then restarts
                        // below because mStartLoop is now false. For [1,2], polling continues. For
                        // [0,3], polling stops. Null, zero or negative values change nothing.
                        for (s in status) {
                            if (s != null) {
                                when (s) {
                                    1 -> {
                                        startLoop = true
                                        break
                                    }

                                    in 2..Int.MAX_VALUE -> {
                                        stopLoop()
                                    }
                                }
                            }
                        }
                        if (startLoop && !mStartLoop) {
                            startLoop()
                        }
                    }
                    mViewBind.rv.bindingAdapter.notifyDataSetChanged()
                    updateButtonState()
                }
                else -> {}
            }
        }

    }

    /**
     * The first fetch fires after 2 s and then every 3 s on an executor thread, so
     * uploadRequester.input is called off the main thread.
     */
    private fun startLoop() {
        mStartLoop = true
        if (executor == null)
            executor = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors())
        // Each tick sends the same status request, whose reply comes back through onOutput and may
        // call stopLoop.
        executor?.scheduleAtFixedRate({
            uploadRequester.input(
                UpLoadPageIntent.GetMnqAndSyncRecords(
                    upLoadApkModel?.upLoadAppInfoModel?.id!!
                )
            )
        }, 2, 3, TimeUnit.SECONDS)
    }

    /**
     * shutdownNow cancels the scheduled task. The field is nulled because a shut-down executor
     * rejects new tasks, so the next startLoop must build a new pool.
     */
    private fun stopLoop() {
        mStartLoop = false
        executor?.shutdownNow()
        executor = null
    }
}
