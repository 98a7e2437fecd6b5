package com.ld.architecture.ui.page

import androidx.lifecycle.ViewModel

/**
 * Holds a page's view state (State fields bound by the page's layout). One instance per page,
 * created by the base page classes from the page's SH type argument, so it survives configuration
 * changes like any ViewModel.
 */
open class StateHolder : ViewModel()
