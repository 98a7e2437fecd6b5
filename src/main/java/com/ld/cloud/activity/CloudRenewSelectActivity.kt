/*
 * Shows renewal packages as a row of tab titles above a paged set of fragments, and opens on the
 * page that holds a device of the type passed in at launch. onInitView asks the view model for the
 * package list using the account's user id and sign. When the flow emits, initViewPager builds one
 * title view and one RenewItemFragment per entry. Title taps and page changes both restyle the
 * titles: the selected one gets the entry's gradient text and a larger size, the others a flat
 * fill. Errors go to MethodExceptionHandler instead of being thrown.
 */
package com.ld.cloud.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.brinonex.ld.net.ext.request
import com.ld.cloud.R
import com.ld.cloud.databinding.CloudActivityRenewBinding
import com.ld.cloud.entity.RenewListBean
import com.ld.cloud.fragment.RenewItemFragment
import com.ld.cloud.viewmodel.PurchasePayViewModel
import com.ld.commonlib.base.LdBaseActivity
import com.ld.game.utils.UIUtil
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

class CloudRenewSelectActivity : LdBaseActivity<CloudActivityRenewBinding>() {

    companion object {
        /**
         * Intent extra key that carries the requested device type from startActivity to
         * initViewPager.
         */
        private const val TYPE = "type"

        /**
         * Launches the screen with the given device type. A null context returns without doing
         * anything, and any failure while starting goes to MethodExceptionHandler.
         */
        fun startActivity(context: Context?, type: Int) {
            try {
                context ?: return
                Intent(context, CloudRenewSelectActivity::class.java).apply {
                    putExtra(TYPE, type)
                    context.startActivity(this)
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    /**
     * Scoped to this activity through viewModels(), so it is created on first use in onInitView
     * and survives configuration changes.
     */
    private val mViewModel: PurchasePayViewModel by viewModels()

    /**
     * Builds the tab row and the pager from the fetched list. It appends views to
     * llTitleContainer, so each call adds a full set of titles.
     */
    private fun initViewPager(renewListBeans: List<RenewListBean>) {
        try {
            val fragmentCount = renewListBeans.size
            val shaders = mutableListOf<Shader>()
            var androidVersionPosition = 0
            // Stays -1 until an entry with a matching device is found. It then decides the initial
            // page and which fragment receives androidVersionPosition.
            var pagePosition = -1
            // Defaults to 0 when the activity was started without the extra.
            val type = intent.getIntExtra(TYPE, 0)
            // Entries are handled in list order, so title index i always matches pager page i.
            renewListBeans.forEachIndexed { index, renewListBeans ->
                val title =
                    LayoutInflater.from(this).inflate(R.layout.title, null, false)
                val tv = title.findViewById<TextView>(R.id.tv)
                tv.text = renewListBeans.packageName
                // The first page holding a device of the requested type becomes the initial page
                if (pagePosition == -1) renewListBeans.androidVersionList?.let {
                    if (it.isEmpty()) return@let
                    // Every version of the entry is scanned, so the last matching version wins,
                    // while the page stays the first entry with any match. For example, entry 2
                    // with matches at versions 0 and 3 gives pagePosition 2 and
                    // androidVersionPosition 3.
                    it.forEachIndexed { i, t ->
                        val ret = t.deviceList?.find { it.deviceType == type }
                        ret?.let { r ->
                            pagePosition = index
                            androidVersionPosition = i
                        }
                    }
                }

                var selectedShader: Shader? = null
                var normalShader: Shader? = null

                // The text is measured here because both gradients below span exactly from x =
                // textWidth to x = 0.
                val textWidth = tv.paint.measureText(tv.text.toString())
                tv.width = textWidth.toInt() + UIUtil.dip2px(this, 2)

                try {
                    // colour holds comma-separated color strings. Part 1 is the gradient colour at
                    // the right edge and part 0 the colour at the left edge. With fewer than two
                    // parts or an unparsable colour, the exception is caught, both shaders stay
                    // null, and nothing is added to shaders.
                    val colorList: List<String> = renewListBeans.colour.split(",")
                    selectedShader = LinearGradient(
                        textWidth, 0F, 0F, 0F,
                        intArrayOf(
                            Color.parseColor(colorList[1]),
                            Color.parseColor(colorList[0])
                        ), null, Shader.TileMode.CLAMP
                    )
                    // Both stops use the same colour, so the unselected text gets a flat fill. It
                    // is a shader so it can replace the gradient on the same paint.
                    normalShader = LinearGradient(
                        textWidth, 0F, 0F, 0F,
                        intArrayOf(
                            Color.parseColor("#B3B3B3"), Color.parseColor("#B3B3B3")
                        ), null, Shader.TileMode.CLAMP
                    )
                    // onPageSelected reads shaders by page position, so its indices line up with
                    // pages only when every entry's colours parse.
                    shaders.add(selectedShader)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A width of 0 with weight 1 splits the container width equally among all titles,
                // and the height is fixed at 48 dp.
                title.layoutParams = LinearLayout.LayoutParams(0, UIUtil.dip2px(this, 48)).apply {
                    weight = 1f
                }
                // The first title starts styled as selected. onPageSelected restyles every title
                // when the pager moves to another page.
                if (index == 0) {
                    title.isSelected = true
                    tv.paint.shader = selectedShader
                    tv.textSize = 22F
                } else {
                    tv.paint.shader = normalShader
                    tv.textSize = 20F
                }
                tv.invalidate()
                // A tap restyles every title with the shaders captured by this title's closure,
                // then jumps to the matching page without animation. If the page changes,
                // onPageSelected then restyles with per-position shaders and toggles the
                // indicators.
                title.setOnClickListener {
                    try {
                        for (i in 0 until mViewBind.llTitleContainer.childCount) {
                            val child = mViewBind.llTitleContainer.getChildAt(i)
                            val itemTv = child.findViewById<TextView>(R.id.tv)
                            child.isSelected = child == title
                            child.isSelected.apply {
                                if (this) {
                                    itemTv.textSize = 22F
                                    itemTv.paint.shader = selectedShader
                                } else {
                                    itemTv.textSize = 20F
                                    itemTv.paint.shader = normalShader
                                }
                            }
                            itemTv.invalidate()
                        }
                        mViewBind.viewPager.setCurrentItem(index, false)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                mViewBind.llTitleContainer.addView(
                    title
                )
            }
            (mViewBind.viewPager.getChildAt(0) as RecyclerView)
                .setItemViewCacheSize(renewListBeans.size)
            // FragmentStateAdapter ties the page fragments to this activity's fragment manager and
            // lifecycle.
            mViewBind.viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun createFragment(position: Int): Fragment {
                    val arg = Bundle().apply {
                        putInt("position", position)
                        // Only the initial page receives androidVersionPosition. The other pages
                        // get just their position and their entry.
                        if (position == pagePosition) {
                            putInt("androidVersionPosition", androidVersionPosition)
                        }
                        putSerializable(
                            "RenewItemFragment",
                            renewListBeans[position]
                        )
                    }
                    return RenewItemFragment.newInstance(arg)
                }

                override fun getItemCount(): Int = fragmentCount
            }
            mViewBind.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // Restyles all titles after each page change. The title at position gets
                // shaders[position], size 22 and a visible indicator. The others get a fresh flat
                // shader sized to their own text, size 20 and a hidden indicator.
                override fun onPageSelected(position: Int) {
                    try {
                        super.onPageSelected(position)
                        for (i in 0 until mViewBind.llTitleContainer.childCount) {
                            val child = mViewBind.llTitleContainer.getChildAt(i)
                            val tv = child.findViewById<TextView>(R.id.tv)
                            val indicator = child.findViewById<View>(R.id.indicator)
                            child.isSelected = i == position
                            try {
                                val textWidth = tv.paint.measureText(tv.text.toString())
                                val normalShader = LinearGradient(
                                    textWidth, 0F, 0F, 0F,
                                    intArrayOf(
                                        Color.parseColor("#B3B3B3"), Color.parseColor("#B3B3B3")
                                    ), null, Shader.TileMode.CLAMP
                                )
                                if (child.isSelected) {
                                    tv.paint.shader = shaders[position]
                                    tv.textSize = 22F
                                    indicator.visibility = View.VISIBLE
                                } else {
                                    tv.paint.shader = normalShader
                                    tv.textSize = 20F
                                    indicator.visibility = View.GONE
                                }
                                tv.invalidate()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
            // Jumps to the page found above without animation. This happens after the callback is
            // registered, so the initial selection is styled too.
            mViewBind.viewPager.setCurrentItem(pagePosition, false)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Wires the back button, shows the loading view and starts the list request. The flow is
     * collected through request on lifecycleScope, so collection is tied to this activity's
     * lifecycle.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        try {
            mViewBind.imageBack.setOnClickListener {
                try {
                    finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // The loading view stays visible until the list arrives and the pager has been built.
            mViewBind.loading.visibility = View.VISIBLE
            mViewModel.renewDeviceList(
                mutableMapOf(
                    "uid" to AccountApiImpl.getInstance().userId,
                    "token" to AccountApiImpl.getInstance().sign
                )
            ).onEach {
                // The pager and titles are built again on every emission of the flow.
                initViewPager(it)
                mViewBind.loading.visibility = View.INVISIBLE
            }.catch {

            }.request(lifecycleScope)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
