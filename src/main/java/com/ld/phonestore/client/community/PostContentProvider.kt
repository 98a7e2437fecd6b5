package com.ld.phonestore.client.community

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ld.commonlib.utils.GlideUtils
import com.ld.phonestore.R
import com.ld.phonestore.network.entry.PostDetailContentBean
import jp.wasabeef.richeditor.RichUtils

/**
 * The header of the post detail list: author, time, title and text of the post. The view is made
 * once and bound again with each new post data.
 */
class PostContentProvider {
    private var view: View? = null

    fun setDataAndGetView(context: Context, data: PostDetailContentBean): View {
        val header: View = view ?: LayoutInflater.from(context).inflate(R.layout.item_post_content_header, null)
        view = header
        GlideUtils.displayImageHasDefaultHeader(data.headPortraitUrl, header.findViewById<ImageView>(R.id.header_image))
        header.findViewById<TextView>(R.id.name_tv).text = data.nikeName ?: ""
        val time = data.postTime ?: data.ctime ?: ""
        header.findViewById<TextView>(R.id.time_tv).text =
            if (data.userIp.isNullOrEmpty()) time else "$time · ${data.userIp}"
        header.findViewById<TextView>(R.id.title_tv).text = data.title ?: ""
        header.findViewById<TextView>(R.id.content_tv).text = RichUtils.getText(data.content)
        return header
    }
}
