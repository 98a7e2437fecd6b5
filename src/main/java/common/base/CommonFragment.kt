/*
 * Fragment base that inflates its view binding by reflection and returns the binding's root as the
 * fragment view. Once the view exists, it runs the shared init sequence.
 */
package common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class CommonFragment<VB : ViewBinding> : Fragment(), View.OnClickListener,
    IViewLifecycle {

    private var _binding: VB? = null
    /**
     * Reads _binding, so it may only be touched after onCreateView has assigned it. The first
     * value read is then cached by lazy.
     */
    open val mViewBind: VB by lazy {
        _binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = initLayout(inflater, container)
        return mViewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitLifecycle(savedInstanceState)
    }


    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
    }
}
