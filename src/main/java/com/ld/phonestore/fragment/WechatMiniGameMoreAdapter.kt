package com.ld.phonestore.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ld.phonestore.network.entry.WechatGameInfo

/**
 * One WeChat mini-game list page per category. Each page also learns the names of its
 * neighbours, which its pull-down and load-more footer show.
 */
class WechatMiniGameMoreAdapter(
    private val categories: List<WechatGameInfo.CategoriesDTO>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): Fragment {
        val item = categories[position]
        item.previousName = categories.getOrNull(position - 1)?.typeName
        item.nextName = categories.getOrNull(position + 1)?.typeName
        return WeChatMGItemFragment.newInstance(item)
    }
}
