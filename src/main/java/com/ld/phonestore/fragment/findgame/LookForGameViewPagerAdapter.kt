package com.ld.phonestore.fragment.findgame

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ld.game.entry.PageBean

/**
 * One category page per "find game" tab; the page gets its PageListDTO under "bean".
 */
class LookForGameViewPagerAdapter(
    private val pageList: List<PageBean.DataDTO.PageListDTO>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = pageList.size

    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putSerializable("bean", pageList[position])
        return CategoryPageFragment2.newInstance(bundle)
    }
}
