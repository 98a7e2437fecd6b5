package com.ld.commonlib.base

import androidx.lifecycle.ViewModel

/** Base of the module view models. */
open class LdViewModel : ViewModel()
