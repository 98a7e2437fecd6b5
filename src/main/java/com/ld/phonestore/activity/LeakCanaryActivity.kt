/*
 * Activity that shows a fixed layout. The first time any instance is created, it stores an
 * InnerClass in a companion field that lives beyond the activity. InnerClass holds a flag and two
 * strings whose getters return placeholder text while the stored value is empty.
 */
package com.ld.phonestore.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.ld.phonestore.R
import com.ld.phonestore.network.method.MethodExceptionHandler

class LeakCanaryActivity : AppCompatActivity(){

    companion object {
        var innerClass: InnerClass? = null
    }
    override fun onCreate(savedInstanceState: Bundle?) {
		try {
			super.onCreate(savedInstanceState)
			setContentView(R.layout.activity_leak_canary)

			// Only the first instance fills the shared field; later instances find it set and keep
			// the existing object.
			if (innerClass == null) {
				innerClass = InnerClass()
			}
		} catch (throwable: Throwable) {
			MethodExceptionHandler.handleException(throwable)
		}
    }

    override fun onDestroy() {
		try {
			super.onDestroy()
		} catch (throwable: Throwable) {
			MethodExceptionHandler.handleException(throwable)
		}
    }

    inner class InnerClass {
        private var silence = false
        private var userName = ""
            get() = if (field.isEmpty()){
                "返回默认值"
             }else {
                field
             }
        private var password = ""
            get() = if (field.isEmpty()){
                "返回默认密码"
            }else {
                field
            }

    }
}
