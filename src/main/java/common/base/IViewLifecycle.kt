/*
 * Shared setup contract for screens: it builds a view binding from the implementer's generic
 * argument and runs the init hooks in a fixed order.
 */
package common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

interface IViewLifecycle {

    fun <VB> initLayout(inflater: LayoutInflater, parent: View?, attachToParent: Boolean = false): VB {
        // The concrete class must directly extend a generic base whose first type argument is the
        // binding class itself; otherwise these casts throw.
        val parameterizedType: ParameterizedType = javaClass.genericSuperclass as ParameterizedType
        // 获取当前类型上绑定的泛型
        val cls = parameterizedType.actualTypeArguments[0] as Class<*>
        val m: Method =
            cls.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
        // 取消访问检查
        m.isAccessible = true
        // Calls the binding's static inflate with a null receiver; a parent that is not a
        // ViewGroup is passed as null.
        return m.invoke(null, inflater, parent as? ViewGroup, attachToParent) as VB
    }


    fun onInit(savedInstanceState: Bundle?) {
    }

    fun onInitView(savedInstanceState: Bundle?)


    /**
     * Listeners are set last, after the view and data hooks.
     */
    fun onInitLifecycle(savedInstanceState: Bundle?){
        onInit(savedInstanceState)
        onInitView(savedInstanceState)
        onInitData()
        onInitListener()
    }

    fun onInitData(){

    }

    fun onInitListener(){

    }
}
