/*
 * Launch screen that sets up the status bar and screen scaling, then either shows a user agreement
 * dialog or moves on to MainHomeActivity. The answer is stored under the config preference key
 * show_user_agreement. Agreeing initialises all SDKs and continues, and refusing exits the
 * process, unless the launching intent's type is AuthorizedLogin, in which case the answer is
 * forwarded to AuthorizedLoginActivity. enterHomeActivity is the way to the home screen, and the
 * execute flag lets it act at most once per instance.
 */
package com.ld.phonestore.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.jaeger.library.StatusBarUtil
import com.ld.architecture.ui.page.BaseActivity
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.SPUtils
import com.ld.game.utils.UIUtil
import com.ld.game.view.CusBaseViewHolder
import com.ld.phonestore.R
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.base.utils.ScreenUtil
import com.ld.phonestore.databinding.ActivitySplashBinding
import com.ld.phonestore.fragment.mine.emulator.upload.UpLoadCloudStsManager
import com.ld.phonestore.fragment.mine.emulator.upload.UpLoadStsManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.AppUtils
import com.ld.phonestore.widget.dialog.UserAgreementDialog
import com.ruffian.library.widget.RView

import me.jessyan.autosize.AutoSizeConfig

import kotlin.system.exitProcess

/**
 * 启动页
 */
class SplashActivity : BaseActivity<SplashActivity.SplashState, ActivitySplashBinding>() {

    class SplashState : StateHolder()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by the first back press and cleared 2000 ms later; a second press inside that window
     * ends the process.
     */
    private var mDoubleBackToExitPressedOnce = false
    /**
     * Guards enterHomeActivity so that only its first call starts the home screen and finishes
     * this one.
     */
    private var execute = false //是否进入过首页
    //状态栏
    private var statusBarHeight = 0

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    override fun onBackPressed() {
		try {
			if (mDoubleBackToExitPressedOnce) {
				// exitProcess does not return, so the lines below run only on a press made outside
				// the window.
				exitProcess(0)
			}
			mDoubleBackToExitPressedOnce = true
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()

			// Example: presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s show the
			// toast again.
			mViewBind.root.postDelayed({
				mDoubleBackToExitPressedOnce = false
			}, 2000)
		} catch (throwable: Throwable) {
			MethodExceptionHandler.handleException(throwable)
		}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
		try {
			val startMessage = "Splash开始当前时间为:" + DeviceUtils.getCurrentTime()
			// The decor view, status bar and AutoSize steps run ahead of super.onCreate; the
			// agreement check runs only after it.
			invokeGetDecorView()
			setStatusBar(true)
			tabletAutoSizeCheck()
			super.onCreate(savedInstanceState)
			showUserAgreement()
			val endMessage = "Splash结束时间为:" + DeviceUtils.getCurrentTime()

			// This runs once showUserAgreement has returned, whichever branch it took, so both
			// upload managers register their login listeners on every launch.
			requestUpLoadSecurity()


		} catch (throwable: Throwable) {
			MethodExceptionHandler.handleException(throwable)
		}

    }

    override fun onInitData() {

    }

    /**
     * 暂无用途
     */
    private fun invokeGetDecorView() {
		try {
			// Reading decorView makes the window create its decor view; the value itself is
			// discarded.
			window.decorView
		} catch (e: Exception) {
		} catch (throwable: Throwable) {
			MethodExceptionHandler.handleException(throwable)
		}
    }

