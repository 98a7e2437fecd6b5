/*
 * Provides a screen for replying to a post with text and at most one gallery image. initView
 * copies the post id from the activity intent into the state holder, creates the media list and
 * image adapter, and wires the text and delete listeners that switch the submit button on or off.
 * A single click proxy sends back, image picking and submit to their handlers. Picking and
 * deleting must happen after initView, because both dereference the list and adapter with !!.
 * Submit sends the text and the first image path through ArticleCommentHelper, and on success
 * closes the activity and posts a CommentSendEvent.
 */
package com.ld.phonestore.fragment

import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.GridLayoutManager

import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.game.base.BaseFragment
import com.ld.game.entry.PointsCollectionBody
import com.ld.phonestore.R
import com.ld.phonestore.adapter.ImageAdapter
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.client.artedit.ArticleCommentHelper
import com.ld.phonestore.common.base.event.CommentSendEvent
import com.ld.phonestore.databinding.ReplyPostFragmentBinding
import com.ld.phonestore.login.utils.GlideEngine
import com.ld.phonestore.network.ApiManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import org.greenrobot.eventbus.EventBus

class ReplyPostFragment : BaseFragment<ReplyPostFragment.ReplyPostState, ReplyPostFragmentBinding>() {

    /**
     * Selected images. This stays null until initView runs, and it is passed back to the picker as
     * the current selection.
     */
    private var mLocalMediaList: MutableList<LocalMedia>? = null
    private var mImageAdapter: ImageAdapter? = null
    private val click: ClickProxy by lazy { ClickProxy() }

    /**
     * Opens the gallery for a single image with the camera disabled. Free-style cropping and
     * scaling are allowed.
     */
    private fun choiceImage() {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .scaleEnabled(true)
                .isDragFrame(true)
                .isCamera(false)
                .selectionData(mLocalMediaList)
                .freeStyleCropEnabled(true)
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    // A non-empty result replaces the selection and enables submit. A null or
                    // empty result disables submit whatever text has been typed.
                    override fun onResult(result: MutableList<LocalMedia?>?) {
                        if (result != null && result.isNotEmpty()) {
                            mLocalMediaList!!.clear()
                            mLocalMediaList!!.addAll(result.filterNotNull())
                            // The adapter gets the result list itself, while mLocalMediaList holds
                            // a filtered copy, so the two are separate lists.
                            mImageAdapter!!.setNewInstance(result)
                            mViewBind.submitBtn.isEnabled = true
                        } else {
                            mViewBind.submitBtn.isEnabled = false
                        }
                    }

                    override fun onCancel() {}
                })
    }

    private fun submit() {
        val content: Editable? = mViewBind.contentEd.getText()
        val imageUrls: MutableList<String> = ArrayList<String>()
        if (mLocalMediaList != null) {
            if (mLocalMediaList!!.size > 0) {
                for (data in mLocalMediaList!!) {
                    if (data != null) {
                        imageUrls.add(data.realPath)
                    }
                }
            }
        }
        ArticleCommentHelper.get().sendCommend(mViewBind.contentEd.context, mStates.postId.get()!!,
            content?.toString(), if (imageUrls.size >= 1) imageUrls.get(0) else null, ArticleCommentHelper.ReplyComment("", 0),
            { ToastUtils.showToastLongGravity("评论成功");
                // The points quest request is made only when the intent's plate_id extra equals
                // 999. A missing extra reads as 0.
                if (requireActivity().intent.getIntExtra("plate_id",0)==999){
                    var pointBody= PointsCollectionBody()
                    pointBody.questCode="UNIVERSITY_COMMUNITY_DAY_POST_COMMENT"
                    ApiManager.getInstance().pointsCollection(pointBody)
                }
                // Finishing is requested before the event is posted, and both happen only on the
                // success callback.
                requireActivity().finish()
            // On failure, the error text is shown, or a fixed fallback message when it is null.
            EventBus.getDefault().post(CommentSendEvent())}, { ToastUtils.showToastLongGravity(it?:"未知错误")}, 0)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4).addBindingParam(1, click)
    }

    override fun onInitData() {
        initView()
    }

    override fun onInput() {
        // One listener serves all bound views and picks the action by view id.
        click.setOnClickListener {
            when (it.id) {
                R.id.back_image -> requireActivity().finish()
                R.id.pic -> choiceImage()
                R.id.submit_btn -> submit()
            }
        }
    }

    class ReplyPostState : StateHolder() {
        /**
         * Defaults to 0, and it also stays 0 when the intent carries no post_id.
         */
        val postId = State(0)
    }

    fun initView() {
        mStates.postId.set(requireActivity().intent.getIntExtra("post_id", 0))
        mStates.postId.get()?.toInt()
        mImageAdapter = ImageAdapter()
        mViewBind.imageRc.adapter = mImageAdapter
        // Shows selected images in a three-column grid.
        mViewBind.imageRc.layoutManager = GridLayoutManager(context, 3)
        mLocalMediaList = ArrayList()
        // Without this registration the item child click listener below never fires for the delete
        // button.
        mImageAdapter!!.addChildClickViewIds(R.id.delete_view)
        // The cursor is shown only while the field has focus.
        mViewBind.contentEd.setOnFocusChangeListener { view, b -> mViewBind.contentEd.isCursorVisible = b }
        mViewBind.contentEd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Any non-empty text enables submit, and deleting the last character disables it unless an image is selected.
                mViewBind.submitBtn.isEnabled = charSequence.length > 0 || !mLocalMediaList.isNullOrEmpty()
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        // Removing the same position from both lists keeps them aligned. Deleting position 0 of a
        // one-image selection empties both lists.
        mImageAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.delete_view) {
                //移除数据源
                if (mLocalMediaList != null) mLocalMediaList!!.removeAt(position)
                adapter.data.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
            // Nothing left to send: no image and no text
            val content: CharSequence? = mViewBind.contentEd.getText()
            if (adapter.data.size == 0 && (content == null || content.length == 0)) {
                mViewBind.submitBtn.isEnabled = false
            }
        }
    }
}
