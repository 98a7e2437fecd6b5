/*
 * Lists local files so the user can browse folders, pick up to three files and upload them to the
 * cloud drive. Loading starts only after the host YunUploadActivity reports permission, and the
 * files then arrive through filesLiveData into the adapter. Taps go through changeState, which
 * keeps the selection in the view model's mSelectMap (keyed by path) and keeps the browsed folder
 * in rootPath. The upload button may first show a confirmation dialog, then calls getYunPan; the
 * drive info sets availableSize and starts uploadFiles. dealUploadInfoLiveData then opens
 * TransmissionActivity and closes the host.
 */
package com.ld.cloud.sdk.drive.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.cloud.R
import com.ld.cloud.sdk.base.LDSdk
import com.ld.cloud.sdk.base.base.LDDriveType
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.base.util.LDFileUtils
import com.ld.cloud.sdk.base.util.toast
import com.ld.cloud.sdk.drive.activity.TransmissionActivity
import com.ld.cloud.sdk.drive.activity.YunUploadActivity
import com.ld.cloud.sdk.drive.adapter.UploadFileAdapter
import com.ld.cloud.sdk.drive.base.BaseFragment
import com.ld.cloud.sdk.drive.view.SelectDialog
import com.ld.cloud.sdk.drive.viewmodel.UploadFileViewModel
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView
import java.io.File

/**
 *@description 上传文件
 */