    /**
     * 初始化上传凭证的登录监听
     */
    private fun requestUpLoadSecurity() {
        try {
            UpLoadStsManager.initListenerLogin()
            UpLoadCloudStsManager.initListenerLogin()
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    private fun setStatusBar(isAway: Boolean) {
		try {
			// The height is saved before the version branch, so it is set on every release.
			this.statusBarHeight = ScreenUtil.getStatusBarHeight(this)
			// 按系统版本设置状态栏
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				StatusBarUtil.setColor(this, resources.getColor(R.color.white), 0)
				if (isAway) {
					StatusBarUtil.setTranslucentForImageView(this, 0, null)
					StatusBarUtil.setLightMode(this)
				}
			} else {
				StatusBarUtil.setColor(this, resources.getColor(R.color.white))
				StatusBarUtil.setLightMode(this)
			}
		} catch (e: Exception) {
		} catch (throwable: Throwable) {
			MethodExceptionHandler.handleException(throwable)
		}
    }

    private fun showUserAgreement() {
		try {
			// A missing value reads as false, so a fresh install shows the dialog; once the user
			// agrees it is true and later launches go straight home.
			val showUserAgreement: Boolean = SPUtils.get(this, "config", "show_user_agreement", false) as Boolean
			if (!showUserAgreement) {
				// The answer arrives through this callback. Agreeing stores true and initialises
				// all SDKs before moving on; refusing stores false, so the dialog shows again next
				// launch.
				UserAgreementDialog(this) { agree ->
					if (agree) {
						SPUtils.put(this, "config", "show_user_agreement", true)
						MyApplication.getInstance().initAllSdk()
						doNext(true)
					} else {
						SPUtils.put(this, "config", "show_user_agreement", false)
						doNext(false)
					}
				}
			} else {
				enterHomeActivity()
			}
		} catch (throwable: Throwable) {
			MethodExceptionHandler.handleException(throwable)
		}
    }

    private fun doNext(agree: Boolean) {
		try {
			// An AuthorizedLogin launch always hands on the answer as state agree or reject and
			// finishes, even on refusal; other launches go home on agree and exit the process on
			// refusal.
			if (intent.getStringExtra("type") == "AuthorizedLogin") {
				val intent = Intent(this, AuthorizedLoginActivity::class.java)
				intent.putExtra("state", if (agree) "agree" else "reject")
				startActivity(intent)
				finish()
			} else {
				if (agree) {
					// This passes first_init true, matching the SDK initialisation that ran just
					// before in the agree branch.
					enterHomeActivity(true)
				} else {
					System.exit(0)
				}
			}
		} catch (throwable: Throwable) {
			MethodExceptionHandler.handleException(throwable)
		}
    }

    private fun initViewpager() {
		try {
			val imageContainer: View = findViewById(R.id.image_container)
			imageContainer.isVisible = false
			val viewPagerContainer = findViewById<View>(R.id.viewpager_container)
			viewPagerContainer.isVisible = true
			val bgs = arrayOf(R.drawable.sp_bg1, R.drawable.sp_bg2, R.drawable.sp_bg3, R.drawable.sp_bg4)
			val images =
				arrayOf(R.drawable.sp_image1, R.drawable.sp_image2, R.drawable.sp_image3, R.drawable.sp_image4)

			val viewPager: ViewPager2 = findViewById(R.id.viewpager)
			// With four pages and a limit of 4, every page is kept alive off screen.
			viewPager.offscreenPageLimit = 4
			val activity: Activity = this
			viewPager.adapter = object : RecyclerView.Adapter<CusBaseViewHolder>() {
				override fun getItemCount(): Int {
					return bgs.size
				}

				override fun onBindViewHolder(holder: CusBaseViewHolder, position: Int) {
					try {
						holder.setImageResource(R.id.image, bgs[position])
						holder.setImageResource(R.id.image_view, images[position])
						// Only the last page's foreground image gets a listener that enters home;
						// with four backgrounds, that is position 3.
						if (position == bgs.size - 1) {
							holder.getView<View>(R.id.image_view).setOnClickListener {
								try {
									enterHomeActivity(true)
								} catch (throwable: Throwable) {
									MethodExceptionHandler.handleException(throwable)
								}
							}
						}
					} catch (throwable: Throwable) {
						MethodExceptionHandler.handleException(throwable)
					}
				}

				override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CusBaseViewHolder {
					val view = LayoutInflater.from(parent.context).inflate(R.layout.item_splash, parent, false)
					return CusBaseViewHolder(view)
				}
			}
			val llContainer: LinearLayout = findViewById(R.id.indicator_container)
			viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
				override fun onPageSelected(position: Int) {
					try {
						super.onPageSelected(position)
						// The indicator child for the current page becomes 24 dp wide and
						// selected, and every other child 6 dp and unselected. For example, on
						// page 2 the third child is wide. Reassigning layoutParams applies the new
						// width.
						for (i in 0 until llContainer.childCount) {
							val child: RView = llContainer.getChildAt(i) as RView
							val params: ViewGroup.LayoutParams = child.layoutParams
							if (i == position) {
								params.width = UIUtil.dip2px(activity, 24)
								child.isSelected = true
							} else {
								params.width = UIUtil.dip2px(activity, 6)
								child.isSelected = false
							}
							child.layoutParams = params
						}
					} catch (throwable: Throwable) {
						MethodExceptionHandler.handleException(throwable)
					}
				}
			})
			val llJump: View = findViewById(R.id.rll_jump)
			val marginLayoutParams =
				llJump.layoutParams as ViewGroup.MarginLayoutParams
			// The skip button is pushed down by the status bar height saved in setStatusBar, which
			// keeps it below the translucent bar.
			marginLayoutParams.topMargin = statusBarHeight
			llJump.layoutParams = marginLayoutParams
			llJump.setOnClickListener {
				try {
					enterHomeActivity(true)
				} catch (throwable: Throwable) {
					MethodExceptionHandler.handleException(throwable)
				}
			}
		} catch (throwable: Throwable) {
			MethodExceptionHandler.handleException(throwable)
		}
    }

    private fun tabletAutoSizeCheck() {
		try {
			// On tablets, AutoSize adaptation is stopped for this activity.
			if (AppUtils.isTablet(this)) {
				AutoSizeConfig.getInstance().stop(this)
			}
		} catch (throwable: Throwable) {
			MethodExceptionHandler.handleException(throwable)
		}
    }


    private fun enterHomeActivity(initSdk: Boolean = false) {
		try {
			// Repeated calls do nothing after the first, such as a skip tap following a tap on the
			// last page.
			if (execute) return

			execute = true
			val intent = Intent(this, MainHomeActivity::class.java)
			// The entry extra and the data URI are copied from the launching intent, so the home
			// screen receives the same launch input.
			intent.putExtra("entry", this.intent.getStringExtra("entry"))
			// first_init is false when home is reached from a stored agreement and true when it is
			// reached from this launch's agreement or the guide buttons.
			intent.putExtra("first_init", initSdk)
			intent.data = this.intent.data
			startActivity(intent)
			finish()
		} catch (throwable: Throwable) {
			MethodExceptionHandler.handleException(throwable)
		}
    }

}
