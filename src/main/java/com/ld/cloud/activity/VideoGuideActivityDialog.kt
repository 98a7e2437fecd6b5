/*
 * Plays a guide video from the "video_url" extra in a full-screen, dimmed, dialog-like activity
 * with no open or close animation. onCreate sizes the window, inflates the layout, rounds the
 * player's corners and starts playback. The lifecycle overrides then hand pause, resume, back and
 * destroy to Jzvd's static controls. Most methods catch every throwable and pass it to
 * MethodExceptionHandler.
 */
package com.ld.cloud.activity

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import cn.gamemodel.jzvd.Jzvd

import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.cloud.BR
import com.ld.cloud.R
import com.ld.cloud.databinding.DialogVideoGuideLayoutBinding
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.game.base.BaseActivity
import com.ld.game.view.JzVideoView
import com.ld.phonestore.network.method.MethodExceptionHandler

import kotlin.math.pow
import kotlin.math.sqrt

class VideoGuideActivityDialog : BaseActivity<VideoGuideActivityDialog.DefaultStateHolder, DialogVideoGuideLayoutBinding>() {

    private var videoUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        try {


        // The window feature is requested before super.onCreate and setContentView, the point at
        // which window features must be set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setFinishOnTouchOutside(false)
        // Stretches the window to match parent in both directions and dims whatever is behind it
        // to 0.7.
        window?.let {
            val p = window.attributes
            p.width = WindowManager.LayoutParams.MATCH_PARENT
            p.height = WindowManager.LayoutParams.MATCH_PARENT
            p.dimAmount = 0.7f
            it.attributes = p
        }
        // A 0, 0 transition disables the enter animation; finish does the same for exit.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_video_guide_layout)
            // A missing extra becomes an empty string, which is passed to setUp unchanged.
            videoUrl = intent?.getStringExtra("video_url")?:""
        val videoView = findViewById<JzVideoView>(R.id.video_view)
        // Clips the player to a rounded rectangle with an 8 dp radius converted to pixels. This
        // outline only takes effect because clipToOutline is set below.
        videoView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                try {
                    val px: Int = DeviceUtils.dip2px(LibApplicationUtils.globalApplication, 8)
                    outline.setRoundRect(0, 0, view.width, view.height, px.toFloat())
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        }
        videoView.clipToOutline = true
        videoView.setUp(videoUrl,"")
        val close = findViewById<FrameLayout>(R.id.close)
        close.setOnClickListener {
            finish()
        }
        // Simulates a tap on the player's start button so playback begins without user input.
        videoView.startButton.performClick()
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(BR.state)
    }

    /**
     * 根据屏幕对角线尺寸判断是否为平板
     * */
    fun isTablet(context: Context): Boolean {
        // Computes the diagonal in inches from pixel size over dpi. For example, 1080x1920 at 480
        // dpi gives 2.25² + 4² = 21.06, whose root is about 4.59, so the result is false.
        val dm = context.resources.displayMetrics
        val x = (dm.widthPixels / dm.xdpi).toDouble().pow(2.0).toFloat()
        val y = (dm.heightPixels / dm.ydpi).toDouble().pow(2.0).toFloat()
        // 屏幕尺寸
        val screenInches = sqrt((x + y).toDouble()).toFloat()
        // 大于等于7英寸都为pad
        return screenInches >= 7.0
    }

    override fun finish() {
        try {


        super.finish()
        // Called after super.finish so the exit transition is also suppressed.
        overridePendingTransition(0, 0)
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onBackPressed() {
        try {


        // When Jzvd reports it handled the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onDestroy() {
        try {

            // Players are released before the activity is torn down.
            Jzvd.releaseAllVideos()
        super.onDestroy()
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onPause() {
        try {


        super.onPause()
        Jzvd.goOnPlayOnPause()
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onResume() {
        try {


        // The inner catch only prints Exceptions; other Throwables fall through to the outer
        // handler.
        try {
            super.onResume()
            Jzvd.goOnPlayOnResume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Builds an intent carrying the URL under the same "video_url" key that onCreate reads. A null
     * context results in no activity being started.
     */
    fun show(context: Context?, videoUrl: String) {
        try {


        val intent = Intent(context, VideoGuideActivityDialog::class.java)
        intent.putExtra("video_url", videoUrl)
        context?.startActivity(intent)
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    class DefaultStateHolder : StateHolder()
}
