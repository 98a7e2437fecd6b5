/*
 * Factory function object that returns a new ClickProxy on each call.
 */
package com.ld.phonestore.activity

import com.ld.architecture.ui.bind.ClickProxy

internal object ClickProxyFactory : () -> ClickProxy {
    override fun invoke(): ClickProxy = ClickProxy()
}
