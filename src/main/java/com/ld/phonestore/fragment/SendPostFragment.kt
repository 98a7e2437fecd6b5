/*
 * Lets the user write a forum post, with a title and a rich-text body, and publish it as new or
 * save edits to an existing one. While writing, the user can pick a sub-plate and insert emoji,
 * game cards and gallery images. Extras on the host activity's intent seed SendPostState in
 * onInitData, which runs initView before initData, because initData's edit branch relies on the
 * ArticlePublisher built at the end of initView. Clicks from the layout go through one ClickProxy
 * handled in onInput, and requester results come back in onOutput to fill in the plate details of
 * an edited post. Drafts arrive as an EventBus ChooseDraftEvent, and both the close button and
 * system back go through exitCheck. currentPlate is shared mutable state: initData, the plate
 * dialog, onOutput and draft loading write it, while button styling and publishing read it.
 */
package com.ld.phonestore.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.base.BaseFragment
import com.ld.game.utils.KeyBoardUtils
import com.ld.game.utils.LdChangeUtils
import com.ld.game.utils.StringUtils
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.client.artedit.ArticlePublisher
import com.ld.phonestore.client.artedit.LinkUploadHelper
import com.ld.phonestore.client.nav.InternalLink
import com.ld.phonestore.common.base.event.ChooseDraftEvent
import com.ld.phonestore.common.base.event.PostSendEvent
import com.ld.phonestore.constant.AppCache
import com.ld.phonestore.databinding.SendPostFragmentBinding
import com.ld.phonestore.dialog.PostSearchGameDialog
import com.ld.phonestore.dialog.PostStyleDialog
import com.ld.phonestore.dialog.SelectPlateDialog
import com.ld.phonestore.domain.intent.CommunityIntent
import com.ld.phonestore.domain.request.CommunityRequester
import com.ld.phonestore.login.utils.GlideEngine
import com.ld.phonestore.network.entry.DraftBean
import com.ld.phonestore.network.entry.PlateBean
import com.ld.phonestore.network.entry.PostDetailContentBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.KeyboardHelper
import com.ld.phonestore.utils.Utils
import com.ld.phonestore.widget.InputView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The type arguments name the state holder and view binding this screen works with.
 */
class SendPostFragment : BaseFragment<SendPostFragment.SendPostState, SendPostFragmentBinding>() {

    /**
     * 退出前检查内容是否有改动，有改动则询问是否保存草稿
     */
    private fun exitCheck() {
        // Trimming drops every char at or below space, so leading or trailing whitespace alone
        // never counts as a title change.
        val title = mViewBind.etTitle.text.toString().trim { it <= ' ' }
        val content = mViewBind.editor.html
        val bean = mStates.draftBean.get()
        val postData = mStates.postData.get()
        // The baseline is a loaded draft first, then the post being edited. With neither, the body
        // counts as unchanged only if the editor html is empty. For example, editing a post whose
        // content is "<p>a</p>" while the editor still holds "<p>a</p>" gives true.
        val isEmpyContent = if (bean == null) {
            if (postData == null) {
                TextUtils.isEmpty(content)
            } else {
                postData.content == content
            }
        } else {
            bean.content == content
        }
        // The title is compared against the same baseline, falling back to "" for a fresh post.
        val isEmpyTitle = title == if (bean == null) {
            if (postData == null) "" else postData.title
        } else bean.title
        // With nothing changed, the activity finishes without asking.
        if (isEmpyContent && isEmpyTitle) {
            requireActivity().finish()
            return
        }
        // The dialog is created once and reused on later exit attempts.
        if (postStyleDialog == null) {
            postStyleDialog = PostStyleDialog(requireContext())
        }
        // The builder's return value replaces the field, and the listener below is set on that
        // instance.
        postStyleDialog = postStyleDialog?.PostIsSaveDialogBuilder()
        // Any click the dialog reports finishes the activity, and only sure_tv saves a draft
        // first.
        postStyleDialog?.setOnClickListener {
            if (it.id == R.id.sure_tv) {
                val draftTime = System.currentTimeMillis()
                // A loaded draft keeps its own draftTime as the id. A fresh draft uses the current
                // millis for both, so a time of 1000 gives id "1000".
                val draftOldId = if (bean == null) "$draftTime" else "${bean.draftTime}"
                // The saved body is the publisher's processed content rather than the raw editor
                // html; it is null if the publisher was never built.
                val replaceAllLegalContent = mArticlePublisher?.replaceAllLegalContent()
                val mImgUrl: String? = mStates.imageUrl.get()
                val mPlateText: String? = mStates.plateText.get()
                // plateId is set from the intent in initView, defaulting to 0, so it holds a value
                // here.
                val mPlateId: Int = mStates.plateId.get()!!
                val oldDraft = DraftBean(
                    draftOldId,
                    draftTime,
                    title,
                    replaceAllLegalContent,
                    currentPlate,
                    mImgUrl,
                    mPlateText,
                    mPlateId
                )
                // The draft is saved with the context of the clicked dialog view.
                AppCache.saveDraft(it.context, oldDraft)
                ToastUtils.showToastShortGravity("保存成功~")
            }
            requireActivity().finish()
        }
    }

