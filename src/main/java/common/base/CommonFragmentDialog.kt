/*
 * Dialog fragment base whose content comes from a reflectively inflated view binding and whose
 * window is shaped by overridable hooks. onCreate sets a no-title style with theme(), and
 * onCreateDialog applies the window type, the title feature and the cancel rules.
 * onActivityCreated runs the IViewLifecycle init sequence. onStart writes dim, size, gravity and
 * animation into the window attributes each time the dialog starts. show and dismiss use the
 * variants that allow state loss.
 */
package common.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

abstract class CommonFragmentDialog<VB : ViewBinding> : LeaksDialogFragment(), IViewLifecycle,
    View.OnClickListener {

    private var _viewBinding: VB? = null

    /**
     * Inflated on first read, with the dialog window's decor view as parent and attachToParent
     * true; if the dialog or its window is null, the parent passed is null.
     */
    protected open val mViewBind: VB by lazy {
        initLayout(LayoutInflater.from(context), dialog?.window?.decorView, true)
    }

    @StyleRes
    protected open fun theme(): Int {
        return 0
    }

    @StyleRes
    protected open fun animtions(): Int {
        return 0
    }

    protected open fun animtionsBottom(): Boolean {
        return false
    }

    protected open fun getWindowType(): Int {
        return 0
    }

    protected open fun getCancelOutside(): Boolean {
        return true
    }

    protected abstract fun gravity(): Int

    /**
     * 0-1.0 dim背景透明度
     */
    protected open fun getDimAmount(): Float {
        return 0.6f
    }

    protected open fun getWidth(): Int {
        return 0
    }


    protected open fun getHeight(): Int {
        return 0
    }

    protected open fun onDialogDismiss() {

    }


    /**
     * The default tag is this base class's simple name, so every subclass that does not override
     * it is added under the same tag.
     */
    protected open fun getFragmentTag(): String? {
        return CommonFragmentDialog::class.simpleName
    }

    open fun show(fragmentManager: FragmentManager) {
        val beginTransaction = fragmentManager.beginTransaction()
        beginTransaction.add(this, getFragmentTag())
        beginTransaction.commitAllowingStateLoss()
    }

    override fun dismiss() {
        super.dismissAllowingStateLoss()
    }

    override fun onClick(v: View) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            theme()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        showsDialog = false
        return mViewBind.root
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // 设置窗口类型
        getWindowType().takeIf {
            it != 0
        }?.let {
            dialog.window?.setType(it)
        }
        // 不带标题
        val window = dialog.window
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        // One flag drives both outside-touch cancellation and general cancelability.
        dialog.setCanceledOnTouchOutside(getCancelOutside())
        dialog.setCancelable(getCancelOutside())
        return dialog
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onInitLifecycle(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        dialog?.run {
            val window: Window? = window
            window?.run {
                val windowParams = attributes
                windowParams.dimAmount = getDimAmount()
                // A size of 0 falls back to MATCH_PARENT: getWidth() returning 0 gives a
                // full-width window, while 600 gives 600 pixels.
                windowParams.width = getWidth().takeIf { it != 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT
                windowParams.height = getHeight().takeIf { it != 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT
                windowParams.gravity = gravity()
                // Only -1 leaves the window's animations untouched; the default 0 is still written
                // as the animation resource.
                if (-1 != animtions()){
                    windowParams.windowAnimations = animtions()
                }
                attributes = windowParams
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
