/*
 * Holds one emulator entry for a data-bound list: its name, id, status text and selection flag,
 * each of which may be null. The init block copies the constructor arguments into the properties
 * through their setters, and none of those setters notifies observers.
 */
package com.ld.phonestore.ui.model

import androidx.databinding.BaseObservable
import com.ld.phonestore.network.method.MethodExceptionHandler

class EmulatorBean(name: String? = null, id: Int? = null, status: String? = null, isSelect: Boolean?= false):
    BaseObservable() {
    var name: String? = null
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    var id: Int? = null
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    var status: String? = null
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    var isSelect:Boolean? = false
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    /**
     * This block sits below the declarations, so their null and false initializers run first and
     * the constructor arguments then replace them.
     */
    init {
        this.name = name
        this.id = id
        this.status = status
        this.isSelect = isSelect
    }
}
