/*
 * Shows local pictures in a four-column grid, lets the user pick up to three and sends them to
 * cloud storage. Once the hosting YunUploadActivity reports that permission was granted, the view
 * model queries pictures, and its localPictureData fills the adapter. Taps toggle each item's
 * isCheck flag and refresh the size summary and bottom bar. The upload button asks the view model
 * for a yunPan value; when yunPanLiveData delivers it, the selected pictures are uploaded, then
 * the transmission screen opens and the host activity finishes.
 */
package com.ld.cloud.sdk.drive.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ld.cloud.R
import com.ld.cloud.sdk.base.LDSdk
import com.ld.cloud.sdk.base.base.LDDriveType
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.base.util.LDFileUtils
import com.ld.cloud.sdk.base.util.toast
import com.ld.cloud.sdk.drive.activity.TransmissionActivity
import com.ld.cloud.sdk.drive.activity.YunUploadActivity
import com.ld.cloud.sdk.drive.adapter.UploadImgAdapter
import com.ld.cloud.sdk.drive.base.BaseFragment
import com.ld.cloud.sdk.drive.viewmodel.UploadPictureViewModel
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ruffian.library.widget.RFrameLayout

/**
 * 上传云盘
 */
class UploadPictureFragment : BaseFragment() {

    /**
     * Holds the picture list, and its items' isCheck flags are the only record of the selection;
     * getSelectPicture reads them back for both the summary and the upload.
     */
    private val uploadPictureAdapter by lazy { UploadImgAdapter() }

    /**
     * Built by its constructor on first use; initViewObservable observes its LiveData, while
     * initData and the upload button start its queries.
     */
    private val mViewModel by lazy { UploadPictureViewModel() }

    /**
     * The view fields below are looked up on first access and cached; they are nullable, so every
     * use goes through ?. and does nothing if the id is not found.
     */
    private val btnUploadPicture: RFrameLayout? by lazy {
        findViewById<RFrameLayout>(
            R.id.btn_upload_picture
        )
    }
    private val tvUploadLeft: TextView? by lazy {
        findViewById<TextView>(
            R.id.tv_upload_left
        )
    }
    private val tvUploadFile: TextView? by lazy {
        findViewById<TextView>(
            R.id.tv_upload_file
        )
    }
    private val rvPicture: RecyclerView? by lazy {
        findViewById<RecyclerView>(
            R.id.rv_picture
        )
    }
    private val lineBottom: LinearLayout? by lazy {
        findViewById<LinearLayout>(R.id.line_bottom)
    }

