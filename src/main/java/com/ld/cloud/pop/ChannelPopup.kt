/*
 * Shows a popup anchored to a view that lists the channels of a searched game and reports the one
 * the user taps. onCreate builds a vertical list on the rv RecyclerView and binds each ChannelsDTO
 * to an item_channel row showing an icon loaded by channel id and the channel name. A tap passes
 * the model to the CallbackChannelListener and then dismisses the popup. Each stage is wrapped so
 * that a Throwable goes to MethodExceptionHandler instead of propagating.
 */
package com.ld.cloud.pop

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.cloud.R
import com.ld.cloud.databinding.ItemChannelBinding
import com.ld.cloud.entity.SearchGameBean
import com.ld.commonlib.utils.GlideUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.lxj.xpopup.core.AttachPopupView

class ChannelPopup(context: Context, private val channelList: List<SearchGameBean.ChannelsDTO>?,private val onCallbackListener: CallbackChannelListener?) :
    AttachPopupView(context) {
    interface CallbackChannelListener{
        fun callback(result:SearchGameBean.ChannelsDTO)
    }
    /**
     * Layout holding the RecyclerView with id rv that onCreate looks up.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_channel
    }

    override fun onCreate() {
        try {
            super.onCreate()
            val recycler = findViewById<RecyclerView>(R.id.rv)
            // setup returns the adapter, and the list is assigned as its models at the end of this
            // chain, after the row type and binding are registered.
            recycler.linear().setup {
                try {
                    addType<SearchGameBean.ChannelsDTO> {
                        R.layout.item_channel
                    }
                    onBind {
                        try {
                            val binding = getBinding<ItemChannelBinding>()
                            val model = getModel<SearchGameBean.ChannelsDTO>()
                            // The icon path depends only on the channel id, so channels with the
                            // same id show the same image.
                            GlideUtils.displayImage("http://img.example/store/platform/${model.id}.png",binding.image)
                            binding.tvName.text = model.name
                            binding.root.setOnClickListener {
                                try {
                                    // The listener is optional. With no listener the popup still
                                    // dismisses. If the callback throws, dismiss is skipped, the
                                    // handler receives the error, and the popup stays open.
                                    onCallbackListener?.callback(model)
                                    dismiss()
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }.models = channelList
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
