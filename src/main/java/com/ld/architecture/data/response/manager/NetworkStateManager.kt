package com.ld.architecture.data.response.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ld.architecture.utils.NetworkUtils
import com.ld.architecture.utils.getAppContext

/**
 * Watches connectivity while a page is resumed (pages add it as a lifecycle observer) and
 * publishes the current state in [networkState].
 */
object NetworkStateManager : DefaultLifecycleObserver {

    /** true while a network is connected; posted on each connectivity change. */
    val networkState = MutableLiveData<Boolean>()

    private var registered = 0

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                networkState.postValue(isConnected())
            }
        }
    }

    private fun isConnected(): Boolean = try {
        NetworkUtils.isConnected()
    } catch (e: SecurityException) {
        false
    }

    @Suppress("DEPRECATION")
    override fun onResume(owner: LifecycleOwner) {
        if (registered++ == 0) {
            getAppContext().registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (registered > 0 && --registered == 0) {
            try {
                getAppContext().unregisterReceiver(receiver)
            } catch (ignored: IllegalArgumentException) {
            }
        }
    }
}
