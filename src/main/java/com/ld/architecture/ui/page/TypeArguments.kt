package com.ld.architecture.ui.page

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Finds the concrete class a page names for one of its type parameters (its state holder or its
 * binding), walking up from the page class through the generic base classes.
 */
internal fun <T> findTypeArgument(pageClass: Class<*>, bound: Class<T>): Class<out T>? {
    var cls: Class<*>? = pageClass
    while (cls != null && cls != Any::class.java) {
        val superType: Type? = cls.genericSuperclass
        if (superType is ParameterizedType) {
            for (arg in superType.actualTypeArguments) {
                val raw = when (arg) {
                    is Class<*> -> arg
                    is ParameterizedType -> arg.rawType as? Class<*>
                    else -> null
                }
                if (raw != null && bound.isAssignableFrom(raw)) {
                    @Suppress("UNCHECKED_CAST")
                    return raw as Class<out T>
                }
            }
        }
        cls = cls.superclass
    }
    return null
}
