/*
 * Startup task that records the user's privacy consent in three places: the PrivacyHooks flag, the
 * data-trace manager's privacy status, and MobSDK's policy grant with no callback. All three share
 * one try block, so a throw from an earlier call skips the later ones.
 */
package com.ld.phonestore.startup.task

import com.ld.ld_data_trace.core.DataTraceManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.pluginlib.device.PrivacyHooks
import com.ld.startup.StartupTask
import com.mob.MobSDK
import kotlin.jvm.JvmStatic

/**
 * 隐私协议相关的任务
 */
class PrivacyProtocolTask : StartupTask() {
    /**
     * Unlike the mainthread tasks, this one keeps StartupTask's default thread choice.
     */
    override fun run() {
        try {
            privacyStart()
        }catch(t:Throwable){
            MethodExceptionHandler.handleException(t)
        }
    }

    companion object {
        @JvmStatic
        fun privacyStart(){
            try {
                PrivacyHooks.setPrivacyAgreed(true)
                DataTraceManager.getInstance().setPrivacyStatus(1)
                MobSDK.submitPolicyGrantResult(true, null)
            }catch (t:Throwable){
                MethodExceptionHandler.handleException(t)
            }
        }
    }

    override fun getTaskName(): String {
        return PrivacyProtocolTask::class.java.simpleName
    }

    override fun dependencies(): MutableList<String>? {
        return null
    }
}
