/*
 * Shows a list of cloud-disk entries passed in through an Intent extra, lets the user select some
 * or all of them, and deletes the selection after a confirmation dialog. The RecyclerView's models
 * are the shared state. Each DiskContent's isSelect flag is flipped by row clicks and by the
 * select-all row. sureVisible and updateSelectText then rebuild the confirm button, the select-all
 * icon and the count from those flags. On a successful delete the screen posts to delLiveData,
 * then either closes or removes the deleted rows and refreshes those controls.
 */
package com.ld.cloud.sdk.drive.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.jaeger.library.StatusBarUtil
import com.ld.cloud.R
import com.ld.cloud.databinding.DriveNewXdItemCloudDisk2Binding
import com.ld.cloud.dialog.YunDeleteFileTipsDialog
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.sdk.base.bean.CloudDiskInfo
import com.ld.cloud.sdk.base.internal.LDCallback
import com.ld.cloud.sdk.base.internal.LDException
import com.ld.cloud.sdk.base.util.LDFileUtils
import com.ld.cloud.sdk.base.util.ViewUtils
import com.ld.cloud.sdk.drive.base.BaseActivity
import com.ld.cloud.sdk.drive.internal.DriveManager
import com.ld.cloud.sdk.drive.utils.LDCloudDiskUtils
import com.ld.cloud.sdk.drive.utils.LDGlideUtils
import com.ruffian.library.widget.RTextView

class DeleteYunFileActivity : BaseActivity() {
    private val ivBack: ImageView by lazy { findViewById(R.id.iv_back) }
    private val selectLayout: LinearLayout by lazy { findViewById(R.id.selectLayout) }
    private val selectBottomImg: ImageView by lazy { findViewById(R.id.selectBottomImg) }
    private val sure: RTextView by lazy { findViewById(R.id.sure) }
    private val rv: RecyclerView by lazy { findViewById(R.id.rv) }
    private val selectNum: TextView by lazy { findViewById(R.id.selectNum) }
    /**
     * Filled once in initView from the Intent extra and read again when the list is first
     * populated.
     */
    private var cloudDiskInfo: CloudDiskInfo? = null
    /**
     * Kept in a field so that onDestroy can clear the reference.
     */
    private var lDCallback: LDCallback<Void>? = null
    /**
     * Set before each delete request and read in its callback to choose between closing the screen
     * and pruning the list.
     */
    var isDelAll = false
    override fun getLayoutId() = R.layout.drive_new_delete_file

