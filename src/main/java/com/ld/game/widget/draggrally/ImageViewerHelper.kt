package com.ld.game.widget.draggrally

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ld.commonlib.utils.GlideUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * Full-screen picture viewer: swipe between pictures, tap to close; with `isSave` a long press
 * saves the picture to the gallery. The views the pictures were tapped on are only used as the
 * starting point and may be null.
 */
object ImageViewerHelper {

    /** Shows one picture. */
    @JvmStatic
    @JvmOverloads
    fun showSimpleImage(context: Context?, url: String?, title: String?, view: View?, isSave: Boolean = false) {
        if (url.isNullOrEmpty()) return
        show(context, listOf(url), 0, title, isSave)
    }

    /** Shows the pictures [urls], starting at [position]. */
    @JvmStatic
    fun showImages(context: Context?, urls: List<String?>?, position: Int) {
        show(context, urls?.filterNotNull() ?: emptyList(), position, null, false)
    }

    /** Shows the pictures [urls] tapped on in [views], starting at [position]. */
    @JvmStatic
    fun showImages(context: Context?, views: List<View?>?, urls: List<String?>?, position: Int) {
        show(context, urls?.filterNotNull() ?: emptyList(), position, null, false)
    }

    private fun show(context: Context?, urls: List<String>, position: Int, title: String?, isSave: Boolean) {
        if (context == null || urls.isEmpty()) return
        try {
            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val root = FrameLayout(context)
            root.setBackgroundColor(Color.BLACK)
            val pager = ViewPager2(context)
            val indicator = TextView(context).apply {
                setTextColor(Color.WHITE)
                textSize = 14f
            }
            pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val image = ImageView(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                    return object : RecyclerView.ViewHolder(image) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val image = holder.itemView as ImageView
                    GlideUtils.displayImage(urls[position], image)
                    image.setOnClickListener { dialog.dismiss() }
                    if (isSave) {
                        image.setOnLongClickListener {
                            save(image)
                            true
                        }
                    }
                }

                override fun getItemCount(): Int = urls.size
            }
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    indicator.text = if (urls.size > 1) "${position + 1}/${urls.size}" else (title ?: "")
                }
            })
            root.addView(pager, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ))
            root.addView(indicator, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            ).apply { bottomMargin = 60 })
            pager.setCurrentItem(position.coerceIn(0, urls.size - 1), false)
            indicator.text = if (urls.size > 1) "${pager.currentItem + 1}/${urls.size}" else (title ?: "")
            dialog.setContentView(root)
            dialog.show()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun save(image: ImageView) {
        val bitmap: Bitmap = (image.drawable as? BitmapDrawable)?.bitmap ?: return
        val context = image.context
        try {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "img_${System.currentTimeMillis()}.png")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            }
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
            context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            Toast.makeText(context, "图片已保存", Toast.LENGTH_SHORT).show()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