    /**
     * Built in initData; until then, calls made through ?. on it do nothing.
     */
    private var postSearchGameDialog: PostSearchGameDialog? = null

    /**
     * Opens the game search dialog each time. The callback receives the chosen game and turns it
     * into a card in the editor.
     */
    private fun gameImgClick() {
        postSearchGameDialog?.builder()
        postSearchGameDialog?.setCallBackListener {
            // The label built from the game's type list is trimmed, and one trailing "·" is cut,
            // so "RPG·" becomes "RPG".
            var classifyName: String =
                LdChangeUtils.setClassifyLabel("", it.app_type_list, context, true, false).trim { c -> c <= ' ' }
            if (classifyName.endsWith("·")) {
                classifyName = classifyName.substring(0, classifyName.length - 1)
            }
            // The card carries thumbnail, name, label, id as text and the internal game-detail
            // link.
            mViewBind.editor.insertGameCard(
                it.game_slt_url,
                it.gamename,
                classifyName,
                it.id.toString(),
                InternalLink.getGameDetail(it.id)
            )
            postSearchGameDialog?.dialogDismiss()
        }
    }

    /**
     * Built at the end of initView from the plate id held at that moment and the editor. Later
     * plateId changes, from edit mode or a draft, do not rebuild it.
     */
    private var mArticlePublisher: ArticlePublisher? = null

    /**
     * 键盘辅助
     */
    private val keyboardHelper = KeyboardHelper()

    /**
     * Created on first use in exitCheck.
     */
    private var postStyleDialog: PostStyleDialog? = null

