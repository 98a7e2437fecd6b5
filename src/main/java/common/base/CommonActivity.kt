package common.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Activity over a view binding: inflates the binding it names (VB), shows it, then runs the
 * IViewLifecycle hooks (onInit, onInitView, onInitData, onInitListener).
 */
abstract class CommonActivity<VB : ViewBinding> : AppCompatActivity(), View.OnClickListener,
    IViewLifecycle {

    open val mViewBind: VB by lazy {
        initLayout<VB>(layoutInflater, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBind.root)
        onInitLifecycle(savedInstanceState)
    }
}
