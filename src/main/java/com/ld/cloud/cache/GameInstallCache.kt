/*
 * Remembers install tasks per download URL and per device number, so addTask can tell whether a
 * request should go ahead. A new URL, or a new device under a known URL, gets a DeviceInfo and
 * true; a known pair is accepted only if its state is not -1, which addTask then sets to -1.
 * getGameMap exposes the live nested map, so other code can change a state and let the pair be
 * accepted again.
 */
package com.ld.cloud.cache

import com.ld.phonestore.network.method.MethodExceptionHandler

class GameInstallCache {
    private val gameMap = mutableMapOf<String, MutableMap<Int, DeviceInfo>>()

    fun addTask(
        downloadUrl: String,
        devices: Int,
        gameName: String?,
        channelName: String?
    ): Boolean {
        val map = gameMap[downloadUrl]
        if (map == null) {
            gameMap[downloadUrl] =
                mutableMapOf(devices to DeviceInfo().also {
                    it.gameName = gameName
                    it.channelName = channelName
                })
            return true
        } else {
            val info = map[devices]
            if (info == null) {
                map[devices] =
                    DeviceInfo().also {
                        it.gameName = gameName
                        it.channelName = channelName
                    }
                return true
            } else {
                // A fresh DeviceInfo already starts at -1, so adding the same URL and device twice
                // returns true and then false.
                if (info.state == -1) {
                    return false
                } else {
                    info.state = -1
                    return true
                }
            }
        }
    }

    fun getGameMap() = gameMap

    class DeviceInfo {
        var gameName: String? = ""
            set(value) {
                try {
                    field = value
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

        var channelName: String? = ""
            set(value) {
                try {
                    field = value
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

        var state: Int = -1
            set(value) {
                try {
                    field = value
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
    }
}
