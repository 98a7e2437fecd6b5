/*
 * Binds and toggles the selectable app rows under each upload section. convert shows the app's
 * name, size, icon and a checkbox image taken from uploadApkInfo, and a tap flips isSelected on
 * that same object. Selection is refused when the adapter already reports three or more selected
 * apps. After each tap on a second-level node, the checkbox is redrawn and the optional callback
 * receives the app info with the tapped view's top and height, leaving it to the owner to update
 * selectAppMap.
 */
package com.ld.cloud.sdk.drive.adapter.node.section.provider

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.cloud.R
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.bean.section.UploadAppSecondNode
import com.ld.cloud.sdk.base.util.toast
import com.ld.cloud.sdk.base.util.getString
import com.ld.cloud.sdk.drive.adapter.node.UploadAppSectionAdapter
import com.ld.phonestore.network.method.MethodExceptionHandler

class UploadAppSecondNodeProvider(private val selectAppChangeCallBack: SelectAppChangeCallBack? = null) :
    BaseNodeProvider() {
    /**
     * Must match UPLOAD_APP_SECTION_SECOND for the adapter to route second-level nodes here.
     */
    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.drive_upload_app_second_note_provider

    override fun convert(helper: BaseViewHolder, item: BaseNode) = try {
        (item as UploadAppSecondNode).uploadApkInfo?.run {
            helper.setText(R.id.fileName, name).setText(R.id.size, ssize)
            Glide.with(context).load(icon).into(helper.getView<ImageView>(R.id.icon))
            setCheckBox(helper, isSelected)
            Unit
        }
        Unit
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    private fun setCheckBox(helper: BaseViewHolder, isSelect: Boolean) = try {
        helper.getView<ImageView>(R.id.check)
            .setImageResource(if (isSelect) R.drawable.radio_sel_xd2 else R.drawable.radio_nor2_common2)
        Unit
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    /**
     * 此方法用于设置item view的点击事件，具体的expand，collapse操作，框架会默认实现，
     * 如果不需要执行expand或collapse操作，则可以不重写这个方法，
     * 具体的view需要在baseViewHolder中findView.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) =
        try {
            (getAdapter() as? UploadAppSectionAdapter)?.let {
                // This is read before the toggle, so it is the count the owner last assigned to
                // selectAppMap, not one derived from the isSelected flags. Deselecting is allowed
                // whatever its value.
                val selectSize = it.getSelectAppListSize()
                if (data is UploadAppSecondNode) {
                    when {
                        data.uploadApkInfo?.isSelected == true -> {//上传逻辑是取消上传
                            data.uploadApkInfo?.isSelected = false
                        }
                        // For example, with selectSize 3 an unselected row stays unselected and
                        // only the toast appears; with selectSize 2 it becomes selected.
                        selectSize >= 3 -> { //上传逻辑是最多上传3个应用
                            toast(
                                String.format(
                                    getString(
                                        context,
                                        R.string.drive_toast_upload_application,
                                        "3"
                                    )
                                )
                            )
                        }
                        else -> {
                            //上传逻辑最多上传3个应用，没有超出最大上传上限，设置成上传状态
                            data.uploadApkInfo?.isSelected = true
                        }
                    }
                    setCheckBox(helper, data.uploadApkInfo?.isSelected == true)

                    // This runs for every tap on a second-level node, including one refused by the
                    // limit, so the info passed may be unchanged.
                    selectAppChangeCallBack?.selectAppChange(
                        data.uploadApkInfo,
                        view.top,
                        view.height
                    )
                }
            }
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    interface SelectAppChangeCallBack{
        /**
         * 选择应用状态变化回调
         */
        fun selectAppChange(uploadFileInfo: UploadFileInfo?, top: Int, selfHeight: Int)
    }
}
