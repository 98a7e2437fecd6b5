package com.ld.phonestore.fragment.coupon

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ld.phonestore.activity.CouponOfMinePageAdapter

/**
 * The usable coupons, once per sort tab: by time, by amount, by game name.
 */
class CouponPagerAdapter(
    private val list: List<String>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val sorts = listOf("time", "amount", "gameName")

    override fun getItemCount(): Int = list.size

    override fun createFragment(position: Int): Fragment {
        return CouponFragment().apply {
            arguments = Bundle().apply {
                putInt("type", CouponOfMinePageAdapter.USABLE)
                putString("sort", sorts.getOrElse(position) { sorts[0] })
            }
        }
    }
}
