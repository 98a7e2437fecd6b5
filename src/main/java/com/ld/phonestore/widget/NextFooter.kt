package com.ld.phonestore.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.footer.ClassicsFooter

/**
 * Load-more footer shown at the end of a category: pulling up goes on to the next category,
 * whose name it shows.
 */
class NextFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ClassicsFooter(context, attrs) {
    fun setText(nextName: String) {
        mTextPulling = "上拉进入 $nextName"
        mTextRelease = "释放进入 $nextName"
        mTextLoading = "正在进入 $nextName"
        mTextFinish = ""
        mTitleText.text = mTextPulling
    }
}
