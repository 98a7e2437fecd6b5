/*
 * Holds the app-wide state set up once in onCreate: static references to the application and its
 * context, global list and refresh-layout defaults, and a set of activity lifecycle callbacks.
 * Those callbacks keep mActivityList in creation order, adding on create and removing on destroy,
 * and finishLastTwoActivity reads that list to close the second-to-top entry. On each resume the
 * callback defers work to main-thread idle time, then calls LoginManager.resetLoginType unless the
 * activity's simple class name is one of the login pages or MainHomeActivity. Each step catches
 * Throwable and passes it to MethodExceptionHandler, so failures are reported rather than thrown.
 */
package com.ld.phonestore.login

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.drake.brv.utils.BRV
import com.ld.cloud.fragment.CloudMainPageFragment
import com.ld.phonestore.base.ActivityLeakFixer
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.ArrayList

import kotlin.jvm.JvmField

open class BaseApplication : Application() {
    /**
     * Both fields are assigned in onCreate, so they are null until it runs, or if super.onCreate
     * throws.
     */
    companion object {
        // 静态实例
        @JvmField
        var instance: BaseApplication? = null
        // 应用Application
        @JvmField
        var mMyApplication: Context? = null
    }

    /**
     * Ordered by creation, so the last element is the most recently created live activity, not
     * necessarily the one in front; it is only changed from lifecycle callbacks, which arrive on
     * the main thread.
     */
    private val mActivityList = ArrayList<Activity>()
    /**
     * Bound to the main looper so that posted work and the idle handler it adds run on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 倒数第二个最顶部的Activity
     */
    private fun getLastTwoActivity(): Activity? {
        // The size check alone is enough; for a list [A, B, C] the index is 3 - 2 = 1, giving B.
        if (mActivityList.isNotEmpty() && mActivityList.size >= 2) {
            val lastTwoActivity = mActivityList[mActivityList.size - 2]
            // 添加一个是否可用的判断
            if (!lastTwoActivity.isDestroyed && !lastTwoActivity.isFinishing) {
                return lastTwoActivity
            }
        }
        // Null when fewer than two activities exist or the second-to-last one is already finishing
        // or destroyed.
        return null
    }

    /**
     * 初始化BRV相关
     */
    private fun initBRV() {
        // Errors here are caught so that startup carries on without these defaults.
        try {
            // 设置 BRV 默认 ModelId
            BRV.modelId = 2
            // 全局默认的下拉刷新头（页面布局里没有放头部时使用）
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> MaterialHeader(context) }
            // 全局默认的上拉加载尾部：没有尾部时 autoLoadMore/滑到底不会触发加载更多
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 注册Activity生命周期监听
     */
    private fun registerActivityListener() {
        try {
            registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    try {
                        mActivityList.add(activity)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                override fun onActivityStarted(activity: Activity) {
                    try {
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                override fun onActivityResumed(activity: Activity) {
                    try {
                        handler.post {
                            try {
                                // The simple name is read before queuing, so classes with the same
                                // simple name in different packages are treated alike.
                                val currentActivity = activity::class.java.simpleName
                                // Runs only once the main queue has no pending messages, i.e.
                                // after the resume has finished drawing its work.
                                Looper.myQueue().addIdleHandler {
                                    when (currentActivity) {
                                        // 登录相关页面不做处理
                                        "AccountLoginActivity",
                                        "PhoneLoginActivity",
                                        "LoginAuthActivity",
                                        "AuthWebVeiwActivity",
                                        "LoginActivity",
                                        "VerifyActivity",
                                        "AssistActivity" -> {
                                        }
                                        "MainHomeActivity" -> {
                                            CloudMainPageFragment.clickGuideBottom
                                        }
                                        else -> {
                                            // Any activity not listed above, for example a
                                            // settings page, resets the login type each time it
                                            // resumes.
                                            LoginManager.getInstance().resetLoginType()
                                        }
                                    }
                                    // Returning false removes this idle handler after one run, so
                                    // each resume queues exactly one check.
                                    false
                                }
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                    try {
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                override fun onActivityStopped(activity: Activity) {
                    try {
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                    try {
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                override fun onActivityDestroyed(activity: Activity) {
                    try {
                        // Removal comes first, so the list drops the activity even if one of the
                        // leak fixers below throws.
                        mActivityList.remove(activity)
                        // 清除资源占用
                        ActivityLeakFixer.fixInputMethodManagerLeak(activity)
                        ActivityLeakFixer.unbindDrawables(activity)
                        ActivityLeakFixer.fixViewLocationHolderLeakApi28(activity)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 关闭倒数第二个Activity
     */
    open fun finishLastTwoActivity() {
        try {
            // Does nothing when getLastTwoActivity returns null.
            getLastTwoActivity()?.finish()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
    override fun onCreate() {
        try {
            // The static fields are set only after super.onCreate succeeds, and before the
            // listener starts recording activities.
            super.onCreate()
            mMyApplication = applicationContext
            instance = this
            initBRV()
            registerActivityListener()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Returns the backing list itself behind a read-only type, so callers see later additions and
     * removals.
     */
    fun getActivityList(): List<Activity> = mActivityList
}