class UploadFileFragment : BaseFragment() {
    companion object {
        /**
         * Builds the fragment with an empty arguments bundle, so no state is passed in at
         * creation.
         */
        fun newInstance(): UploadFileFragment {
            val args = Bundle()
            val fragment = UploadFileFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created straight through NewInstanceFactory rather than through a ViewModelStore, so this
     * object belongs to this fragment instance alone and is shared only with the adapter below.
     */
    private val mViewModel: UploadFileViewModel by lazy {
        ViewModelProvider.NewInstanceFactory().create(UploadFileViewModel::class.java)
    }

    /**
     * 上传文件数据
     */
    private val uploadFileAdapter: UploadFileAdapter by lazy { UploadFileAdapter(uploadFileViewModel = mViewModel) }

    /**
     * Views are looked up lazily and typed nullable, and every use below goes through a safe call,
     * so a missing view skips that step instead of throwing.
     */
    private val btnUploadFile: RFrameLayout? by lazy {  findViewById(R.id.btn_upload_file) }

    private val tvUploadLeft:TextView? by lazy { findViewById(R.id.tv_upload_left) }

    private val tvUploadFile:TextView? by lazy { findViewById(R.id.tv_upload_file) }
    private val rvPicture:RecyclerView? by lazy { findViewById(R.id.rv_picture) }
    private val lineBottom: LinearLayout?  by lazy { findViewById(R.id.line_bottom) }
    private val tvPath: RTextView? by lazy { findViewById(R.id.tv_path) }

    /**
     * Called for each tapped row. A file row toggles its selection and refreshes the summary text
     * and bottom bar. A folder row replaces the list with that folder's contents.
     */
    private fun changeState(position: Int) {
        try {
            // A position at or past the end of the current list is ignored, so a tap on a row that
            // is no longer there does nothing.
            if (uploadFileAdapter.data.size > position) {
                val data = uploadFileAdapter.data[position]
                if(!data.isDirectory) {
                    if (data.isCheck) {
                        data.isCheck = false
                        // Unchecking is always allowed and removes the entry by path, the same key
                        // used when adding.
                        mViewModel.mSelectMap.remove(data.path)
                    } else {
                        // With three files already selected, a fourth tap shows the limit toast
                        // with "3" and returns before the row, map or summary change.
                        if (mViewModel.mSelectMap.size >= 3) {
                            toast(String.format(getString(R.string.drive_toast_limit_upload_file), "3"))
                            return
                        }
                        data.isCheck = true
                        mViewModel.mSelectMap[data.path] = data
                    }
                    // Only the tapped row is rebound, because nothing else in the list changed.
                    uploadFileAdapter.notifyItemChanged(position)

                    val selectNum = mViewModel.mSelectMap.size
                    tvUploadFile?.let {
                        // One selected file uses the singular string and two or three use the
                        // plural one. Both are filled with the count and the formatted
                        // uploadFileSize, and an empty selection clears the text.
                        it.text = if (selectNum > 0) {
                            //本次可上传文件
                            String.format(
                                getString(if(selectNum == 1) R.string.drive_upload_show_select_document else R.string.drive_upload_show_select_documents), selectNum,
                                LDFileUtils.formatFileSize(mViewModel.uploadFileSize)
                            )
                        } else {
                            ""
                        }
                    }
                    // The bottom bar with the upload button is shown only while at least one file
                    // is selected.
                    lineBottom?.visibility = if (selectNum <= 0) View.GONE else View.VISIBLE
                } else {
                    tvPath?.text = mViewModel.rootPath
                    showLoadingDialog()
                    // getSubFiles runs on the calling thread, so the loading dialog opens and
                    // closes around a blocking call. mSelectMap is not cleared here, so selections
                    // made in other folders stay counted.
                    mViewModel.fileMgr.getSubFiles(File(data.path)).let {
                        mViewModel.rootPath = data.path
                        tvPath?.text = mViewModel.rootPath
                        uploadFileAdapter.setList(it)
                        cancelLoadingDialog()
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure while toggling or browsing is passed to the shared handler, and the
            // screen is left as it was at that point.
            MethodExceptionHandler.handleException(e)
        }


    }

    override fun getLayoutId(): Int = R.layout.drive_upload_file

    /**
     * Runs only when the host is YunUploadActivity. Each true value of its permission LiveData
     * shows the loading dialog and queries local files. The dialog is closed by the query
     * callback, and filesLiveData fills the list. A false value, or any other host, loads nothing.
     */
    override fun initData() {
        try {
            if (activity is YunUploadActivity) {
                (activity as YunUploadActivity).mViewModel.permissionLiveData.observe(this) {
                    try {
                        if (it == true) {
                            showLoadingDialog()
                            mViewModel.queryLocalFiles {
                                try {
                                    cancelLoadingDialog()
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }

                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun initView() {
        try {
            btnUploadFile?.helper?.let {
                // The XD cloud type uses one gradient for both the normal and the selected state.
                // Other drive types use separate normal and selected arrays, so only they change
                // look when selected.
                it.setBackgroundColorNormalArray(if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) {
                    resources.getIntArray(R.array.drive_xd_btn_start_to_end)
                } else {
                    resources.getIntArray(R.array.drive_ld_normal_btn_start_to_end)
                })
                it.setBackgroundColorSelectedArray(if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) {
                    resources.getIntArray(R.array.drive_xd_btn_start_to_end)
                } else {
                    resources.getIntArray(R.array.drive_ld_select_btn_start_to_end)
                })
            }

            // Text colours follow the same drive-type switch: white for XD cloud, dark colours
            // otherwise.
            tvUploadLeft?.setTextColor(ContextCompat.getColor(LDSdk.getApplicationContext(), if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) R.color.drive_white else R.color.drive_000000))

            tvUploadFile?.setTextColor(ContextCompat.getColor(LDSdk.getApplicationContext(),if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) R.color.drive_white else R.color.drive_8A000000))

            rvPicture?.apply {
                layoutManager = LinearLayoutManager(LDSdk.getApplicationContext())
                adapter = uploadFileAdapter
                // Every row tap is routed through changeState, which holds all the selection and
                // folder-navigation logic.
                uploadFileAdapter.setOnItemClickListener { _, _, position ->
                    try {
                        changeState(position)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
            btnUploadFile?.setOnClickListener {
                try {
                    // The view model reports whether the selection holds the kind of file that
                    // needs a warning. If it does, the user must confirm in the dialog before the
                    // drive is queried. Otherwise the upload goes ahead at once.
                    mViewModel.checkContainEnd1File { containEnd1File ->
                        try {
                            if (containEnd1File) {
                                checkEnd1File()
                            } else {
                                getYunPanUpload()
                            }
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

    override fun initViewObservable() {
        try {
            super.initViewObservable()
            mViewModel.apply {
                // Mirrors path changes from the view model into the path label.
                pathLiveData.observe(this@UploadFileFragment) {
                    try {
                        tvPath?.text = it
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                // Replaces the whole list and closes the loading dialog opened in initData.
                filesLiveData.observe(this@UploadFileFragment) {
                    try {
                        cancelLoadingDialog()
                        uploadFileAdapter.setList(it)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                yunPanLiveData.observe(this@UploadFileFragment) {
                    try {
                        // Sets the free space from the drive info before the upload starts. For
                        // example, capacity 10 and used 4 give 1024 × 6 = 6144. capacity is turned
                        // into a Long first, so the subtraction and the multiplication run in Long
                        // arithmetic.
                        mViewModel.availableSize = 1024L * (it.capacity.toLong() - it.used)
                        // The callback closes the loading dialog opened in getYunPanUpload.
                        mViewModel.uploadFiles {
                            try {
                                cancelLoadingDialog()
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
            //执行下一步
            mViewModel.dealUploadInfoLiveData.observe(this) {
                try {
                    cancelLoadingDialog()
                    // Passes the processed upload list to the transfer screen and finishes the
                    // host activity, so the picker is not left behind it.
                    TransmissionActivity.startTransmissionActivity(activity, it as ArrayList<UploadFileInfo>)
                    activity?.finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The loading dialog opened here stays up until the drive info leads to uploadFiles and its
     * callback, or until dealUploadInfoLiveData fires.
     */
    private fun getYunPanUpload() {
        try {
            showLoadingDialog()
            mViewModel.getYunPan()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Asks the user to confirm before uploading. Continue goes on to getYunPanUpload and cancel
     * only dismisses the dialog. The dialog is tagged with this class's simple name in the child
     * fragment manager.
     */
    private fun checkEnd1File() {
        try {
            SelectDialog().also { dialog ->
                dialog.setTitleText(getString(R.string.drive_tip))
                dialog.setLeftText(getString(R.string.drive_cancel))
                dialog.setSubtitleText(getString(R.string.drive_upload_end_one_file_tip))
                dialog.setRightText(getString(R.string.drive_continue))
                dialog.setRightClickListener {
                    try {
                        getYunPanUpload()
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                dialog.setLeftClickListener {
                    try {
                        dialog.dismissSafely()
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }.show(childFragmentManager, javaClass.simpleName)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
