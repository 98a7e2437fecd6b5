/*
 * Copies only true values into GameUtils.mHotLiveData via postValue; false is ignored.
 */
package com.ld.game.fragment

import androidx.lifecycle.Observer
import com.ld.game.utils.GameUtils

class HotLiveDataObserver : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (t == true) {
            GameUtils.mHotLiveData.postValue(true)
        }
    }

}
