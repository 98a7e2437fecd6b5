// Stand-in for the LD image-monitor plugin (com.ld.imagepluginlib, not served; it normally hooks image loading
// through a bytecode plugin that this build lacks). It follows the activity and fragment on show, keeps the
// limits in ImageConfig and passes findings given to report() to the app's handler.
package com.ld.imagepluginlib

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.json.JSONObject

object ImageMonitor {
    private var handler: IHandleData? = null

    /** Class name of the activity last resumed. */
    @Volatile
    var currentActivityName: String = ""
        private set

    @JvmStatic
    fun init(application: Application, handleData: IHandleData, maxImageSize: Long, maxMultiple: Double) {
        handler = handleData
        ImageConfig.maxAlarmImageSize = maxImageSize
        ImageConfig.maxAlarmMultiple = maxMultiple
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
                    object : FragmentManager.FragmentLifecycleCallbacks() {
                        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                            ImageConfig.currentFragmentPage = f.javaClass.name
                        }
                    }, true
                )
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivityName = activity.javaClass.name
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** Passes a finding about an image to the app's handler. */
    @JvmStatic
    fun report(data: JSONObject) {
        handler?.reportData(data)
    }
}
