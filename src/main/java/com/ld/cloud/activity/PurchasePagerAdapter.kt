package com.ld.cloud.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ld.cloud.fragment.PurchaseItemFragment
import com.ld.cloud.sdk.base.bean.DeviceListBean

/**
 * Pages of the purchase screen: one PurchaseItemFragment per device package.
 */
class PurchasePagerAdapter(
    private val size: Int,
    private val data: List<DeviceListBean>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = size

    override fun createFragment(position: Int): Fragment = PurchaseItemFragment.newInstance(data[position])
}
