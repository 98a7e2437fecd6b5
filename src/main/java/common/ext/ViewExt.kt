/*
 * View helpers for visibility, one-shot layout callbacks, throttled clicks and tags on an
 * activity's content root. They also tie animators to a view's lifetime: attachViewAndAnimator
 * stores each animator in a tag set and registers one shared listener. When the view leaves its
 * window, that listener cancels the animators and clears them.
 */
package common.ext

import android.animation.Animator
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import androidx.annotation.RequiresApi
import androidx.collection.ArraySet
import com.ld.commonlib.R
import com.ld.commonlib.utils.checkContextSafe

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.measuredSize(callback: (View) -> Unit) {
    val vto = viewTreeObserver
    vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
        override fun onGlobalLayout() {
            // The listener removes itself first, so the callback runs at most once and is skipped
            // if that layout still has a zero width or height.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (measuredWidth > 0 && measuredHeight > 0) {
                callback(this@measuredSize)
            }
        }
    })
}

private val ON_ATTACH_STATE_CHANGE_LISTENER: View.OnAttachStateChangeListener =
    object : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {

            // 防止由于没有停止动画导致的内存泄露
            val animators = v.getTag(R.id.ui_id_view_animator)

            // A missing tag, or a tag that is not a set, means no animator was attached, so there
            // is nothing to clean up.
            if (animators !is ArraySet<*>) {
                return
            }

            val iterator = animators.iterator()
            while (iterator.hasNext()) {

                val animator = iterator.next() as Animator?

                if (animator == null) {
                    continue
                }
                //移除 所有动画监听
                animator.removeAllListeners()
                //停止 动画
                if (animator.isRunning){
                    animator.cancel()
                }

                // Each handled animator is removed through the iterator, so the set empties as it
                // is walked; null entries are skipped and stay in the set.
                iterator.remove()
            }

            // The listener unregisters itself after cleanup, so later animators need it added
            // again, and attachViewAndAnimator does that.
            v.removeOnAttachStateChangeListener(this)

            v.setTag(R.id.ui_id_view_animator, null)
        }
    }

fun View.attachViewAndAnimator(animator: Animator) {

    val animators = getTag(R.id.ui_id_view_animator)

    var animatorArraySet: ArraySet<Animator>? = animators as? ArraySet<Animator>

    if (animatorArraySet == null) {
        animatorArraySet = ArraySet()
        setTag(R.id.ui_id_view_animator, animatorArraySet)
    }

    animatorArraySet.add(animator)

    // Removing before adding keeps the shared listener registered once, even after several
    // animators are attached.
    removeOnAttachStateChangeListener(ON_ATTACH_STATE_CHANGE_LISTENER)
    addOnAttachStateChangeListener(ON_ATTACH_STATE_CHANGE_LISTENER)

}

fun View.click(interval: Long = 1000, action: (View) -> Unit) {
    setOnClickListener {
        val time = System.currentTimeMillis()
        // The time of the last accepted click is kept in a view tag. With the default 1000 ms, a
        // tap at 1500 after one accepted at 1000 is ignored.
        val lastTime = getTag(R.id.ui_id_view_click) as Long?
        if (lastTime == null || lastTime == 0L || time - lastTime >= interval) {
            setTag(R.id.ui_id_view_click, time)
            action(it)
        }
    }
}

fun Activity?.setRootTag(tag: Any?, idRes: Int? = null) {
    if (!checkContextSafe(this)) return

    val rootView = this?.findViewById<View>(android.R.id.content)
    // With idRes the tag is stored under that key, otherwise in the root's default tag; nothing is
    // stored when the context check fails.
    idRes?.run {
        rootView?.setTag(idRes, tag)
    } ?: let {
        rootView?.tag = tag
    }
}

fun <T : Any> Activity?.getRootTag(
    clazz: Class<T>,
    @IdRes idRes: Int? = null
): T? {
    if (!checkContextSafe(this)) return null

    val rootView = this?.findViewById<View>(android.R.id.content)
    val tag = if (idRes != null) {
        rootView?.getTag(idRes)
    } else {
        rootView?.tag
    }
    // javaObjectType maps a primitive class to its boxed class, so Int::class.java matches a
    // stored Integer; any other mismatch returns null.
    return if (clazz.kotlin.javaObjectType.isInstance(tag)) tag as T else null
}
