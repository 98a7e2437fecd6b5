package com.ld.phonestore.domain.intent

/**
 * Events of FragmentContainerActivity passed on to its fragments.
 */
sealed class FCIntent {
    /** The activity's onRequestPermissionsResult. */
    class PermissionResult(
        val requestCode: Int,
        val permissions: Array<out String>,
        val grantResults: IntArray
    ) : FCIntent()
}
