/*
 * Hosts one GameManagerFragment in the container layout, and offers a static entry point that
 * starts this activity with extras built from key/value pairs. onInitData reuses the fragment
 * already registered under the tag "fragment", or creates one, then swaps it into R.id.container.
 * Errors in either path go to MethodExceptionHandler instead of propagating.
 */
package com.ld.phonestore.game.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.GameModelBaseActivity
import com.ld.game.fragment.GameManagerFragment
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import java.io.Serializable

class GameManagerActivity : GameModelBaseActivity<GameManagerActivity.ContainerState>(){

    override fun getLayoutId(): Int {
        return R.layout.activity_container
    }

    @SuppressLint("CommitTransaction")
    override fun onInitData() {
        try {
            // Looking the fragment up by tag first keeps an existing instance rather than adding a
            // second copy, and replace registers it under the same tag so the next lookup finds
            // it.
            var fragment = supportFragmentManager.findFragmentByTag("fragment")
            if (fragment == null){
                fragment = GameManagerFragment()
            }
            // commitAllowingStateLoss lets the commit run even after state was saved, at the cost
            // of this transaction being lost on a later restore.
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment,"fragment").commitAllowingStateLoss()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {
        @JvmStatic
        fun jumpPage(context: Context?, vararg pairs: Pair<String, Any?>) {
            try {
                val intent = Intent(context, GameManagerActivity::class.java)

                // build parameter
                for (pair in pairs) {
                    val param = pair.first
                    // Int and Boolean are matched before the Serializable branch so their typed
                    // putExtra overloads are used; a value that matches no branch, including null,
                    // is silently left out of the intent.
                    when (val value = pair.second) {
                        is Boolean -> intent.putExtra(param, value)
                        is Int -> intent.putExtra(param, value)
                        is String -> intent.putExtra(param, value)
                        is Serializable -> intent.putExtra(param, value)
                        is ArrayList<*> -> { // 自定义 Parcelable List
                            intent.putParcelableArrayListExtra(
                                param,
                                value as ArrayList<Parcelable>
                            )
                        }
                    }
                }
                // With a null context no activity is started.
                context?.startActivity(intent)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    class ContainerState : StateHolder()
}