    override fun initStatusBar() {
        super.initStatusBar()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        StatusBarUtil.setColor(this, Color.parseColor("#F6F7FB"), 0)
        // The cast is to a non-null type, so it throws if the extra is missing; the companion
        // startActivity is what guarantees the extra is present.
        cloudDiskInfo = (intent?.getSerializableExtra(CLOUD_CONTENT_LIST) as CloudDiskInfo)
        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ivBack.setOnClickListener { finish() }
        sure.setOnClickListener {
            val dialog = YunDeleteFileTipsDialog(this@DeleteYunFileActivity)
            dialog.show()
            dialog.setOnClickListener {
                // Only the dialog's sure_btn starts a deletion; any other click just dismisses the
                // dialog.
                if (it?.id == R.id.sure_btn) {
                    dialog.dismissSafe()
                    //删除选中
                    val list = mutableListOf<Int>()
                    // The models were set in this method as the diskContentList, so every element
                    // is a DiskContent.
                    val models = rv.models as List<CloudDiskInfo.DiskContent>
                    models.filter {
                        it.isSelect
                    }.forEach { content ->
                        list.add(content.id)
                    }
                    // Example: with 4 rows and all 4 ids collected, isDelAll is true; with 3 of 4
                    // it is false.
                    if (models.size == list.size) {
                        isDelAll = true
                    } else {
                        isDelAll = false
                    }
                    lDCallback = object : LDCallback<Void> {
                        override fun done(t: Void?, e: LDException?) {
                            // When the request fails nothing changes, so the rows and their
                            // selection stay as they were.
                            if (e == null) {
                                LdCloudManager.delLiveData.postValue(true)
                                if (isDelAll) {
                                    finish()
                                } else {
                                    // Keeps only the unselected rows. After this, no remaining row
                                    // is selected.
                                    rv.models = (rv.models as List<CloudDiskInfo.DiskContent>).filter {
                                        !it.isSelect
                                    }
                                    rv.adapter?.notifyDataSetChanged()
                                    // With nothing selected, the confirm button is disabled. The
                                    // select-all icon is cleared unless the filtered list is
                                    // empty.
                                    sureVisible()
                                    updateSelectText()
                                }
                            }
                        }
                    }
                    DriveManager.getInstance()
                        .deleteMyCloudDiskFile(list, lDCallback!!)
                } else {
                    dialog.dismissSafe()
                }
            }
        }

        selectLayout.setOnClickListener {
            // The icon's selected state doubles as the select-all flag, and every row's isSelect
            // is forced to match it.
            selectBottomImg.isSelected = !selectBottomImg.isSelected
            if (selectBottomImg.isSelected) {
                (rv.models as List<CloudDiskInfo.DiskContent>).forEach {
                    it.isSelect = true
                }
                rv.adapter?.notifyDataSetChanged()
                ableSure()
            } else {
                (rv.models as List<CloudDiskInfo.DiskContent>).forEach {
                    it.isSelect = false
                }
                rv.adapter?.notifyDataSetChanged()
                disableSure()
            }
            updateSelectText()
        }

        // Registers one item type whose binding code below runs for every visible row, including
        // recycled ones.
        rv.linear().setup {
            addType<CloudDiskInfo.DiskContent>(R.layout.drive_new_xd_item_cloud_disk2)

            onBind {
                val binding = getBinding<DriveNewXdItemCloudDisk2Binding>()
                val itemData = getModel<CloudDiskInfo.DiskContent>()
                binding.selectImg.visibility = View.VISIBLE
                binding.btnControl.visibility = View.GONE
                // The check mark is redrawn from the model on every bind, so a recycled view
                // always shows its own row's state.
                binding.selectImg.isSelected = itemData.isSelect
                binding.itemLayout.setOnClickListener {
                    // Flips the model flag and rebinds only this row at modelPosition, then
                    // recomputes the button, the select-all icon and the count from all models.
                    itemData.isSelect = !itemData.isSelect
                    notifyItemChanged(modelPosition)
                    sureVisible()
                    updateSelectText()
                }
                ViewUtils.setTextViewMedia(binding.name)
                binding.name.text = itemData.appName
                val type = itemData.fileType
                if (itemData.appPackageName.isNullOrEmpty()) {
                    binding.packageName.visibility = View.GONE
                } else {
                    binding.packageName.visibility = View.VISIBLE
                    binding.packageName.text = itemData.appPackageName
                }
                // appSize is multiplied by 1024 before formatting, so a value of 2048 becomes
                // 2,097,152 bytes. File type 1 adds the version after a separator, and the other
                // types show only the size.
                if (type == 1)
                    binding.sizeVersion.text =
                        LDFileUtils.formatFileSize(itemData.appSize.toLong() * 1024) + " | " + itemData.appVersion
                else
                    binding.sizeVersion.text =
                        LDFileUtils.formatFileSize(itemData.appSize.toLong() * 1024)
                // Type 1 loads iconUrl with the app icon resource as its drawable. Type 2 loads a
                // thumbnail from url with center crop and 8-pixel rounded corners. Type 3 picks a
                // video or generic file icon depending on what checkPathIsVideoType reports for
                // url.
                when (type) {
                    1 -> {
                        LDGlideUtils.loadImage(
                            this.context,
                            itemData.iconUrl,
                            R.mipmap.app_icon, binding.icon
                        )
                    }

                    2 -> {
                        // RoundedCorners takes its radius in pixels, and it is applied after
                        // CenterCrop in the transform chain.
                        val option = RoundedCorners(8)
                        com.bumptech.glide.Glide.with(this.context).load(itemData.url)
                            .error(R.mipmap.app_icon)
                            .transform(CenterCrop(), option)
                            .fallback(R.mipmap.app_icon)
                            .placeholder(R.mipmap.app_icon)
                            .into(binding.icon)
                    }

                    3 -> {
                        if (LDCloudDiskUtils.checkPathIsVideoType(itemData.url))
                            binding.icon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this.context,
                                    R.mipmap.upload_video
                                )
                            )
                        else
                            binding.icon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this.context,
                                    R.mipmap.upload_file
                                )
                            )
                    }
                }
            }
        }
        // Set after setup so the item type and bind code exist when the first rows are laid out.
        rv.models = cloudDiskInfo!!.diskContentList
        // With no item animator, rows rebind directly without a change animation when their
        // selection toggles.
        rv.itemAnimator = null
    }

    /**
     * Example: with 3 rows and 1 selected, the button is enabled and the select-all icon is off.
     * With 3 of 3 selected, the icon is on. With an empty list, 0 equals 0, so the icon is on
     * while the button is disabled.
     */
    private fun sureVisible() {
        val checkedList =
            (rv.models as List<CloudDiskInfo.DiskContent>).filter {
                it.isSelect
            }
        val all = rv.models as List<CloudDiskInfo.DiskContent>
        if (checkedList.isNotEmpty()) {
            ableSure()
        } else {
            disableSure()
        }
        if (checkedList.size == all.size) {
            selectBottomImg.isSelected = true
        } else {
            selectBottomImg.isSelected = false
        }
    }

    /**
     * Shows "(n)" for n selected rows and clears the text when none are selected.
     */
    private fun updateSelectText() {
        val checkedList =
            (rv.models as List<CloudDiskInfo.DiskContent>).filter {
                it.isSelect
            }
        if (checkedList.isEmpty()) {
            selectNum.text = ""
        } else {
            selectNum.text = "(${checkedList.size})"
        }
    }


    private fun ableSure() {
        sure.isEnabled = true
    }


    private fun disableSure() {
        sure.isEnabled = false
    }

    override fun initViewObservable() {
        super.initViewObservable()
    }

    override fun onDestroy() {
        lDCallback = null
        super.onDestroy()
    }

    override fun setListener() {
        // Installs the same finish action on the back arrow that initView sets, so whichever runs
        // last leaves the same behaviour.
        ivBack.setOnClickListener { finish() }
    }

    companion object {
        /**
         * The one key used both to write the extra here and to read it in initView.
         */
        private const val CLOUD_CONTENT_LIST = "cloud_content_list"

        /**
         * 打开删除云盘文件页面
         */
        fun startActivity(
            context: Context,
            cloudDiskInfo: CloudDiskInfo
        ) {
            val intent = Intent(
                context,
                DeleteYunFileActivity::class.java
            )
            // initView reads this extra back with getSerializableExtra, so it is stored through
            // the Serializable overload of putExtra.
            intent.putExtra(CLOUD_CONTENT_LIST, cloudDiskInfo)
            context.startActivity(intent)
        }
    }
}
