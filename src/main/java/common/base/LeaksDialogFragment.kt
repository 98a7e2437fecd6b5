package common.base

import androidx.fragment.app.DialogFragment

/**
 * DialogFragment that drops its dialog's listeners when the view goes, so a dialog message still
 * queued on the main thread cannot keep the fragment (and its activity) alive.
 */
open class LeaksDialogFragment : DialogFragment() {

    override fun onDestroyView() {
        dialog?.apply {
            setOnShowListener(null)
            setOnCancelListener(null)
            setOnDismissListener(null)
        }
        super.onDestroyView()
    }
}
