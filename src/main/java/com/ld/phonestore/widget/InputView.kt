/*
 * A LinearLayout that inflates view_input and wires three image buttons: the emoji button shows
 * the emoji grid, while the game and picture buttons only forward to the listener. After the views
 * are found, initData parses emoje.json with Gson into the emoji list and hands it to a
 * FaceAdapter whose selections also go to the listener. setEmojiIsShow sizes the grid to the first
 * known keyboard height. Every callback is wrapped so that failures reach MethodExceptionHandler
 * instead of crashing.
 */
package com.ld.phonestore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.gson.Gson
import com.ld.game.utils.KeyBoardUtils
import com.ld.phonestore.R
import com.ld.phonestore.adapter.FaceAdapter
import com.ld.phonestore.common.base.common.view.ReplyDialog
import com.ld.phonestore.network.entry.FaceDataBean
import com.ld.phonestore.network.method.MethodExceptionHandler

class InputView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Null until setOnInputViewListener is called; clicks and emoji selections before then do
     * nothing because of the safe calls.
     */
    private var onInputViewListener: OnInputViewListener? = null
    private val mEmojiList=ArrayList<String>()
    private var mEmojiView: GridView? = null
    private var mEmojiImage: ImageView?=null
    private var mGameImage: ImageView?=null
    private var mPictureImage: ImageView?=null
    /**
     * Zero means unknown; it holds the first positive height passed to setEmojiIsShow and is never
     * changed after that.
     */
    private var mKeyboardHeight=0
    init {
        LayoutInflater.from(this.context).inflate(R.layout.view_input, this, true)
        mEmojiView = findViewById(R.id.emoji_list)
        mEmojiImage = findViewById(R.id.emoji_img)
        mGameImage = findViewById(R.id.game_image)
        mPictureImage = findViewById(R.id.picture_img)
        mEmojiImage?.setOnClickListener {
            try {
                // This button only shows the grid; hiding it needs an outside call to
                // setEmojiIsShow(false).
                setEmojiIsShow(true)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
        mGameImage?.setOnClickListener {
            try {
                onInputViewListener?.onGameImageClick()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
        mPictureImage?.setOnClickListener {
            try {
                onInputViewListener?.onPictureImageClick()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
        // Runs last so that mEmojiView is already found when the adapter is attached.
        initData()
    }

    private fun initData() {
        try {
            // Any failure reading or parsing the asset is sent to the handler below, and the grid
            // is left without an adapter.
            val faceDataBean = Gson().fromJson(
                ReplyDialog.getJson("emoje.json", context),
                FaceDataBean::class.java
            )
            mEmojiList.addAll(faceDataBean.data)
            val faceAdapter = FaceAdapter(context, mEmojiList)
            mEmojiView?.adapter=faceAdapter
            faceAdapter.notifyDataSetChanged()
            // Only the emoji string is forwarded; the position and view are ignored.
            faceAdapter.selectListener{
                    position, view, data ->
                try {
                    onInputViewListener?.onEmojiSelect(data)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    interface OnInputViewListener {
        fun onEmojiSelect(data: String)
        fun onGameImageClick()
        fun onPictureImageClick()
    }

    fun setOnInputViewListener(onInputViewListener: OnInputViewListener) {
        try {
            this.onInputViewListener = onInputViewListener
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
  }

    fun getEmojiIsShow(): Boolean {
        // A grid that is INVISIBLE, or that was never found, counts as hidden.
        return mEmojiView?.visibility == View.VISIBLE
    }

    /**
     * The default keyboardHeight of 0 keeps whatever height is already stored.
     */
    fun setEmojiIsShow(isShow: Boolean, keyboardHeight: Int = 0) {
        try {
            if(isShow) {
                KeyBoardUtils.hideShowKeyboard(this)
            }
            if (keyboardHeight > 0) {
                // Only the first positive height is kept: calls with 800 and then 900 leave the
                // stored value at 800.
                if (mKeyboardHeight == 0) {
                    mKeyboardHeight = keyboardHeight
                }
            }
            if (mKeyboardHeight > 0) {
                // New params replace the grid's existing ones, with full width and the stored
                // keyboard height, so the grid fills the space the keyboard used.
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0)
                layoutParams.height = mKeyboardHeight
                mEmojiView?.layoutParams = layoutParams
            }
            // INVISIBLE rather than GONE, so the grid keeps its space when hidden.
            mEmojiView?.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
