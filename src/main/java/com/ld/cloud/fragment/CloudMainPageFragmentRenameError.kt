/*
 * Takes a rename failure on the main page and does nothing with it.
 */
package com.ld.cloud.fragment

internal fun CloudMainPageFragment.handleRenameError(e: Throwable) {
}
