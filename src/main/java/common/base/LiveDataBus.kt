package common.base

import androidx.lifecycle.MutableLiveData

/**
 * Process-wide event bus over LiveData: one MutableLiveData per key, made on first use.
 */
class LiveDataBus private constructor() {

    private val bus = HashMap<String, MutableLiveData<*>>()

    fun with(key: String): MutableLiveData<Any> = with(key, Any::class.java)

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> = synchronized(bus) {
        bus.getOrPut(key) { MutableLiveData<T>() } as MutableLiveData<T>
    }

    companion object {
        private val INSTANCE by lazy { LiveDataBus() }

        @JvmStatic
        fun get(): LiveDataBus = INSTANCE
    }
}
