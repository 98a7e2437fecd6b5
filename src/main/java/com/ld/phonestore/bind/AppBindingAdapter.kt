/*
 * Data binding adapters for XML attributes: a RecyclerView adapter, a SmartRefreshLayout refresh
 * listener, BRV models and header, and image URLs loaded through GlideUtils. Each adapter passes
 * its bound value straight to the view, library or GlideUtils call and catches any Throwable from
 * it. The Throwable goes to MethodExceptionHandler.handleException, so a failed binding does not
 * throw back into the generated binding code. The adapters share no state and can be called in any
 * order.
 */
package com.ld.phonestore.bind

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.ld.commonlib.utils.GlideUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * The CheckResult suppression covers every adapter in the object, since return values such as
 * GlideUtils results are dropped.
 */
@SuppressLint("CheckResult")
object AppBindingAdapter {

    /**
     * 设置RecyclerView的adapter
     *
     * @param recyclerView
     * @param adapter
     */
    @BindingAdapter(requireAll = false, value = ["adapter"])
    @JvmStatic
    fun setAdapter(
        recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>
    ) {
        try {
            recyclerView.adapter = adapter
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    @BindingAdapter(requireAll = false, value = ["onRefresh"])
    @JvmStatic
    fun onRefresh(
        smartRefreshLayout: SmartRefreshLayout, onRefresh: OnRefreshListener
    ) {
        try {
            smartRefreshLayout.setOnRefreshListener(onRefresh)
        } catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    @BindingAdapter("setModels")
    @JvmStatic
    fun setModels(view: RecyclerView, models: List<Any?>?) {
        try {
            // Goes through BRV's models extension on the view's binding adapter, and the list is
            // forwarded unchanged even when it is null.
            view.models = models
        }catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    @BindingAdapter("setHeader")
    @JvmStatic
    fun setHeader(view: RecyclerView, headerModel: Any?) {
        try {
            // A header is added only when the model is non-null and none exists yet, so repeated
            // rebinds do not stack headers. For example, model A is added on the first bind, and
            // model B is skipped on the next bind because headerCount is already 1.
            if (headerModel != null && view.bindingAdapter.headerCount == 0) {
                view.bindingAdapter.addHeader(headerModel)
            }
        }catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    @BindingAdapter("headImage")
    @JvmStatic
    fun headImage(view: ImageView, url: String?) {
        try {
            // This is the only image adapter that takes a nullable URL, and it passes it on
            // unchanged to GlideUtils.
            GlideUtils.displayImageHasDefaultHeader(url, view)
        }catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    @BindingAdapter("imageCircularIconUrl")
    @JvmStatic
    fun imageCircularIconUrl(view: ImageView, url: String) {
        try {
            // The circular icon, cover and game icon adapters differ only in which GlideUtils
            // display method draws the URL.
            GlideUtils.displayRiOvalImage(url, view)
        }catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    @BindingAdapter("imageCoverUrl")
    @JvmStatic
    fun imageCoverUrl(view: ImageView, url: String) {
        try {
            GlideUtils.displayImage(url, view)
        }catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }

    @BindingAdapter("imageGameIconUrl")
    @JvmStatic
    fun imageGameIconUrl(view: ImageView, url: String) {
        try {
            GlideUtils.displayGameImage(url, view)
        }catch (t: Throwable) {
            MethodExceptionHandler.handleException(t)
        }
    }
}
