/*
 * Shows a full-screen dialog that plays the video at videoUrl in a player with rounded corners,
 * starting playback on its own once the player is laid out. show() creates the dialog, sets the
 * player up with the URL, and in a posted block resizes the player and clicks its start button.
 * The close button calls dismissSafe, which releases the players and dismisses the dialog.
 */
package com.ld.cloud.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Outline
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import cn.gamemodel.jzvd.Jzvd
import com.blankj.utilcode.util.ScreenUtils
import com.ld.cloud.R
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.game.utils.UIUtil
import com.ld.game.view.JzVideoView
import com.ld.phonestore.network.method.MethodExceptionHandler

class VideoGuideDialog(private val mContext: Context,private val videoUrl:String) {
    private var dialog: Dialog? = null
    private var mListener: View.OnClickListener? = null
    /**
     * Releases every Jzvd player, not only this dialog's; because dialog is then null, a second
     * call throws on dialog!! and ends in the silent catch.
     */
    fun dismissSafe() {
        try {
            Jzvd.releaseAllVideos()
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
            dialog = null
        } catch (e: Throwable) {
            // Failures while dismissing are ignored
        }
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        try{
            mListener = listener
        }catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
    fun show(): VideoGuideDialog {
        dialog = Dialog(mContext, R.style.package_code_dialog_shadow)
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.cloud_video_guide_layout, null)
        val videoPlayer = inflate.findViewById<JzVideoView>(R.id.video_view)

        // Sizing is posted so it runs after the view is attached, since a view inflated with a
        // null root has no layoutParams until then; starting playback in the same block makes it
        // begin at the final size.
        videoPlayer.post {
            try {
                val params:ViewGroup.LayoutParams = videoPlayer.layoutParams
                // The width is ScreenUtils.getScreenWidth() minus 72dp. For example, with ScreenUtils.getScreenWidth() = 1080 and density 3,
                // the width is 1080 - 216 = 864 px.
                params.width = ScreenUtils.getScreenWidth() - UIUtil.dip2px(LibApplicationUtils.sApplication, 72)
                // Height is a fixed 539dp whatever the screen height, for example 1617 px at
                // density 3.
                params.height = UIUtil.dip2px(LibApplicationUtils.sApplication, 539)
                videoPlayer.layoutParams = params
                // Clicking the start button programmatically starts playback without user input.
                videoPlayer.startButton.performClick()
            }catch (e:Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }
        videoPlayer.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                try {
                    // The corner radius is 8dp, for example 24 px at density 3.
                    val radius = DeviceUtils.dip2px(mContext, 8)
                    outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
                }catch (e:Throwable){
                    MethodExceptionHandler.handleException(e)
                }

            }
        }
        // Without clipToOutline the rounded outline would only affect shadows and not cut the
        // player's corners.
        videoPlayer.clipToOutline = true
        videoPlayer.setUp(videoUrl, "")
        inflate.findViewById<FrameLayout>(R.id.close).setOnClickListener { v ->
            try {
                dismissSafe()
            }catch (e:Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }
        val window = dialog!!.window
        val attributes = window?.attributes
        // The window spans the whole screen so the transparent area around the player covers the
        // content behind it.
        attributes?.width = ScreenUtils.getScreenWidth()
        attributes?.height =  ScreenUtils.getScreenHeight()
        window?.attributes = attributes
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
        // Besides the back key, the close button is the only way out; both release the
        // player.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setOnCancelListener { Jzvd.releaseAllVideos() }
        dialog!!.setContentView(inflate)
        dialog!!.show()
        return this
    }
}
