package com.ld.cloud.sdk.base.ui

import com.ld.cloud.sdk.base.base.IModel

/**
 * Data source of a BaseViewModel; built reflectively, so subclasses keep a public no-argument
 * constructor.
 */
open class BaseModel : IModel {
    override fun clear() {}
}
