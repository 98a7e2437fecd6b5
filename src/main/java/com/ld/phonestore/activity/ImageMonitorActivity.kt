/*
 * Shows a screen with two image views and a TagFlowLayout of text tags. The first image view gets
 * a bundled drawable, and Glide fills the second from a remote address. onCreate builds the tag
 * list, binds the layouts used for the layout's more and fold controls, and then passes the list
 * to SimpleTagAdapter. The layout calls that adapter to fill each tag's TextView and to swap its
 * background between the selected and unselected drawables. Each step is wrapped so that any
 * throwable goes to MethodExceptionHandler instead of escaping.
 */
package com.ld.phonestore.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.ld.architecture.utils.appContext
import com.ld.phonestore.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.widget.tag.CommonTagAdapter
import com.ld.phonestore.widget.tag.TagFlowLayout

class ImageMonitorActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		try {
			super.onCreate(savedInstanceState)
			setContentView(R.layout.activity_image_monitor)
			// imageView加载
			val imageView1: ImageView = findViewById(R.id.image1)
			imageView1.setImageResource(R.drawable.splash_img)


			// imageView加载
			val imageView2: ImageView = findViewById(R.id.image2)
			val url ="https://cn.bing.com/th?id=OHR.LargestCave_ZH-CN2069899703_1920x1080.jpg&rf=LaDigue_1920x1080.jpg&pid=hp"
			// Glide.with(this) ties the request to this activity, so the load follows the
			// activity's lifecycle.
			Glide.with(this).load(url).into(imageView2)

			val tagFlowLayout: TagFlowLayout =findViewById(R.id.tagFlowLayout)
			// 给layout添加tag
			val data by lazy {
				// The lazy list is built on its first read, in the apply block below; repeated
				// labels stay as separate tags.
				arrayListOf("奥特曼系列", "DIY创作", "脑洞大开", "海量总动员", "热血沸腾", "二次元", "文字游戏", "热血沸腾", "模拟游戏", "模拟游戏", "模拟游戏", "模拟游戏", "模拟游戏", "模拟游戏")
			}

			val datas = ArrayList<String>().apply {
				addAll(data)
			}
			// The more and fold layouts are bound before the adapter is set.
			tagFlowLayout.bindMoreResId(R.layout.mini_game_tag_more)
			tagFlowLayout.bindFoldResId(R.layout.mini_game_tag_fold)
			tagFlowLayout.setAdapter(SimpleTagAdapter(datas), true)
		} catch (throwable: Throwable) {
			MethodExceptionHandler.handleException(throwable)
		}
	}

	class SimpleTagAdapter(datas: ArrayList<String>) : CommonTagAdapter<String>(datas) {


		/**
		 * 需要重写的方法：用于绑定你的子view和数据
		 */
		override fun convert(itemView: View, position: Int, itemData: String) {
			try {
				// Each tag layout must contain a TextView with id tv; if the lookup fails, the
				// throwable is passed to the handler and the tag stays unfilled.
				itemView.findViewById<TextView>(R.id.tv).text = itemData
			} catch (throwable: Throwable) {
				MethodExceptionHandler.handleException(throwable)
			}
		}

		/**
		 * Every tag is inflated from this layout, which supplies the tv view that convert writes
		 * into.
		 */
		override fun getLayoutId(): Int = R.layout.mini_game_tag_item_layout

		/**
		 * 需要重写的方法：子View选中时候的处理
		 */
		override fun onSelected(position: Int, view: View?) {
			try {
				super.onSelected(position, view)
				// The base selection handling runs first; then the background switches to the
				// selected drawable, and a null view is skipped by the safe call.
				view?.background = ResourcesCompat.getDrawable(
					appContext.resources, R.drawable.mini_game_tag_select, null
				)
			} catch (throwable: Throwable) {
				MethodExceptionHandler.handleException(throwable)
			}
		}


		/**
		 * 需要重写的方法：子View未选中时候的处理
		 */
		override fun unSelected(position: Int, view: View?) {
			try {
				super.unSelected(position, view)
				// This mirrors onSelected: base handling first, then the unselected drawable,
				// skipped when the view is null.
				view?.background = ResourcesCompat.getDrawable(
					appContext.resources, R.drawable.mini_game_tag_unselect, null
				)
			} catch (throwable: Throwable) {
				MethodExceptionHandler.handleException(throwable)
			}
		}


	}


}