    private fun initView() {
        val requireActivity = requireActivity()
        val intent = requireActivity.intent
        // A missing plate_id extra gives 0.
        mStates.plateId.set(intent.getIntExtra("plate_id", 0))
        // post_data is only present when an existing post is opened, so the cast keeps it
        // nullable.
        mStates.postData.set(intent.getSerializableExtra("post_data") as PostDetailContentBean?)
        mStates.isModify.set(intent.getBooleanExtra("is_modify", false))
        mStates.plateId.get()?.toInt()
        if (mStates.isModify.get()!!) {
            mStates.postData.get()
        }
        mViewBind.editor.setPlaceholder("说点你想说的...")
        // Focus and the keyboard are requested 300 ms later through the title view's message
        // queue.
        mViewBind.etTitle.postDelayed({
            mViewBind.etTitle.requestFocus()
            KeyBoardUtils.showKeyboard(mViewBind.etTitle)
        }, 300)
        // The listener set here is cleared again in onDestroyView.
        keyboardHelper.attach(activity)
        keyboardHelper.setListener(object : KeyboardHelper.OnKeyboardListener {
            // While the keyboard is up, the submit button is hidden and the emoji panel is told to
            // close, given the keyboard height.
            override fun onKeyboardShown(keyboardHeight: Int) {
                mViewBind.submitBtn.visibility = View.GONE
                mViewBind.inputView.setEmojiIsShow(false, keyboardHeight)
            }

            override fun onKeyboardHidden() {
                // The submit button comes back only if the emoji panel is not showing, so an open
                // panel keeps it hidden.
                if (!mViewBind.inputView.getEmojiIsShow()) {
                    mViewBind.submitBtn.visibility = View.VISIBLE
                }
            }
        })
        // The input bar's game and picture buttons lead to the same handlers as the matching
        // clicks in onInput.
        mViewBind.inputView.setOnInputViewListener(object : InputView.OnInputViewListener {
            override fun onEmojiSelect(text: String) {
                mViewBind.editor.insertText(text)
            }

            override fun onGameImageClick() {
                gameImgClick()
            }

            override fun onPictureImageClick() {
                selectPicture()
            }
        })
        mViewBind.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Only a non-empty title restyles the button; the style itself depends on
                // currentPlate and the editor body, not the title.
                if (!TextUtils.isEmpty(s)) {
                    updateSubmitBtnStyle()
                }
            }
        })
        mViewBind.editor.setOnTextChangeListener {
            updateSubmitBtnStyle()
        }
        mArticlePublisher = ArticlePublisher(mStates.plateId.get()!!, mViewBind.editor)
    }

    /**
     * The picked images come back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private fun selectPicture() {
        // Up to 9 images can be picked, with no camera and no crop.
        PictureSelector
            .create(this)
            .openGallery(
                PictureMimeType
                    .ofImage()
            )
            .imageEngine(GlideEngine.createGlideEngine())
            .isWeChatStyle(true)
            .maxSelectNum(9)
            .isEnableCrop(false)
            .showCropFrame(false)
            .scaleEnabled(true)
            .isDragFrame(true)
            .isCamera(false)
            .freeStyleCropEnabled(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Only the background colour changes, and the button stays clickable either way. The active
     * colour needs both a non-null currentPlate and non-empty editor html. A draft with no
     * sub-plate, or an empty body, gives the dim colour.
     */
    private fun updateSubmitBtnStyle() {
        if (currentPlate == null) {
            mViewBind.submitBtn.helper.setBackgroundColorNormal(mViewBind.submitBtn.resources.getColor(R.color.C_4D3CCFFD))
        } else {
            if (TextUtils.isEmpty(mViewBind.editor.html)) {
                mViewBind.submitBtn.helper.setBackgroundColorNormal(mViewBind.submitBtn.resources.getColor(R.color.C_4D3CCFFD))
            } else {
                mViewBind.submitBtn.helper.setBackgroundColorNormal(mViewBind.submitBtn.resources.getColor(R.color.C_3CCFFD))
            }
        }

    }

    private var selectPlateDialog: SelectPlateDialog? = null
    /**
     * Written by initData, the plate dialog, onOutput and onChooseDraft, and read when styling and
     * publishing.
     */
    private var currentPlate: PlateBean? = null

    class SendPostState : StateHolder() {
        /**
         * Stays "" until a draft is chosen; a successful publish deletes the draft with this id.
         */
        val draftId = State("")
        /**
         * When set, it replaces post data as the exitCheck baseline.
         */
        val draftBean = State<DraftBean>(null)
        /**
         * imageUrl and plateText hold the plate header shown in rivGame and plateTv, and are saved
         * with drafts.
         */
        val imageUrl = State<String>("")
        val plateText = State<String>("")
        val plateId = State<Int>(0)
        /**
         * Chooses startModify over startPublish on submit.
         */
        val isModify = State<Boolean>(false)
        val postData = State<PostDetailContentBean>(null)
    }

    /**
     * Runs after initView, so the dialogs and plate defaults exist before the first click.
     */
    fun initData() {
        if (currentPlate == null) {
            // A placeholder plate with id 0 named "全部" makes sure currentPlate is non-null when no
            // other source set it.
            currentPlate = PlateBean()
            currentPlate?.apply {
                id = 0
                name = "全部"
            }
        }
        val requireActivity = requireActivity()
        val intent = requireActivity.intent
        mStates.imageUrl.set(intent.getStringExtra("image_content"))
        mStates.plateText.set(intent.getStringExtra("plate_text"))
        // The plate header is filled only when both the image and text extras are non-empty.
        if (StringUtils.isEmpty(mStates.imageUrl.get()) || StringUtils.isEmpty(mStates.plateText.get())) {

        } else {
            GlideUtils.displayImage(mStates.imageUrl.get(), mViewBind.rivGame)
            mViewBind.plateTv.text = mStates.plateText.get()
        }
        selectPlateDialog = SelectPlateDialog(context)
        postSearchGameDialog = PostSearchGameDialog(context)
        // In edit mode, the form is filled from the post, plateId is switched to its fid, and the
        // loaded content goes to the publisher through onSelectSrcUpload.
        if (mStates.isModify.get()!! && mStates.postData.get() != null) {
            mViewBind.etTitle.setText(mStates.postData.get()!!.title)
            mViewBind.editor.setHtml(mStates.postData.get()!!.content)
            mStates.plateId.set(mStates.postData.get()!!.fid)
            mArticlePublisher?.onSelectSrcUpload()
            mViewBind.editor.focusEditor()
            // Both results are handled in onOutput. Plate info gives the sub-plate, matched by the
            // post's sid, and home data gives the plate header, matched by fid.
            requester.input(
                CommunityIntent.GetPlateInfoIntent(
                    mStates.postData.get()!!.fid,
                    1
                )
            )
            requester.input(
                CommunityIntent.GetHomeData()
            )
        }
        // currentPlate was set above, so this always shows its name and restyles the button.
        if (currentPlate != null) {
            mViewBind.choseTv.text = currentPlate!!.name
            updateSubmitBtnStyle()
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Binds clickProxy into the layout so its clicks reach the handler set in onInput.
        return DataBindingConfig(4)
            .addBindingParam(1, clickProxy)
    }

    private val clickProxy: ClickProxy by lazy {
        ClickProxy()
    }

    override fun onInput() {
        clickProxy.setOnClickListener {
            when (it.id) {
                R.id.chose_tv -> {
                    // The dialog opens at the current plateId, and the picked plate becomes
                    // currentPlate.
                    selectPlateDialog?.builder(mStates.plateId.get()!!) { _, plateBean ->
                        currentPlate = plateBean
                        mViewBind.choseTv.text = currentPlate!!.name
                        updateSubmitBtnStyle()
                    }
                }
                R.id.img_close -> {
                    exitCheck()
                }
                R.id.game_image -> {
                    gameImgClick()
                }
                R.id.picture_img -> {
                    selectPicture()
                }
                R.id.submit_btn -> {
                    if (!mStates.isModify.get()!!) {
                        // A new post is sent with the trimmed title and currentPlate. The callback
                        // always shows the result message.
                        mArticlePublisher?.startPublish(
                            context,
                            mViewBind.etTitle.text.toString().trim { c -> c <= ' ' },
                            currentPlate
                        ) {
                            ToastUtils.showToastShortGravity(it.message)
                            // On success, the activity finishes, the chosen draft (if any) is
                            // deleted by draftId, and PostSendEvent carries the returned data.
                            if (it.isSuccess) {
                                requireActivity().finish()
                                AppCache.deleteDraftById(MyApplication.getContext(), mStates.draftId.get())
                                EventBus.getDefault().post(PostSendEvent(it.data))
                            }
                        }
                    } else {
                        // An edit targets the post's id, or 0 without post data. On success, the
                        // event carries that same id.
                        mArticlePublisher?.startModify(
                            context,
                            mStates.postData.get()?.id ?: 0,
                            mViewBind.etTitle.text.toString().trim { c -> c <= ' ' },
                            currentPlate
                        ) {
                            ToastUtils.showToastShortGravity(it.message)
                            if (it.isSuccess) {
                                requireActivity().finish()
                                EventBus.getDefault().post(PostSendEvent(mStates.postData.get()?.id ?: 0))
                            }
                        }
                    }
                }
                R.id.drafts_tv -> {
                    // A draft picked on that page comes back as ChooseDraftEvent to onChooseDraft.
                    FragmentContainerActivity.jumpPage(requireContext(), PageConfig.POST_DRAFTS_PAGE)
                }
            }
        }
    }

    /**
     * The requester is scoped to this fragment.
     */
    private val requester: CommunityRequester by viewModels()

    override fun onOutput() {
        requester.output(this) {
            when (it) {
                is CommunityIntent.GetPlateInfoIntent -> {
                    // Null data ends the handling for that result.
                    val data = it.data ?: return@output
                    for (plateBean in data) {
                        // The request asked for plates under the post's fid, and the sub-plate is
                        // picked by the post's sid. The loop stops at the first match.
                        if (plateBean.id == mStates.postData.get()?.sid) {
                            currentPlate = plateBean
                            mViewBind.choseTv.text = currentPlate!!.name
                            updateSubmitBtnStyle()
                            break
                        }
                    }
                }
                is CommunityIntent.GetHomeData -> {
                    val data = it.data ?: return@output
                    for (listDTO in data) {
                        // Only the list named "bbs&plate" is searched. The break leaves the inner
                        // loop only, so later lists with that name are still scanned.
                        if (listDTO.listname != "bbs&plate") continue
                        for (forumBean in listDTO.forumPlates) {
                            if (forumBean.id == mStates.postData.get()?.fid) {
                                GlideUtils.displayImage(forumBean.icon, mViewBind.rivGame)
                                mViewBind.plateTv.text = forumBean.name
                                break
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, plateId: Int) {
            // A fast repeat click returns without navigating.
            if (!Utils.isFastClick()) return
            // The plate_id extra is read back in initView.
            FragmentContainerActivity.jumpPage(context, PageConfig.SEND_POST_PAGE, "plate_id" to plateId)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is enabled and tied to this fragment's lifecycle, so system back runs
        // exitCheck instead of the default finish.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
// 在这里处理回退事件
                exitCheck()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        keyboardHelper.setListener(null)
        // This pairs with the register call in onInitData.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onInitData() {
        // Registering first lets a ChooseDraftEvent reach this screen. initView has to run before
        // initData, which uses the publisher and dialogs.
        EventBus.getDefault().register(this)
        initView()
        initData()
    }

    @Subscribe
    fun onChooseDraft(chooseDraftEvent: ChooseDraftEvent?) {
        try {
            // A null event, or an event with no draft, is ignored.
            if (null != chooseDraftEvent && null != chooseDraftEvent.draftBean) {
                val draftBean = chooseDraftEvent.draftBean
                mStates.draftBean.set(draftBean)
                mStates.draftId.set(mStates.draftBean.get()?.draftId)
                mViewBind.etTitle.setText(draftBean.title ?: "")
                mViewBind.editor.setHtml(draftBean.content)
                mViewBind.editor.focusEditor()
                // A draft without a sub-plate leaves currentPlate null, shows "选择子板块", and keeps
                // the submit button dim.
                currentPlate = draftBean.subPlate
                mViewBind.choseTv.text =
                    if (draftBean.subPlate == null) "选择子板块" else draftBean.subPlate?.name
                mStates.plateId.set(draftBean.mAboutId)
                // The header and its state change only when the draft has both an image and a
                // plate name; otherwise the previous header stays.
                if (StringUtils.isEmpty(draftBean.image) || StringUtils.isEmpty(draftBean.plate)) {

                } else {
                    GlideUtils.displayImage(draftBean.image, mViewBind.rivGame)
                    mViewBind.plateTv.text = draftBean.plate
                    mStates.imageUrl.set(draftBean.image)
                    mStates.plateText.set(draftBean.plate)
                }
                updateSubmitBtnStyle()
                mArticlePublisher?.onSelectSrcUpload()
            }
        } catch (e: Throwable) {
            // Any throwable is passed to the shared handler and not rethrown.
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Images are inserted only for a successful result of the gallery request.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val result = PictureSelector.obtainMultipleResult(data)
                if (result != null && result.size > 0) {
                    for (i in result.indices) {
                        val localMedia = result[i]
                        // Each picked file's real path is wrapped in a FileProvider uri under the
                        // authority "<package name>.fileprovider".
                        val cutPath = localMedia.realPath
                        val file = File(cutPath)
                        val uri = FileProvider.getUriForFile(
                            requireActivity(),
                            "${requireActivity().packageName}.fileprovider",
                            file
                        )
                        val aUri = uri.toString()
                        // The uri string is mapped to its local path in LinkUploadHelper, and the
                        // image is inserted by that uri.
                        LinkUploadHelper.put(aUri, cutPath)
                        mViewBind.editor.insertLocalImage(aUri)
                    }
                }
            }
        }
        // This runs after any result, even a cancelled or unrelated one, 500 ms later through the
        // editor's queue.
        mViewBind.editor.postDelayed({
            mArticlePublisher?.onSelectSrcUpload()
        }, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The publisher's list is cleared when the fragment itself is destroyed, not just its
        // view.
        mArticlePublisher?.clearLinkedList()
    }

}
