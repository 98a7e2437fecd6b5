/*
 * An activity that lets a signed-in user authorize a caller by returning a user id and login token
 * as its result. On creation it reads a stored agreement flag; without it, control passes to
 * SplashActivity tagged "AuthorizedLogin", and the answer comes back through onNewIntent, where
 * "agree" builds the screen and any other state quits. initView inflates the layout, loads
 * optional game details, and wires the confirm and dismiss buttons plus an observer on the login
 * LiveData. Confirming, dismissing and refusing all end in quit, which finishes every unfinished
 * activity the application tracks.
 */
package com.ld.phonestore.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ld.commonlib.utils.SPUtils
import com.ld.phonestore.R
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.utils.LoginGlideUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.account.api.result.GameInfoBean

class AuthorizedLoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // The flag defaults to false, so a first run with nothing stored goes to the splash
            // screen instead of building this screen.
            val isSave =
                SPUtils.get(this, "config", "show_user_agreement", false) as Boolean
            if (!isSave) {
                val passLauncher = Intent(
                    this,
                    SplashActivity::class.java
                )
                passLauncher.putExtra("type", "AuthorizedLogin")
                startActivity(passLauncher)
            } else {
                initView()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun initView() {
        try {
            var gameid = 0
            try {
                val stringExtra = intent.getStringExtra("gameId")
                // The game id arrives as a string extra; a non-numeric value such as "abc" throws,
                // the empty catch swallows it, and gameid stays 0.
                gameid = if (stringExtra == null) 0 else stringExtra.toInt()
            } catch (e: Exception) {
            }
            setContentView(R.layout.scan_qrcode_login_layout)
            // A zero id means no game was given, so no game info is requested and the icon stays
            // in its layout state.
            if (gameid != 0) {
                getGameInfo(gameid)
            }
            findViewById<View>(R.id.auth_login).setOnClickListener { v: View? ->
                try {
                    // When already logged in, the result must be set before quit finishes this
                    // activity, or the caller would not receive the id and token.
                    if (AccountApiImpl.getInstance().isLogin()) {
                        val intent = Intent()
                        intent.putExtra("userId", AccountApiImpl.getInstance().getUserId())
                        intent.putExtra("token", LoginManager.getInstance().loginToken)
                        setResult(RESULT_OK, intent)
                        quit()
                    } else {
                        // When not logged in, the phone login page opens and no result is set at
                        // this point.
                        LoginManager.getInstance().jumpPhoneLoginPage(this)
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            findViewById<View>(R.id.clear_auth_login).setOnClickListener { v: View? ->
                try {
                    this.quit()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // The observer is tied to this activity's lifecycle; an "initLogin" event while still
            // logged out reopens the phone login page.
            LoginManager.getInstance()
                .getLoginLiveData()
                .observe(this) { aBoolean: String? ->
                    try {
                        if (aBoolean == "initLogin" && !AccountApiImpl.getInstance().isLogin()
                        ) {
                            LoginManager.getInstance().jumpPhoneLoginPage(this)
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun getGameInfo(gameId: Int) {
        try {
            AccountApiImpl.getInstance().getGameInfo(
                gameId
            ) { bean: GameInfoBean? ->
                try {
                    // Views are filled only when a thumbnail URL is present, so a game name
                    // without a URL is not shown.
                    if (bean?.game_slt_url != null) {
                        val mLoginGame = findViewById<ImageView>(R.id.game_icon)
                        val mLoginGameName = findViewById<TextView>(R.id.game_name)
                        mLoginGameName?.setText(bean.gamename)
                        mLoginGame?.let {
                            LoginGlideUtils.displayImage(bean.game_slt_url, it)
                            it.setVisibility(View.VISIBLE)
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun quit() {
        try {
            // This closes every activity in the application's list, not only this one; the
            // isFinishing check skips activities that are already closing.
            for (mActivity in MyApplication.getInstance().getActivityList()) {
                if (!mActivity.isFinishing) {
                    mActivity.finish()
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        try {
            super.onNewIntent(intent)
            // A missing intent is handled like a refusal and ends the flow.
            if (intent != null) {
                val state = intent.getStringExtra("state")
                if ("agree" == state) {
                    initView()
                } else {
                    quit()
                }
            } else {
                quit()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {
        const val TAG = "AuthorizedLoginActivity"
    }
}
