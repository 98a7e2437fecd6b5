/*
 * Shows a list of ApkInfo items, each drawn with item_check_layout, above two buttons that behave
 * the same way. A tap forwards the click to the listener given to setListener, hides the loading
 * indicator and dismisses the dialog. The dismiss listener then calls dismissListener and hides
 * loading again, so it runs for every dismissal, whether or not a button was tapped.
 */
package com.ld.phonestore.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.phonestore.R
import com.ld.phonestore.base.download.ApkInfo
import com.ld.phonestore.login.utils.LoadingUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * @describe 检测
 */
class SafetyTipsDialog(context: Context, val checkInfoList: List<ApkInfo>?, val dismissListener: () -> Unit) :
    Dialog(context, R.style.AlertDialogStyle) {

    /**
     * Optional; without it the buttons still close the dialog.
     */
    private var mListener: View.OnClickListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
		try {
			super.onCreate(savedInstanceState)
			setContentView(R.layout.safety_tips_layout)
			val cancelTv = findViewById<TextView>(R.id.cancel_tv)
			val sureTv = findViewById<TextView>(R.id.sure_tv)
			val recyclerView = findViewById<RecyclerView>(R.id.rv)
			recyclerView.linear().setup {
				try {
					addType<ApkInfo>(R.layout.item_check_layout)
				} catch (e: Throwable) {
					MethodExceptionHandler.handleException(e)
				}
			}.models = checkInfoList
			cancelTv.setOnClickListener {
				try {
					mListener?.onClick(it)
					LoadingUtils.dismissLoading()
					dialogDismiss()
				} catch (e: Throwable) {
					MethodExceptionHandler.handleException(e)
				}
			}
			sureTv.setOnClickListener {
				try {
					mListener?.onClick(it)
					LoadingUtils.dismissLoading()
					dialogDismiss()
				} catch (e: Throwable) {
					MethodExceptionHandler.handleException(e)
				}
			}

			setOnDismissListener {
				try {
					dismissListener.invoke()
					LoadingUtils.dismissLoading()
				} catch (e: Throwable) {
					MethodExceptionHandler.handleException(e)
				}
			}
		} catch (e: Throwable) {
			MethodExceptionHandler.handleException(e)
		}
	}

    /**
     * The isShowing check means a tap after the dialog is already gone does nothing.
     */
    fun dialogDismiss() {
		try {
			if (isShowing) {
				dismiss()
			}
		} catch (e: Throwable) {
			MethodExceptionHandler.handleException(e)
		}
	}

    /**
     * Returns this so the call can be chained before show.
     */
    fun setListener(listener: View.OnClickListener): SafetyTipsDialog {
        mListener = listener
        return this
    }


}
