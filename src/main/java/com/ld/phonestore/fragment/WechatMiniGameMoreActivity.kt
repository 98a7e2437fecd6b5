/*
 * Shows a category list beside a page container, with one page per category plus an extra category
 * inserted at index 0. The caller starts this screen through startActivity, passing the categories
 * and a starting index. onInitView builds the pager and the list from the same list instance, so
 * list positions and page positions match. Checking a list row moves the pager to that page and
 * reports an event. Requests that arrive through the requester's output move the selection one
 * step by checking a row, so they take the same path as a tap.
 */
package com.ld.phonestore.fragment

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.viewModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseActivity
import com.ld.phonestore.R
import com.ld.phonestore.databinding.ActivityWechatMiniGameMoreBinding
import com.ld.phonestore.domain.intent.WeChatMiniGameIntent
import com.ld.phonestore.domain.request.WeChatMiniGameRequester
import com.ld.phonestore.network.entry.WechatGameInfo
import com.ld.phonestore.utils.GrowUtils
import kotlin.math.abs

class WechatMiniGameMoreActivity : BaseActivity<WechatMiniGameMoreActivity.DefaultStateHolder, ActivityWechatMiniGameMoreBinding>() {

    class DefaultStateHolder : StateHolder()

    val requester by viewModels<WeChatMiniGameRequester>()

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(4)

    override fun onInitData() {
    }

    override fun onInitView() {
        // The index counts the inserted entry at index 0, so a value of 2 selects the original
        // list's second item. A missing extra selects the inserted entry.
        val currentType = intent.getIntExtra(selectPosition, 0)
        val categories = intent.getParcelableArrayListExtra<WechatGameInfo.CategoriesDTO>(category)
        // A missing or empty list closes the screen before any view is set up.
        if (categories == null || categories.isEmpty()) {
            finish()
            return
        }
        categories!!.add(0, WechatGameInfo.CategoriesDTO("全部", "", 0))
        // Swiping is off, so the pager only changes through list selection and stays in step with
        // the checked row.
        mViewBind.viewpager.isUserInputEnabled = false
        mViewBind.viewpager.adapter =
            WechatMiniGameMoreAdapter(categories, supportFragmentManager, lifecycle)
        mViewBind.rv.linear().setup {
            addType<WechatGameInfo.CategoriesDTO>(R.layout.category_item2)
            // In single mode this runs for the row being unchecked as well as the one being
            // checked. model.check mirrors that state, and notifyChange redraws the row.
            onChecked { position, checked, _ ->
                val model = getModel<WechatGameInfo.CategoriesDTO>(position)
                model.check = checked
                model.notifyChange()
                if (checked) {
                    // Only animate the page change when moving to a neighbouring page
                    mViewBind.viewpager.setCurrentItem(position, abs(position - mViewBind.viewpager.currentItem) == 1)
                    // The event is only reported for the row that became checked.
                    GrowUtils.reportEvent(
                        "wechat_game_category_click_count",
                        "wechat_game_category_name" to model.typeName
                    )
                }
            }
            onClick(R.id.root) {
                val model = getModel<WechatGameInfo.CategoriesDTO>()
                // This is read before setChecked, because setChecked runs onChecked, which sets
                // check to true. Scrolling therefore happens only when a different row is picked.
                val state = model.check
                setChecked(layoutPosition, true)
                if (!state) {
                    // Scroll the newly selected item towards the vertical middle of the list
                    val y = itemView.top
                    // This holds half the list height. With a height of 1000, the half is 500. A
                    // 100-high row at top 200 scrolls by -300+50 = -250. A row at top 800 scrolls
                    // by 300+50 = 350.
                    val parentHeight = mViewBind.rv.height / 2
                    if (y <= parentHeight) {
                        mViewBind.rv.smoothScrollBy(
                            0,
                            -abs(parentHeight - y) + itemView.height / 2,
                            null,
                            150
                        )
                    } else {
                        val dy = y - parentHeight + itemView.height / 2
                        mViewBind.rv.smoothScrollBy(0, abs(dy), null, 150)
                    }
                }
            }
        }.setModels(categories)
        mViewBind.rv.bindingAdapter.let {
            // Single mode makes checking one row uncheck the others. Clearing everything first
            // means the setChecked call below goes through onChecked, which also positions the
            // pager.
            it.singleMode = true
            it.checkedAll(false)
            it.setChecked(currentType, true)
        }
        mViewBind.ivBack.setOnClickListener { finish() }
        
    }

    override fun onOutput() {
        requester.output(
            this
        ) {
            when (it) {
                // Select the previous or next category depending on the requested direction
                is WeChatMiniGameIntent.ChangeAppType -> {
                    var viewPageType = mViewBind.viewpager.currentItem
                    // A type of zero changes nothing. The step is taken from the current page,
                    // which always matches the checked row.
                    if (it.type < 0) mViewBind.rv.bindingAdapter.setChecked(
                        viewPageType - 1,
                        true
                    ) else if (it.type > 0) mViewBind.rv.bindingAdapter.setChecked(
                        viewPageType + 1,
                        true
                    )
                }
                else -> {

                }
            }
        }
    }

    companion object {
        const val category = "category"
        const val selectPosition = "type"

        @JvmStatic
        fun startActivity(context: Context?, list: ArrayList<out Parcelable>?, selectPosition: Int = 0) {
            // A null context launches nothing.
            if (context == null) return
            val intent = Intent(context, WechatMiniGameMoreActivity::class.java)
            intent.putExtra(WechatMiniGameMoreActivity.selectPosition, selectPosition)
            // onInitView reads the list back under this key.
            intent.putParcelableArrayListExtra(category, list)
            context.startActivity(intent)
        }
    }
}
