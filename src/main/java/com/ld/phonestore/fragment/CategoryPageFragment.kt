/*
 * Shows a game category's sub-types as a vertical list where only one row can be chosen, and hosts
 * the games of the chosen sub-type in a child container. onInitData reads the category and fid
 * from the arguments, drops the iOS entry and binds the remaining rows. Every check change goes
 * through onChecked, which swaps a CategoryGameFragment, tagged by the sub-type title, into
 * fr_container 150 ms later. Row clicks only mark the row checked and scroll it to the middle, and
 * errors go to MethodExceptionHandler.
 */
package com.ld.phonestore.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.game.entry.CategoryModel
import com.ld.game.entry.GameCategoryBean
import com.ld.phonestore.R
import com.ld.phonestore.databinding.CategoryPageFragmentBinding
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.math.abs

class CategoryPageFragment : BaseFragment<CategoryPageFragment.CategoryPageState, CategoryPageFragmentBinding>() {

    class CategoryPageState : StateHolder() {

    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    @SuppressLint("CommitTransaction")
    override fun onInitData() {
        try {
            // A missing Bundle leaves category null, so data becomes null and the list is bound
            // with no rows.
            val category = arguments?.let { it.getSerializable("bean") as GameCategoryBean }
            val fid = arguments?.getInt("fid", 0)
            // takeUnless turns an empty sub-type list into null. The also block removes the first
            // iOS entry from the bean's own list in place, before map wraps the remaining entries
            // as list models.
            val data = category?.gameTypeListInfos.takeUnless {
                it.isNullOrEmpty()
            }?.also {
                //去掉ios游戏
                it.firstOrNull { item -> item.listTitle.equals("iOS游戏") }?.let { item -> it.remove(item) }
            }?.map {
                CategoryModel.CateGoryItem(it)
            }
            mViewBind.contentRc.linear().setup {
                try {
                    addType<CategoryModel.CateGoryItem>(R.layout.category_item)
                    onChecked { position: Int, checked: Boolean, allChecked: Boolean ->
                        try {
                            val model = getModel<CategoryModel.CateGoryItem>(position)
                            model.item.check = checked;
                            model.notifyChange()
                            if (checked) {
                                // Here it is the RecyclerView passed to setup. The swap runs 150
                                // ms after the check, and only if isInState holds at that moment.
                                it.postDelayed({
                                    try {
                                        if (isInState) {
                                            // A child fragment already registered under this title
                                            // is reused, so its state is kept. Otherwise a new one
                                            // gets menuid from relatedid and fid, which falls back
                                            // to 0.
                                            val replace = childFragmentManager.findFragmentByTag(model.item.listTitle) as CategoryGameFragment?
                                                ?: CategoryGameFragment().apply {
                                                    arguments = Bundle().apply {
                                                        putInt("menuid", model.item.relatedid)
                                                        putInt("fid", fid ?: 0)
                                                    }
                                                }
                                            childFragmentManager.beginTransaction().apply {
                                                replace(R.id.fr_container, replace, model.item.listTitle)
                                                addToBackStack(null)
                                                commitAllowingStateLoss()
                                            }
                                        }
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }, 150)
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    onClick(R.id.root) {
                        try {
                            val model = getModel<CategoryModel.CateGoryItem>()
                            val check = model.item.check
                            // With single mode on, checking this row unchecks the previously
                            // checked one, and both changes reach onChecked above.
                            this@setup.setChecked(layoutPosition, true)

                            // A row that was already selected is neither reloaded nor scrolled.
                            if (check) {
                                return@onClick
                            }
                            // Scroll the clicked item toward the vertical center of the list
                            if (itemView.top <= mViewBind.contentRc.height / 2)
                                // Both branches scroll by the row's center minus the list's
                                // center. For a list height of 1000, row top of 200 and row height
                                // of 100, this gives -300 + 50 = -250, which moves the row center
                                // from 250 to 500.
                                mViewBind.contentRc.smoothScrollBy(
                                    0,
                                    -abs(mViewBind.contentRc.height / 2 - itemView.top) + itemView.height / 2,
                                    null,
                                    150
                                )
                            else {
                                // A row top of 800 in the same list gives 300 + 50 = 350, which
                                // brings the row center from 850 up to 500.
                                mViewBind.contentRc.smoothScrollBy(
                                    0,
                                    abs(mViewBind.contentRc.height / 2 - itemView.top) + itemView.height / 2,
                                    null,
                                    150
                                )
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }.setModels(data)
            val bindingAdapter = mViewBind.contentRc.bindingAdapter
            bindingAdapter.singleMode = true

            // All checks are cleared, then row 0 is selected so the first sub-type's games load
            // once the list appears. An empty or unset list leaves the container empty.
            bindingAdapter.checkedAll(false)
            bindingAdapter._data?.takeIf { it.isNotEmpty() }?.apply {
                bindingAdapter.setChecked(0, true)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {
        /**
         * The Bundle is expected to carry the bean under "bean" and an int under "fid". A null
         * Bundle is accepted and gives an empty list.
         */
        fun newInstance(b: Bundle?): CategoryPageFragment {
            val categoryPageFragment = CategoryPageFragment()
            categoryPageFragment.arguments = b
            return categoryPageFragment
        }

        const val TAG = "CategoryPageFragment"
    }

}
