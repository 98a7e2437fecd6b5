package com.ld.architecture.ui.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment lifecycle callbacks an activity registers on its fragment manager. It keeps the
 * fragments whose view currently exists, so a page can ask which of its fragments are alive.
 */
class ActivityFragmentLifeCycle {

    private val liveFragments = LinkedHashSet<Fragment>()

    private val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            liveFragments.add(f)
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            liveFragments.remove(f)
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            liveFragments.remove(f)
        }
    }

    fun getFragmentLifecycleCallbacks(): FragmentManager.FragmentLifecycleCallbacks = callbacks

    fun getLiveFragments(): List<Fragment> = liveFragments.toList()
}
