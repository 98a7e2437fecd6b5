/*
 * Inflates a ViewBinding by reflection. It reads the binding class from the first type argument of
 * the receiver's direct generic superclass and calls that class's static inflate(LayoutInflater,
 * ViewGroup, Boolean).
 */
package common.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 通过反射调用泛型参数中 ViewBinding 的 inflate 方法
 */
private fun <VB : ViewBinding> binding(
    parameterized: ParameterizedType,
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean = false
): VB {
    // Only the first type argument is read, so the binding type must come first; an argument that
    // is not a plain Class, such as a type variable, throws ClassCastException here.
    val type = parameterized.actualTypeArguments[0] as Class<*>
    val inflate = type.getDeclaredMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    )
    inflate.apply { isAccessible = true }
    // The receiver is null because inflate is a static method on the binding class.
    return inflate.invoke(null, inflater, parent, attachToParent) as VB
}

fun <VB : ViewBinding> AppCompatActivity.viewBinding(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean = false
): VB {
    // The cast requires the activity's direct superclass to be parameterized, so a subclass of a
    // subclass of the generic base throws ClassCastException.
    return binding(javaClass.genericSuperclass as ParameterizedType, inflater, parent, attachToParent)
}

fun <VB : ViewBinding> Fragment.viewBinding(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean = false
): VB {
    return binding(javaClass.genericSuperclass as ParameterizedType, inflater, parent, attachToParent)
}
