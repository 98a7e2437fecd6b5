/*
 * Draws a text view as a rounded download button that shows a fill level and a percentage, moving
 * between four states that the click handler turns into listener callbacks. Construction reads
 * styled attributes first, then init() fills in defaults, paints and the click handler, and then
 * setupAnimations() builds the animator, which uses the duration read from attributes. setProgress
 * sets a target, and the animator walks mProgress toward it, rewrites the percentage text, and
 * switches to FINISH when it ends exactly at maxProgress. onDraw paints the background, then the
 * border, then text whose colour flips where the fill passes under it. Most bodies catch any
 * Throwable and hand it to MethodExceptionHandler instead of letting it propagate.
 */
package com.ld.cloud.sdk.drive.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ld.cloud.R
import com.ld.phonestore.network.method.MethodExceptionHandler

class DriveDownloadProgressButton(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /**
     * 按钮底色(当前进度下的背景颜色)/第二背景色（当前进度之外的背景颜色）
     */
    private var mBackgroundColor = 0
    private var mBackgroundSecondColor = 0

    /**
     * 边框颜色
     */
    var mBorderColor = 0
        set(mBorderColor) {
            // Only stores the colour; drawBackground copies it onto the border paint on every
            // draw, so it takes effect at the next redraw.
            try {
                field = mBorderColor
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    /**
     * 按钮圆角半径
     */
    var buttonRadius = 0f
        set(buttonRadius) {
            // A value of 0 is replaced by half the measured height on the first draw, which gives
            // pill-shaped ends.
            try {
                field = buttonRadius
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    /**
     * 文本颜色
     */
    private var mTextColor = 0

    /**
     * 覆盖文本颜色
     */
    var textCoverColor = 0
        set(textCoverColor) {
            // Used for all text in NORMAL and FINISH, and for the part of the text that the fill
            // covers in DOWNLOADING and PAUSE.
            try {
                field = textCoverColor
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    /**
     * Serves both as the border paint's stroke width and as the inset of the background rectangle
     * on every side.
     */
    private var backgroud_strokeWidth = 0f
    private var mAnimationDuration: Long = 0
    private var mBackgroundBorderPaint: Paint? = null
    /**
     * Built lazily on the first draw from the measured size and never recomputed afterwards,
     * because later draws skip the null check.
     */
    private var mBackgroundBounds: RectF? = null
    private var mBackgroundPaint: Paint? = null
    @Volatile
    private var mTextPaint: Paint? = null
    private var mProgressBgGradient: LinearGradient? = null
    private var mProgressTextGradient: LinearGradient? = null
    /**
     * Written by drawBackground and read by drawTextAbove in the same pass, so the background must
     * be drawn before the text.
     */
    private var mProgressPercent = 0f
    private var mProgressAnimation: ValueAnimator? = null
    /**
     * The value currently shown. It starts at -1 until init() sets it to 0, and the animator moves
     * it toward mToProgress.
     */
    private var mProgress = -1f
    /**
     * The target of the running animation. setProgress only accepts values above it, so progress
     * only rises until a reset to NORMAL lowers it again.
     */
    private var mToProgress = 0f
    private var mEnableDownload = false
    private var isEnablePause = false
    var minProgress = 0
    var maxProgress = 0
        set(maxProgress) {
            try {
                field = maxProgress
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    /**
     * Starts at -1, which matches no state constant, so the first assignment of NORMAL in init()
     * counts as a change and runs its branch.
     */
    private var mState = -1
    private var mCurrentText: CharSequence? = null
    private var mNormalText: String? = null
    private var mDowningText: String? = null
    private var mFinishText: String? = null
    private var mPauseText: String? = null

    /** 监听  */
    var onDownLoadClickListener: OnDownLoadClickListener? = null
        set(onDownLoadClickListener) {
            try {
                field = onDownLoadClickListener
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    /**
     * Holds the text drawn by drawTextAbove, which is separate from the TextView's own text.
     * Setting it schedules a redraw.
     */
    var currentText: CharSequence?
        get() = mCurrentText
        set(charSequence) {
            try {
                mCurrentText = charSequence
                invalidate()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    /**
     * 按钮状态
     */
    var state: Int
        get() = mState
        set(state) {
            // Nothing happens when the state is unchanged. NORMAL resets both progress and target
            // to minProgress. FINISH sets mProgress to maxProgress but leaves the target alone.
            // DOWNLOADING sets no text, so callers call setProgressText after changing the state,
            // because that method only writes text in DOWNLOADING.
            try {
                if (mState != state) {
                    mState = state
                    when (mState) {
                        NORMAL -> {
                            mToProgress = minProgress.toFloat()
                            mProgress = mToProgress
                            currentText = mNormalText
                        }
                        PAUSE -> currentText = mPauseText
                        FINISH -> {
                            currentText = mFinishText
                            mProgress = maxProgress.toFloat()
                        }
                        else -> {
                        }
                    }
                    invalidate()
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    /**
     * Relies on mTextPaint existing. If it is null, the !! throws after super has already applied
     * the size, and the handler catches it. drawTextAbove also copies textSize onto the paint on
     * every draw.
     */
    override fun setTextSize(size: Float) {
        try {
            super.setTextSize(size)
            mTextPaint!!.textSize = textSize
            invalidate()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Does not call super, so the TextView's own colour stays as it was. It only stores the colour
     * used for text the fill has not reached, and takes effect at the next redraw.
     */
    override fun setTextColor(textColor: Int) {
        try {
            mTextColor = textColor
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun getTextColor(): Int {
        return mTextColor
    }

    /**
     * set button state
     */
    fun reset() {
        try {
            state = NORMAL
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * set download background color and border color
     *
     * @param backGroundSecondColor download background color
     * @param borderColor     download border color
     */
    fun setColor(backGroundSecondColor: Int, borderColor: Int) {
        // The second colour becomes the fill colour of the progress gradient in DOWNLOADING and
        // PAUSE.
        try {
            mBackgroundSecondColor = backGroundSecondColor
            mBorderColor = borderColor
            invalidate()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun getAnimationDuration(): Long {
        return mAnimationDuration
    }

    /**
     * set animation duration
     */
    fun setAnimationDuration(animationDuration: Long) {
        try {
            mAnimationDuration = animationDuration
            // Keeps the existing animator in step. The animator exists once setupAnimations has
            // run during construction.
            mProgressAnimation!!.duration = animationDuration
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Runs after initAttrs, so the default texts below only replace texts the attributes left
     * null.
     */
    private fun init() {
        try {
            // Progress is measured on a 0 to 100 scale, so mProgress / maxProgress gives the fill
            // fraction.
            maxProgress = 100
            minProgress = 0
            mProgress = 0f
            if (mNormalText == null) {
                mNormalText = "0%"
            }
            if (mDowningText == null) {
                mDowningText = ""
            }
            if (mFinishText == null) {
                mFinishText = "100%"
            }
            if (mPauseText == null) {
                mPauseText = "继续"
            }
            // smoothed progress background and border
            mBackgroundPaint = Paint()
            mBackgroundPaint?.isAntiAlias = true
            mBackgroundPaint?.style = Paint.Style.FILL
            mBackgroundBorderPaint = Paint()
            mBackgroundBorderPaint?.isAntiAlias = true
            mBackgroundBorderPaint?.style = Paint.Style.STROKE
            mBackgroundBorderPaint?.strokeWidth = backgroud_strokeWidth
            mBackgroundBorderPaint?.color = mBorderColor
            mTextPaint = Paint()
            mTextPaint?.isAntiAlias = true
            setLayerType(LAYER_TYPE_SOFTWARE, mTextPaint)
            // Because mState is still -1, this runs the NORMAL branch: progress goes to
            // minProgress and the normal text is shown.
            state = NORMAL
            setOnClickListener {
                try {
                    // With no listener set, clicks are ignored completely and no state changes
                    // happen.
                    if (onDownLoadClickListener == null) {
                        return@setOnClickListener
                    }
                    if (state == NORMAL) {
                        // The callback fires before mEnableDownload is checked, so a listener that
                        // calls setEnableDownload(true) inside clickDownload moves this same click
                        // into DOWNLOADING.
                        onDownLoadClickListener!!.clickDownload()
                        if (mEnableDownload) {
                            state = DOWNLOADING
                            // Must come after the state change, because setProgressText only
                            // writes text in DOWNLOADING.
                            setProgressText(0)
                        }
                    } else if (state == DOWNLOADING) {
                        // When pausing is disabled, a click while downloading does nothing.
                        if (isEnablePause) {
                            onDownLoadClickListener!!.clickPause()
                            state = PAUSE
                        }
                    } else if (state == PAUSE) {
                        onDownLoadClickListener!!.clickResume()
                        state = DOWNLOADING
                        // Rebuilds the text from the truncated current progress, for example 42.7
                        // becomes "42%".
                        setProgressText(mProgress.toInt())
                    } else if (state == FINISH) {
                        onDownLoadClickListener!!.clickFinish()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Runs during construction, before any measure pass, so measuredHeight is 0 and the default
     * radius is 0; drawBackground later replaces that with half the height.
     */
    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        try {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DriveDownloadProgressButton)
            mBackgroundColor = typedArray.getColor(R.styleable.DriveDownloadProgressButton_drive_background_color, Color.parseColor("#6699ff"))
            mBackgroundSecondColor = typedArray.getColor(R.styleable.DriveDownloadProgressButton_drive_background_second_color, Color.LTGRAY)
            mBorderColor = typedArray.getColor(R.styleable.DriveDownloadProgressButton_drive_border_color, Color.WHITE)
            buttonRadius = typedArray.getDimension(R.styleable.DriveDownloadProgressButton_drive_radius, (measuredHeight / 2).toFloat())
            // Without an attribute, the unfilled-text colour equals the background colour.
            mTextColor = typedArray.getColor(R.styleable.DriveDownloadProgressButton_drive_text_color, mBackgroundColor)
            textCoverColor = typedArray.getColor(R.styleable.DriveDownloadProgressButton_drive_text_cover_color, Color.WHITE)
            backgroud_strokeWidth = typedArray.getDimension(R.styleable.DriveDownloadProgressButton_drive_background_strokeWidth, 0f)

            //text
            mNormalText = typedArray.getString(R.styleable.DriveDownloadProgressButton_drive_text_normal)
            mDowningText = typedArray.getString(R.styleable.DriveDownloadProgressButton_drive_text_downing)
            mFinishText = typedArray.getString(R.styleable.DriveDownloadProgressButton_drive_text_finish)
            mPauseText = typedArray.getString(R.styleable.DriveDownloadProgressButton_drive_text_pause)
            mAnimationDuration = typedArray.getInt(R.styleable.DriveDownloadProgressButton_drive_animation_duration, 500).toLong()
            typedArray.recycle()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun setupAnimations() {
        try {
            // Animates a fraction from 0 to 1 that the update listener applies to the remaining
            // distance.
            mProgressAnimation = ValueAnimator.ofFloat(0f, 1f).setDuration(mAnimationDuration)
            if (mProgressAnimation != null) {
                mProgressAnimation?.addUpdateListener { animation ->
                    try {
                        val p = animation.animatedValue as Float
                        // Moves mProgress the current fraction of the way that is still left. For
                        // example, from 20 toward 60 at p = 0.1 it becomes 24, then at p = 0.2 it
                        // becomes 24 + 0.2 × 36 = 31.2. The last frame, at p = 1, moves it the
                        // rest of the way.
                        mProgress += p * (mToProgress - mProgress)
                        setProgressText(mProgress.toInt())
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
            if (mProgressAnimation != null) {
                mProgressAnimation?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        try {
                            // Exact comparison. setProgress clamps the target to maxProgress, so
                            // any request at or above the maximum ends here and switches to
                            // FINISH.
                            if (mProgress == maxProgress.toFloat()) {
                                state = FINISH
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {
                        try {
                            // A target below the current value is applied at once instead of being
                            // animated downward.
                            if (mToProgress < mProgress) {
                                mProgress = mToProgress
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                })
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun drawBackground(canvas: Canvas) {
        try {
            if (mBackgroundBounds == null) {
                mBackgroundBounds = RectF()

                // See buttonRadius: 0 means derive the radius from the height, done here because
                // the view is measured by the first draw.
                if (this.buttonRadius == 0f) {
                    this.buttonRadius = (measuredHeight / 2).toFloat()
                }
                // Insetting by the stroke width keeps the whole border stroke inside the view.
                mBackgroundBounds!!.left = backgroud_strokeWidth
                mBackgroundBounds!!.top = backgroud_strokeWidth
                mBackgroundBounds!!.right = measuredWidth - backgroud_strokeWidth
                mBackgroundBounds!!.bottom = measuredHeight - backgroud_strokeWidth
            }

            // draw background
            mBackgroundBorderPaint?.color = mBorderColor
            when (mState) {
                NORMAL -> {
                    // Removes any progress gradient left from an earlier state, so the solid
                    // background colour shows.
                    if (mBackgroundPaint!!.shader != null) {
                        mBackgroundPaint!!.shader = null
                    }
                    mBackgroundPaint!!.color = mBackgroundColor
                    canvas.drawRoundRect(mBackgroundBounds!!, buttonRadius, buttonRadius, mBackgroundPaint!!)
                }
                FINISH -> {
                    mBackgroundPaint!!.shader = null
                    mBackgroundPaint!!.color = mBackgroundColor
                    canvas.drawRoundRect(mBackgroundBounds!!, buttonRadius, buttonRadius, mBackgroundPaint!!)
                }
                DOWNLOADING, PAUSE -> {
                    // The 0f + forces float division. For example, 30 out of 100 gives 0.3.
                    mProgressPercent = mProgress / (0f + maxProgress)
                    // Makes a hard edge: the second colour runs up to the fraction, and colour 0
                    // (fully transparent) starts 0.001 later, and CLAMP extends both ends. The
                    // gradient spans the inner width, so 0.3 fills 30% of it. With a shader set,
                    // the paint colour only contributes its alpha.
                    mProgressBgGradient = LinearGradient(backgroud_strokeWidth, 0f, measuredWidth - backgroud_strokeWidth, 0f, intArrayOf(mBackgroundSecondColor, 0), floatArrayOf(mProgressPercent, mProgressPercent + 0.001f), Shader.TileMode.CLAMP)
                    mBackgroundPaint!!.color = mBackgroundColor
                    mBackgroundPaint!!.shader = mProgressBgGradient
                    // draw between rounded border
                    canvas.drawRoundRect(mBackgroundBounds!!, buttonRadius, buttonRadius, mBackgroundPaint!!)
                }
            }
            //绘制外层边框
            canvas.drawRoundRect(mBackgroundBounds!!, buttonRadius, buttonRadius, mBackgroundBorderPaint!!)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun drawTextAbove(canvas: Canvas) {
        try {
            mTextPaint!!.textSize = textSize
            // Centres the baseline vertically. ascent is negative, so with height 100, ascent -30
            // and descent 8 this gives 50 - (4 - 15) = 61.
            val offsetY = (canvas.height / 2).toFloat() - (mTextPaint!!.descent() / 2 + mTextPaint!!.ascent() / 2)

            if (mCurrentText == null) {
                mCurrentText = ""
            }
            val mTextWidth = mTextPaint!!.measureText(mCurrentText.toString())
            // Filling and stroking with a thin 0.9 px stroke draws the glyphs slightly bolder.
            mTextPaint!!.style = Paint.Style.FILL_AND_STROKE
            mTextPaint!!.strokeWidth = 0.9f
            mTextPaint!!.isAntiAlias = true
            when (mState) {
                NORMAL -> {
                    mTextPaint!!.shader = null
                    mTextPaint!!.color = textCoverColor
                    canvas.drawText(mCurrentText.toString(), (measuredWidth - mTextWidth) / 2, offsetY, mTextPaint!!)
                }
                FINISH -> {
                    mTextPaint!!.color = textCoverColor
                    canvas.drawText(mCurrentText.toString(), (measuredWidth - mTextWidth) / 2, offsetY, mTextPaint!!)
                }
                DOWNLOADING, PAUSE -> {
                    // Inner width between the border insets, which is the same span the background
                    // gradient covers.
                    val maxProgressPixel = measuredWidth - backgroud_strokeWidth * 2
                    val progressPixel = mProgressPercent * maxProgressPixel
                    // Despite the names, this is the left edge of the centred text within the
                    // inner width, and the next value is its right edge.
                    val maxTextCoverPixel = (maxProgressPixel / 2f - mTextWidth / 2f)
                    val minTextCoverPixel = (maxProgressPixel / 2f + mTextWidth / 2f)
                    // The fraction of the text width already under the fill. For example, with
                    // inner width 200, text width 40 and fill 0.5: progressPixel is 100, the edges
                    // are 80 and 120, and the result is (20 - 100 + 100) / 40 = 0.5.
                    val progressTextCoverPercent = ((mTextWidth / 2f - maxProgressPixel / 2f) + progressPixel) / mTextWidth
                    // The fill has not reached the text yet, so all of it uses the unfilled
                    // colour.
                    if (progressPixel <= maxTextCoverPixel) {
                        mTextPaint!!.shader = null
                        mTextPaint!!.color = mTextColor
                    } else if (progressPixel > maxTextCoverPixel && progressPixel <= minTextCoverPixel) {
                        // The text is partly covered: the cover colour runs up to the covered
                        // fraction and the text colour follows, with the same 0.001 hard edge used
                        // for the background.
                        mProgressTextGradient = LinearGradient(
                                backgroud_strokeWidth + (maxProgressPixel / 2f - mTextWidth / 2f), 0f, backgroud_strokeWidth + +(maxProgressPixel / 2f + mTextWidth / 2f), 0f, intArrayOf(textCoverColor, mTextColor), floatArrayOf(progressTextCoverPercent, progressTextCoverPercent + 0.001f), Shader.TileMode.CLAMP)
                        mTextPaint!!.color = mTextColor
                        mTextPaint!!.shader = mProgressTextGradient
                    } else {
                        mTextPaint!!.shader = null
                        mTextPaint!!.color = textCoverColor
                    }
                    // Starts at the same x as the gradient above, so the colour edge lines up with
                    // the fill edge under the text.
                    canvas.drawText(mCurrentText.toString(), backgroud_strokeWidth + (maxProgressPixel / 2f - mTextWidth / 2f), offsetY, mTextPaint!!)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * draw progress layer
     */
    private fun drawing(canvas: Canvas) {
        try {
            // Order matters: drawBackground computes mProgressPercent, which drawTextAbove reads.
            drawBackground(canvas)
            drawTextAbove(canvas)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
            // In edit mode the constructor skips initialisation, so the paints are null and custom
            // drawing stops here.
            if (isInEditMode) {
                return
            }
            drawing(canvas)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Checked by the click handler right after clickDownload. When it is false, a NORMAL click
     * reports the click but stays NORMAL.
     */
    fun setEnableDownload(enableDownload: Boolean) {
        try {
            mEnableDownload = enableDownload
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun isEnablePause(): Boolean {
        return isEnablePause
    }

    fun setEnablePause(enablePause: Boolean) {
        try {
            isEnablePause = enablePause
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun getProgress(): Float {
        return mProgress
    }

    /**
     * Ignores values at or below minProgress or the current target, and any value once finished.
     * Larger values are clamped, so 130 becomes a target of 100.
     */
    fun setProgress(progress: Float) {
        try {
            if (progress <= minProgress || progress <= mToProgress || state == FINISH) {
                return
            }
            mToProgress = Math.min(progress, maxProgress.toFloat())
            state = DOWNLOADING
            // end() runs the last frame with p = 1 against the target already updated above, so
            // mProgress jumps straight to the new target, and the end listener may switch to
            // FINISH, before the animation restarts.
            if (mProgressAnimation!!.isRunning) {
                mProgressAnimation!!.end()
                mProgressAnimation!!.start()
            } else {
                mProgressAnimation!!.start()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun setProgressText(progress: Int) {
        try {
            // In any other state the text stays as set. For example, frames during PAUSE leave the
            // pause text in place. In DOWNLOADING, mDowningText + 42 + "%" is shown.
            if (state == DOWNLOADING) {
                currentText = mDowningText + progress + "%"
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * set button state pause
     */
    fun pause() {
        // Fires no listener callback. A later setProgress switches back to DOWNLOADING.
        try {
            state = PAUSE
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * set button state finish
     */
    fun finish() {
        try {
            // Jumps progress to maxProgress and shows the finish text. After this, setProgress is
            // ignored until the state changes again.
            state = FINISH
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The click handler calls exactly one of these per click, depending on the state at the time
     * of the click.
     */
    interface OnDownLoadClickListener {
        /**
         * 点击下载
         */
        fun clickDownload()

        /**
         * 点击暂停
         */
        fun clickPause()

        /**
         * 点击继续
         */
        fun clickResume()

        /**
         * 点击完成
         */
        fun clickFinish()
    }

    companion object {
        /**
         * Only compared for equality; mState's initial -1 matches none of them.
         */
        const val NORMAL = 1
        const val DOWNLOADING = 2
        const val PAUSE = 3
        const val FINISH = 4
    }

    /**
     * Runs after all property initialisers declared above it, so mState and mProgress already hold
     * -1 here. The order of the three calls below is required, as the overview describes.
     */
    init {
        if (!isInEditMode) {
            initAttrs(context, attrs)
            init()
            setupAnimations()
        }
    }
}
