/*
 * Startup task that initializes the shared ApplicationUtils game utilities with the application
 * instance and a new LdGameModelImpl, on the main thread and with no declared dependencies.
 * initGame can also be called statically from Java. Any Throwable from init goes to
 * MethodExceptionHandler, so startup continues even if it fails.
 */
package com.ld.phonestore.startup.mainthread

import com.ld.game.utils.ApplicationUtils
import com.ld.phonestore.base.LdGameModelImpl
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.startup.StartupTask
import kotlin.jvm.JvmStatic

class GameLibTask : StartupTask() {
    override fun run() {
        try {
            initGame()
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    companion object {
        @JvmStatic
        fun initGame() {
            try {
                ApplicationUtils.init(MyApplication.getInstance(), LdGameModelImpl())
            }catch (t:Throwable){
                MethodExceptionHandler.handleException(t)
            }
        }
    }

    override fun getTaskName(): String {
        return GameLibTask::class.java.simpleName
    }

    override fun dependencies(): MutableList<String>? {
        return null
    }

    override fun isMustRunMainThread(): Boolean {
        return true
    }
}
