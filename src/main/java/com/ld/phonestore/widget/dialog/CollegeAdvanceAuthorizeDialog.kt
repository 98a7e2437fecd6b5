package com.ld.phonestore.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ld.commonlib.utils.GlideUtils
import com.ld.phonestore.base.utils.ToastUtils
import org.json.JSONObject

/**
 * Advanced campus certification: the user picks the front and back photos of the student card
 * (listener.selectNormalImage / selectReverseImage; the page shows the uploaded image through
 * normalBackgroundView / reverseBackgroundView) and submits them. json holds the photos already
 * given ({"idCardFrontSide", "idCardBackSide"}), which are shown and handed back at once.
 */
class CollegeAdvanceAuthorizeDialog(context: Context, json: String, private val listener: ISelectImageListener) :
    Dialog(context) {

    interface ISelectImageListener {
        fun selectNormalImage()
        fun selectReverseImage()
        fun sumbit()
        fun canSubmit(): Boolean
        fun callbackData(foreImagePath: String, backgroundImagePath: String)
    }

    val normalBackgroundView: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val reverseBackgroundView: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val normalHint = hint(context, "+ 上传学生证正面")
    private val reverseHint = hint(context, "+ 上传学生证反面")
    private val reverseFrame = FrameLayout(context)

    init {
        val height = (120 * context.resources.displayMetrics.density).toInt()
        val normalFrame = FrameLayout(context).apply {
            addView(normalBackgroundView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            addView(normalHint, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            setBackgroundColor(Color.parseColor("#F5F5F5"))
            setOnClickListener { listener.selectNormalImage() }
        }
        reverseFrame.apply {
            addView(reverseBackgroundView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            addView(reverseHint, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            setBackgroundColor(Color.parseColor("#F5F5F5"))
            setOnClickListener { listener.selectReverseImage() }
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(normalFrame)
            addView(reverseFrame, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = height / 10
            })
        }
        collegeCard(context, "校园进阶认证", content,
            collegeButton(context, "提交") {
                if (listener.canSubmit()) listener.sumbit() else ToastUtils.showToastShortGravity("请上传学生证正反面照片")
            },
            collegeButton(context, "取消") { dismiss() })
        runCatching {
            val given = JSONObject(json)
            val front = given.optString("idCardFrontSide")
            val back = given.optString("idCardBackSide")
            if (front.isNotEmpty()) {
                setNormalImgGone()
                GlideUtils.displayImage(front, normalBackgroundView)
            }
            if (back.isNotEmpty()) {
                setBackgroundInnerLayoutGone()
                setReverseImgGone()
                GlideUtils.displayImage(back, reverseBackgroundView)
            }
            listener.callbackData(front, back)
        }
    }

    fun setNormalImgGone() {
        normalHint.visibility = android.view.View.GONE
    }

    fun setReverseImgGone() {
        reverseHint.visibility = android.view.View.GONE
    }

    /** The back photo is given: its frame loses the placeholder background. */
    fun setBackgroundInnerLayoutGone() {
        reverseFrame.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun hint(context: Context, text: String) = TextView(context).apply {
        this.text = text
        gravity = android.view.Gravity.CENTER
        setTextColor(Color.parseColor("#999999"))
    }
}
