/*
 * Creates mModel lazily by reflection from the subclass's type argument, or uses BaseModel when it
 * has none; the chosen class needs a public no-argument constructor.
 */
package com.ld.cloud.sdk.base.ui

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * ViewModel基类
 */
abstract class BaseViewModel<M : BaseModel?> : ViewModel() {
    protected val mModel: M? by lazy {
        val type = javaClass.genericSuperclass
        val cls: Class<*> = if (type is ParameterizedType) {
            type.actualTypeArguments[0] as Class<*>
        } else {
            // 无泛型参数时使用BaseModel
            BaseModel::class.java
        }
        cls.newInstance() as M
    }
}
