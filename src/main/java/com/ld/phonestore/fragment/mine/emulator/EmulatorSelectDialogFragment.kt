/*
 * Shows a bottom sheet that lists emulator records for an uploaded app, lets the user pick
 * several, and sends one sync request for the whole selection. `jump` packs the app model and an
 * optional record list into the arguments. `onViewCreated` then configures the sheet and calls
 * `onInitView`, `onInitData`, `onOutput` and `onInput` in that order. Results from
 * `uploadRequester` come back through `onOutput`, which refills `mnqList` and rebinds the rows.
 * While any record has status 1, a scheduled task asks for fresh records every three seconds.
 * `selectData`, `mSelect` and `mStartLoop` carry the selection and polling state between these
 * steps.
 */
package com.ld.phonestore.fragment.mine.emulator

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ld.phonestore.R
import com.ld.phonestore.databinding.FragmentEmulatorSelectLayoutBinding
import com.ld.phonestore.databinding.SelectEmulatorItemLayoutBinding
import com.ld.phonestore.domain.intent.UpLoadPageIntent
import com.ld.phonestore.domain.request.UpLoadRequester
import com.ld.phonestore.login.utils.LoadingUtils
import com.ld.phonestore.network.entry.CreateSyncRecordDTO
import com.ld.phonestore.network.entry.MnqSyncAndRecord
import com.ld.phonestore.network.entry.SyncAppReq
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.ui.model.UpLoadApkModel
import com.ld.phonestore.utils.dp
import java.io.Serializable
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class EmulatorSelectDialogFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView. Every other method reads it, so they only work once the view
     * exists, which is why they are started from onViewCreated.
     */
    lateinit var mViewBind: FragmentEmulatorSelectLayoutBinding
    /**
     * Filled from the arguments in onInitData. If it stays null, getName returns an empty string
     * and the non-null assertions on its id throw inside runCatching.
     */
    private var upLoadApkModel: UpLoadApkModel? = null
    /**
     * The list handed to the adapter as models. Refreshes clear and refill it in place instead of
     * reassigning the field.
     */
    private val mnqList: MutableList<MnqSyncAndRecord> = mutableListOf()
    /**
     * Scoped to this fragment, so requests and results live as long as the dialog does.
     */
    private val uploadRequester: UpLoadRequester by viewModels()
    /**
     * Only assigned when the bottom sheet container is found in onViewCreated.
     */
    private lateinit var behavior: BottomSheetBehavior<FrameLayout>
    /**
     * The records the user has ticked. It drives the check marks, the select-all label, the sure
     * button and the request body. Membership uses MnqSyncAndRecord equality, so whether a
     * selection survives a refresh depends on that equality.
     */
    internal val selectData: MutableList<MnqSyncAndRecord> = mutableListOf()
    /**
     * Records whose row shows a status text. onBind adds and removes entries, and each non-empty
     * refresh clears the set.
     */
    internal val syncList: MutableSet<MnqSyncAndRecord> = mutableSetOf()
    /**
     * Created lazily by startLoop. stopLoop shuts it down and sets it to null.
     */
    private var executor: ScheduledExecutorService? = null
    /**
     * Set once the adapter creates a view holder. Until then, updateButtonState skips the label
     * and the select-all click does nothing.
     */
    var isInitAdapter = false
    /**
     * True after the user toggles a row. While true, a refresh keeps selectData. The sure button
     * resets it so the next refresh clears the selection.
     */
    var mSelect = false
    /**
     * Prevents a second periodic task from being scheduled while one is already running.
     */
    private var mStartLoop = false

    /**
     * Stops polling before the fragment goes away so the scheduled task no longer posts requests.
     */
    override fun onDestroy() {
        runCatching {
            stopLoop()
            super.onDestroy()
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Uses item.appName whenever item is non-null, even if that name is null (then it returns "").
     * Otherwise it falls back to upLoadAppInfoModel.appName, and returns "" when neither name is
     * available.
     */
    internal fun getName(upLoadApkModel: UpLoadApkModel?): String {
        return if (upLoadApkModel?.item != null) {
            upLoadApkModel.item?.appName ?: ""
        } else {
            upLoadApkModel?.upLoadAppInfoModel?.appName ?: ""
        }
    }

    /**
     * Used on the list passed in through the arguments. It starts polling if any record has status
     * 1 and no poll is running.
     */
    private fun handleData(list: List<MnqSyncAndRecord>) {
        runCatching {
            var have = false
            list.forEach {
                if (it.status == 1) {
                    have = true
                    // This only ends the current lambda call and the loop goes on, but the result
                    // is the same because have can only become true.
                    return@forEach
                }
            }
            if (have && !mStartLoop) {
                startLoop()
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    companion object {
        /**
         * The way to open the dialog. When data is null, "mnq_list" holds null and the list starts
         * empty until a refresh arrives. The list must be Serializable at runtime, otherwise the
         * cast fails and the failure goes to the handler.
         */
        fun jump(upLoadApkModel: UpLoadApkModel, data: List<MnqSyncAndRecord>? = null, manager: FragmentManager) {
            runCatching {
                val dialog = EmulatorSelectDialogFragment().apply {
                    val bundle = Bundle()
                    bundle.putSerializable("upload_success_apkInfo", upLoadApkModel)
                    bundle.putSerializable("mnq_list", data as Serializable?)
                    arguments = bundle
                }
                dialog.show(manager, null)
            }.onFailure {
                MethodExceptionHandler.handleException(it)
            }
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun setDefaultAdapter() {
        runCatching {
            mViewBind.state.showContent()
            mViewBind.rv.layoutManager = LinearLayoutManager(requireContext())
            // Builds the adapter with one row type. Its callbacks read this fragment's fields
            // every time a row binds.
            mViewBind.rv.linear().setup {
                this.onCreate {
                    // Runs when the adapter creates a view holder, which marks the adapter as
                    // ready for updateButtonState and the select-all click.
                    isInitAdapter = true
                }
                addType<MnqSyncAndRecord>(R.layout.select_emulator_item_layout)
                onBind {
                    runCatching {
                        val binding: SelectEmulatorItemLayoutBinding = getBinding()
                        val model = getModel<MnqSyncAndRecord>()
                        // With mnqName "A", getName(versionType) returning "B" and mnqId 7, the
                        // row shows "A-B -ID:7".
                        binding.tvEmulatorName.text = "${model.mnqName}-${model.getName(model.versionType)} -ID:${model.mnqId}"
                        //1 同步中  2 同步成功  >=3 显示错误信息
                        if (model.status == 1) {
                            // Statuses 1 and 2 use the same color and differ only in the text.
                            syncList.add(model)
                            binding.tvStatus.visibility = View.VISIBLE
                            binding.tvStatus.text = getName(upLoadApkModel) + "同步中..."
                            binding.tvStatus.setTextColor(Color.parseColor("#00AE46"))
                        } else if (model.status == 2) {
                            syncList.add(model)
                            binding.tvStatus.visibility = View.VISIBLE
                            binding.tvStatus.text = getName(upLoadApkModel) + "同步成功,请到模拟器查看"
                            binding.tvStatus.setTextColor(Color.parseColor("#00AE46"))
                        } else if (!model.errorMsg.isNullOrEmpty() && model.status!! >= 3) {
                            syncList.add(model)
                            binding.tvStatus.visibility = View.VISIBLE
                            binding.tvStatus.text = model.errorMsg
                            binding.tvStatus.setTextColor(Color.parseColor("#FF5C00"))
                        } else {
                            syncList.remove(model)
                            binding.tvStatus.visibility = View.GONE
                        }
                        //判断是否选中
                        if (selectData.contains(model)) {
                            binding.selectImg.setImageResource(R.drawable.selected)
                        } else {
                            binding.selectImg.setImageResource(R.drawable.drawable_un_select)
                        }
                        // The listener is set again on every bind so it always captures the model
                        // currently shown in this row.
                        binding.itemLayout.setOnClickListener {
                            runCatching {
                                mSelect = true
                                if (selectData.contains(model)) {
                                    selectData.remove(model)
                                } else {
                                    selectData.add(model)
                                }
                                updateButtonState()
                                // Rebinds every row so the check marks change. Each bind also
                                // calls updateButtonState.
                                mViewBind.rv.bindingAdapter.notifyDataSetChanged()
                            }.onFailure {
                                MethodExceptionHandler.handleException(it)
                            }
                        }
                        // Runs once per bound row, which keeps the button and label correct after
                        // any list change.
                        updateButtonState()
                    }.onFailure {
                        MethodExceptionHandler.handleException(it)
                    }
                }
            }
            // Models are set after setup, so the adapter exists before they are bound.
            mViewBind.rv.bindingAdapter.models = mnqList
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * The first run comes 2 seconds after scheduling and then every 3 seconds (at 2, 5, 8 s and so
     * on). Each run posts GetMnqAndSyncRecords, whose answer is handled in onOutput.
     */
    private fun startLoop() {
        runCatching {
            mStartLoop = true
            if (executor == null) {
                // 初始化线程池
                executor = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors())
            }
            // 提交任务，并启动定时循环
            executor?.scheduleAtFixedRate({
                // 在循环中执行的任务逻辑
                runCatching {
                    // Runs on an executor thread. An exception that escaped here would cancel
                    // every later run of a fixed-rate task, so it is caught inside the task.
                    uploadRequester.input(UpLoadPageIntent.GetMnqAndSyncRecords(upLoadApkModel?.upLoadAppInfoModel?.id!!))
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }, 2, 3, TimeUnit.SECONDS)
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * shutdownNow also interrupts a running task. A shut-down executor rejects new tasks, so the
     * field is nulled and startLoop can create a fresh one.
     */
    private fun stopLoop() {
        runCatching {
            mStartLoop = false
            // 停止循环
            executor?.shutdownNow()
            executor = null
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }


    /**
     * Enables the sure button only when something is selected. Once the adapter is ready, the
     * label reads "取消" when every model is selected and "全选" otherwise; for example, 3 models with
     * 3 selected gives "取消".
     */
    internal fun updateButtonState() {
        runCatching {
            mViewBind.sureBtn.isEnabled = !selectData.isEmpty()
            //状态改变，根据情况改变颜色
            if (mViewBind.sureBtn.isEnabled) {
                mViewBind.sureBtn.setTextColor(Color.parseColor("#242424"))
            } else {
                mViewBind.sureBtn.setTextColor(Color.parseColor("#80000000"))
            }
            // Before the adapter exists its models may be unset, so only the button state is
            // updated.
            if (!isInitAdapter) return
            if (mViewBind.rv.bindingAdapter.models != null && selectData.size == (mViewBind.rv.bindingAdapter.models as List<MnqSyncAndRecord>).size) {
                mViewBind.tvSelect.text = "取消"
            } else {
                mViewBind.tvSelect.text = "全选"
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching; the dialog places the root view itself.
        mViewBind = DataBindingUtil.inflate(inflater, R.layout.fragment_emulator_select_layout, container, false)
        return mViewBind.root
    }


    /**
     * mnqList is appended to rather than replaced, so this is meant to run once per view creation.
     */
    fun onInitData() {
        runCatching {
            arguments?.apply {
                if (getSerializable("upload_success_apkInfo") != null)
                    upLoadApkModel = getSerializable("upload_success_apkInfo") as UpLoadApkModel
                if (getSerializable("mnq_list") != null)
                    mnqList.addAll(getSerializable("mnq_list") as List<MnqSyncAndRecord>)
            }
            setDefaultAdapter()
            // Runs after the adapter is set up, so records already syncing start the poll at once.
            handleData(mnqList)
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    fun onInitView() {
        runCatching {
            mViewBind.tvCenter.text = "选择模拟器"
            updateButtonState()
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }


    fun onInput() {
        runCatching {
            mViewBind.tvSelect.setOnClickListener {
                if (!isInitAdapter) return@setOnClickListener
                runCatching {
                    //清空或者添加
                    if (mViewBind.rv.bindingAdapter.models != null && selectData.size == (mViewBind.rv.bindingAdapter.models as List<MnqSyncAndRecord>).size) {
                        selectData.clear()
                    } else {
                        selectData.clear()
                        selectData.addAll(mViewBind.rv.bindingAdapter.models as List<MnqSyncAndRecord>)
                    }
                    // No direct updateButtonState call is needed here, because the rebind calls it
                    // from onBind.
                    mViewBind.rv.bindingAdapter.notifyDataSetChanged()
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            mViewBind.imageClose.setOnClickListener(object : View.OnClickListener {
                // Each listener keeps its own time. A click within 1000 ms of the last accepted
                // one is ignored unless the view is Checkable.
                private var lastClickTime: Long = 0
                override fun onClick(v: View?) {
                    runCatching {
                        if (SystemClock.elapsedRealtime() - lastClickTime > 1000 || v is Checkable) {
                            lastClickTime = SystemClock.elapsedRealtime()
                            val view = v as ImageView
                            dismiss()
                        }
                    }.onFailure {
                        MethodExceptionHandler.handleException(it)
                    }
                }
            })
            mViewBind.sureBtn.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View?) {
                    runCatching {
                        if (SystemClock.elapsedRealtime() - lastClickTime > 1000 || v is Checkable) {
                            lastClickTime = SystemClock.elapsedRealtime()
                            val view = v as Button
                            //点击确定
                            if (selectData.isNotEmpty()) {
                                //生成syncAppReq集合
                                val syncAppReqList: MutableList<SyncAppReq> = arrayListOf()
                                // Every selected record must have a versionType; a null one throws
                                // before anything is sent.
                                selectData.forEach {
                                    syncAppReqList.add(SyncAppReq(it.deviceId, it.mnqId, it.versionType!!))
                                }
                                // Shown here and dismissed in onOutput when the SyncAppArray
                                // answer arrives.
                                LoadingUtils.showLoading(requireActivity(), "正在同步中...")
                                // Cleared so the refresh that follows a successful sync empties
                                // the selection.
                                mSelect = false
                                uploadRequester.input(UpLoadPageIntent.SyncAppArray(CreateSyncRecordDTO(syncAppReqList, upLoadApkModel!!.upLoadAppInfoModel!!.id!!)))
                            }
                        }
                    }.onFailure {
                        MethodExceptionHandler.handleException(it)
                    }
                }
            })
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * 处理请求结果
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onOutput() {
        runCatching {
            // Each result intent from the requester arrives in this callback, tied to this
            // fragment.
            uploadRequester.output(this) {
                runCatching {
                    when (it) {
                        is UpLoadPageIntent.SyncApp -> {
                            val data = it.data
                            LoadingUtils.dismissLoading()
                            // Only a true result triggers a refresh of the records. False or null
                            // just closes the loading view.
                            if (data != null && data) {
                                uploadRequester.input(UpLoadPageIntent.GetMnqAndSyncRecords(upLoadApkModel?.upLoadAppInfoModel?.id!!))
                            }
                        }

                        is UpLoadPageIntent.SyncAppArray -> {
                            val data = it.data
                            LoadingUtils.dismissLoading()
                            if (data != null && data) {
                                uploadRequester.input(UpLoadPageIntent.GetMnqAndSyncRecords(upLoadApkModel?.upLoadAppInfoModel?.id!!))
                            }
                        }

                        is UpLoadPageIntent.GetMnqAndSyncRecords -> {
                            LoadingUtils.dismissLoading()
                            val data = it.data
                            // Keeps the user's picks while they are still choosing. After a send,
                            // the selection is dropped.
                            if (!mSelect) {
                                selectData.clear()
                            }
                            var have = false
                            //更新列表数据
                            if (!data.isNullOrEmpty()) {
                                mnqList.clear()
                                syncList.clear()
                                mnqList.addAll(data)
                                // Any record with status 2 or higher seen before the first status
                                // 1 stops the poll, and a status 1 ends the scan. Statuses [2,1]
                                // stop and then restart the poll, [1,2] keep it running, and [2,2]
                                // stop it.
                                for (it2 in data) {
                                    if (it2.status == null) continue
                                    //1 同步中 -> 启动定时器访问接口
                                    if (it2.status == 1) {
                                        have = true
                                        break
                                    }
                                    //>=2 同步结束 -> 停止定时器访问接口
                                    if (it2.status!! >= 2) {
                                        stopLoop()
                                    }
                                }
                                if (have && !mStartLoop) {
                                    startLoop()
                                }
                            }
                            // Rebinding refills syncList and, through onBind, refreshes the button
                            // and label.
                            mViewBind.rv.bindingAdapter.notifyDataSetChanged()
                            updateButtonState()
                        }
                        else -> {}
                    }
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        runCatching {
            super.onViewCreated(view, savedInstanceState)
            val dialog = dialog as BottomSheetDialog
            // The sheet container is looked up by its material id. If it is missing, the sheet
            // keeps its default look and behavior stays unset.
            val bottomSheet: FrameLayout? = dialog.findViewById(R.id.design_bottom_sheet)
            bottomSheet?.let {
                it.setBackgroundColor(Color.TRANSPARENT)
                behavior = BottomSheetBehavior.from(it)
                behavior.isHideable = false // 设置是否可以隐藏
                // A fixed peek height of 600 dp, and the sheet cannot be swiped away.
                behavior.peekHeight = 600.dp // 设置默认高度
            }
            // The order matters: the view comes first, data needs the adapter, and output is
            // subscribed before the listeners can send requests.
            onInitView()
            onInitData()
            onOutput()
            onInput()
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }
}
