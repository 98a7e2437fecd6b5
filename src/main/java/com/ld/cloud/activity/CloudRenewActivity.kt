package com.ld.cloud.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ld.cloud.R
import com.ld.cloud.databinding.CloudActivityRenewBinding
import com.ld.cloud.entity.RenewListBean
import com.ld.cloud.fragment.RenewPayFragment
import com.ld.game.utils.UIUtil
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * Renewal checkout: the devices picked on the renew-selection screen (or the one device of the
 * manage sheet), one tab per Android version, each a RenewPayFragment with the renewal prices for
 * that device type and the two ways to pay.
 */
class CloudRenewActivity : AppCompatActivity() {

    private lateinit var binding: CloudActivityRenewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = CloudActivityRenewBinding.inflate(layoutInflater)
            setContentView(binding.root)
            binding.imageBack.setOnClickListener { finish() }
            binding.loading.visibility = View.GONE
            val bean = intent.getSerializableExtra(KEY_BEAN) as? RenewListBean
            val versions = bean?.androidVersionList.orEmpty()
                .filter { !it.deviceList.isNullOrEmpty() }
            versions.forEachIndexed { index, version ->
                val title = LayoutInflater.from(this).inflate(R.layout.title, binding.llTitleContainer, false)
                title.findViewById<TextView>(R.id.tv).text =
                    if (!version.androidName.isNullOrEmpty()) version.androidName else bean?.packageName
                title.layoutParams = LinearLayout.LayoutParams(0, UIUtil.dip2px(this, 48)).apply { weight = 1f }
                title.setOnClickListener { binding.viewPager.setCurrentItem(index, false) }
                binding.llTitleContainer.addView(title)
            }
            binding.viewPager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int = versions.size

                override fun createFragment(position: Int): Fragment =
                    RenewPayFragment.newInstance(bean?.packageName, versions[position])
            }
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    for (i in 0 until binding.llTitleContainer.childCount) {
                        val child = binding.llTitleContainer.getChildAt(i)
                        child.isSelected = i == position
                        child.findViewById<View>(R.id.indicator)?.visibility =
                            if (i == position) View.VISIBLE else View.GONE
                    }
                }
            })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {
        const val KEY_BEAN = "renew_list_bean"
        const val KEY_FROM_MANAGE = "from_manage"

        /** From the renew-selection screen, with the chosen version and devices. */
        @JvmStatic
        fun startActivity(context: Context?, bean: RenewListBean) {
            context ?: return
            startActivity(context, bean, false)
        }

        /** [fromManage]: opened from a device's manage sheet (one device, already selected). */
        @JvmStatic
        fun startActivity(context: Context, bean: RenewListBean, fromManage: Boolean) {
            try {
                val intent = Intent(context, CloudRenewActivity::class.java)
                intent.putExtra(KEY_BEAN, bean)
                intent.putExtra(KEY_FROM_MANAGE, fromManage)
                if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }
}
