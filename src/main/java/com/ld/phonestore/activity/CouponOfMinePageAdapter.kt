package com.ld.phonestore.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ld.phonestore.fragment.coupon.CouponCanUseFragment
import com.ld.phonestore.fragment.coupon.CouponFragment

/**
 * Pages of "my coupons": page 0 the usable coupons (with their sort tabs), page 1 the expired
 * ones (coupon type 3).
 */
class CouponOfMinePageAdapter(
    private val tabList: List<String>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = tabList.size

    override fun createFragment(position: Int): Fragment {
        if (position == 0) {
            return CouponCanUseFragment()
        }
        return CouponFragment().apply {
            arguments = android.os.Bundle().apply {
                putInt("type", EXPIRED)
                putString("sort", "time")
            }
        }
    }

    companion object {
        const val USABLE = 1
        const val EXPIRED = 3
    }
}