    companion object {
        /**
         * Arguments are an empty Bundle; the fragment reads no arguments.
         */
        fun newInstance(): UploadPictureFragment {
            val args = Bundle()

            val fragment = UploadPictureFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.drive_upload_picture

    /**
     * Loading waits for the host's permission result: nothing is queried unless the activity is a
     * YunUploadActivity and the value is exactly true, so null or false leaves the grid empty.
     */
    override fun initData() {
        try {
            val context = activity
            if (context is YunUploadActivity) {
                context.mViewModel.permissionLiveData.observe(this) {
                    try {
                        if (it == true) {
                            showLoadingDialog()
                            mViewModel.queryPictures()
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
            // Button gradients depend on the drive type; for LD_XD_CLOUD the normal and selected
            // states share one array, so pressing it does not change its colour.
            btnUploadPicture?.helper?.apply {
                setBackgroundColorNormalArray(
                    resources.getIntArray(
                        if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) {
                            R.array.drive_xd_btn_start_to_end
                        } else {
                            R.array.drive_ld_normal_btn_start_to_end
                        }
                    )
                )
                setBackgroundColorSelectedArray(
                    resources.getIntArray(
                        if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) {
                            R.array.drive_xd_btn_start_to_end
                        } else {
                            R.array.drive_ld_select_btn_start_to_end
                        }
                    )
                )
            }
            // Both labels are white for LD_XD_CLOUD and dark otherwise, to match the button style
            // chosen above.
            tvUploadLeft?.setTextColor(
                ContextCompat.getColor(
                    LDSdk.getApplicationContext(),
                    if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) {
                        R.color.drive_white
                    } else {
                        R.color.drive_000000
                    }
                )
            )
            tvUploadFile?.setTextColor(
                ContextCompat.getColor(
                    LDSdk.getApplicationContext(),
                    if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) {
                        R.color.drive_white
                    } else {
                        R.color.drive_8A000000
                    }
                )
            )
            rvPicture?.apply {
                layoutManager = GridLayoutManager(LDSdk.getApplicationContext(), 4)
                adapter = uploadPictureAdapter
                // The tapped position goes to changeState, which toggles that item's selection.
                uploadPictureAdapter.setOnItemClickListener { _, _, position ->
                    try {
                        changeState(position)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
            btnUploadPicture?.setOnClickListener {
                try {
                    showLoadingDialog()
                    mViewModel.getYunPan()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Toggles one item and redraws the summary. Deselecting always succeeds, but selecting is
     * refused with a toast once three are already checked. Example: with items 0, 2 and 5 checked,
     * tapping item 7 returns early with no change. Tapping 2 instead leaves two checked and shows
     * the plural text with their formatted total size. A position beyond the list is ignored.
     */
    private fun changeState(position: Int) {
        try {
            val data = uploadPictureAdapter.data
            if (data.size > position) {
                val info = data[position]
                val selectPicture = uploadPictureAdapter.getSelectPicture()
                if (info.isCheck == true) {
                    info.isCheck = false
                } else {
                    if (selectPicture.size >= 3) {
                        toast(String.format(getString(R.string.drive_toast_limit_upload_picture), "3"))
                        return
                    }
                    info.isCheck = true
                }
                // Selection is read again because selectPicture was taken before the toggle and so
                // holds the old count.
                val newSelectPicture = uploadPictureAdapter.getSelectPicture()
                val newSelectSize = newSelectPicture.size
                // With nothing selected, the text is cleared and the bottom bar hidden. A count of
                // one picks the singular string.
                tvUploadFile?.text =
                    if (newSelectSize > 0) {
                        val size = LDFileUtils.formatFileSize(
                            mViewModel.getTotalSize(
                                newSelectPicture
                            )
                        )
                        String.format(
                            getString(
                                if (newSelectSize == 1) {
                                    R.string.drive_upload_show_select_image
                                } else {
                                    R.string.drive_upload_show_select_images
                                }
                            ),
                            newSelectSize,
                            size
                        )
                    } else {
                        ""
                    }
                lineBottom?.visibility = if (newSelectSize > 0) View.VISIBLE else View.GONE
                // Only the tapped cell is redrawn; the refused case returned earlier, so no redraw
                // happens there.
                uploadPictureAdapter.notifyItemChanged(position)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun initViewObservable() {
        try {
            super.initViewObservable()
            // Closes the loading dialog opened in initData, replaces the adapter list, and shows
            // the empty layout when the result is null or empty.
            mViewModel.localPictureData.observe(this) {
                try {
                    cancelLoadingDialog()
                    uploadPictureAdapter.setList(it)
                    if (it.isNullOrEmpty()) {
                        uploadPictureAdapter.setEmptyView(R.layout.drive_item_empty_cloud_disk)
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Each yunPan emission uploads the selection as it stands at that moment. The dialog
            // opened by the button stays up until the upload callback runs.
            mViewModel.yunPanLiveData.observe(this) {
                try {
                    mViewModel.uploadPictures(uploadPictureAdapter.getSelectPicture(), it) { infos ->
                        try {
                            cancelLoadingDialog()
                            TransmissionActivity.startTransmissionActivity(activity, infos)
                            // The host activity is closed after starting the transmission screen,
                            // so back navigation does not return here.
                            activity?.finish()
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
}
