/*
 * Hosts a single fragment chosen by an integer page code passed in the launch intent. Callers use
 * the companion jump methods, which put the code under the "page" extra and can add typed extras.
 * onInitData either reuses a fragment that the FragmentManager restored under the tag "fragment",
 * or builds a new one through getPage, and shows it in the container view. A code with no mapping
 * yields no fragment, so the activity shows a toast and closes. Permission results are forwarded
 * to the FCRequester view model as FCIntent.PermissionResult.
 */
package com.ld.phonestore.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.ld.architecture.ui.page.BaseStateFragment
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.GameModelBaseActivity
import com.ld.game.fragment.GameManagerFragment
import com.ld.phonestore.R
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.domain.intent.FCIntent
import com.ld.phonestore.domain.request.FCRequester
import com.ld.phonestore.fragment.CommunityPageFragment
import com.ld.phonestore.fragment.CommunityPlateFragment
import com.ld.phonestore.fragment.CustomWebFragment
import com.ld.phonestore.fragment.GameAllCommendFragment
import com.ld.phonestore.fragment.LegendInfoFragment
import com.ld.phonestore.fragment.LuckDrawFr
import com.ld.phonestore.fragment.PlanPageFragment
import com.ld.phonestore.fragment.PostAllCommendFragment
import com.ld.phonestore.fragment.PostDraftsFragment
import com.ld.phonestore.fragment.PostMessageFragment
import com.ld.phonestore.fragment.PostSearchFragment
import com.ld.phonestore.fragment.ReplyPostFragment
import com.ld.phonestore.fragment.SendPostFragment
import com.ld.phonestore.fragment.SmallBellFragment
import com.ld.phonestore.fragment.SpecialSubjectFragment
import com.ld.phonestore.fragment.coupon.CouponDetailsFragment
import com.ld.phonestore.fragment.coupon.GameCouponFragment
import com.ld.phonestore.fragment.mine.AboutWeFragment
import com.ld.phonestore.fragment.mine.AutoClickFragment
import com.ld.phonestore.fragment.mine.HideDebugPage
import com.ld.phonestore.fragment.mine.MyCommentFragment
import com.ld.phonestore.fragment.mine.MyFavoriteFragment
import com.ld.phonestore.fragment.mine.MyPrizeFragment
import com.ld.phonestore.fragment.mine.SettingFragment
import com.ld.phonestore.fragment.mine.UserHelpFragment
import com.ld.phonestore.fragment.mine.emulator.EmulatorSelectFragment
import com.ld.phonestore.fragment.mine.emulator.SelectAppFragment
import com.ld.phonestore.fragment.more.ClassifyMoreFragment
import com.ld.phonestore.fragment.more.GiftMoreFragment
import com.ld.phonestore.fragment.more.HomePageMoreFragment
import com.ld.phonestore.fragment.more.UpdateMoreFragment
import com.ld.phonestore.fragment.more.XiaoBianMoreFragment
import com.ld.phonestore.fragment.welfare.MonthCardFragment
import com.ld.phonestore.login.fragment.AccountManagerFragment
import com.ld.phonestore.login.fragment.AgreementFragment
import com.ld.phonestore.login.fragment.BindPhoneFragment
import com.ld.phonestore.login.fragment.GiftFragment
import com.ld.phonestore.login.fragment.LdbitFragment
import com.ld.phonestore.login.fragment.ModifyNickNameFragment
import com.ld.phonestore.login.fragment.OldPwdModifyPwdFragment
import com.ld.phonestore.login.fragment.OrderBaseFragment
import com.ld.phonestore.login.fragment.PasswordChangeSuccessFragment
import com.ld.phonestore.login.fragment.ReplaceBindPhoneFragment
import com.ld.phonestore.login.fragment.RetrievePasswordFragment
import com.ld.phonestore.login.fragment.VerifyRealNameFragment
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import java.io.Serializable
import java.util.ArrayList

class FragmentContainerActivity : GameModelBaseActivity<FragmentContainerActivity.ContainerState>(){

    /**
     * Obtained with viewModels(), so it lives in the activity's ViewModel store and survives
     * configuration changes.
     */
    private val requester: FCRequester by viewModels()

    /**
     * Holds the page code read from the intent. It stays 0 when a restored fragment is reused,
     * because the code is only read when no tagged fragment exists.
     */
    var page: Int = 0
        private set

    override fun getLayoutId(): Int {
        return R.layout.activity_container
    }

    @SuppressLint("CommitTransaction")
    override fun onInitData() {
        try {
            // After recreation the FragmentManager restores the earlier fragment under this tag.
            // Looking it up first avoids stacking a second copy and keeps that fragment's state.
            var fragment: Fragment? = supportFragmentManager.findFragmentByTag("fragment")
            if (fragment == null) {
                page = intent.getIntExtra(PAGE, 0)
                fragment = getPage(page)
            }
            if (fragment != null) {
                // Replacing with the fixed tag keeps exactly one hosted fragment that the lookup
                // above can find. commitAllowingStateLoss lets the commit go through even after
                // state was saved, at the cost of losing this transaction if the activity is then
                // killed.
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment, "fragment").commitAllowingStateLoss()
            } else {
                // Reached when getPage has no entry for the code, for example jumpPage with page
                // 7, or an intent with no page extra, which defaults to 0.
                ToastUtils.showToastShortGravity("页面丢失，请重新打开")
                finish()
            }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            // super is called first so the framework and fragments get their callbacks, and then
            // the same request code, permissions and grants go to the requester.
            requester.input(FCIntent.PermissionResult(requestCode, permissions, grantResults))
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onStop() {
        // Exceptions from super.onStop are discarded here without reaching MethodExceptionHandler.
        try {
            super.onStop()
        } catch (e: Throwable) {
        }
    }

    /**
     * Maps a page code to a new fragment instance, and any code without a branch returns null,
     * which onInitData treats as a lost page. Some codes share a class: 17 and 18 both give
     * OrderBaseFragment.
     */
    private fun getPage(page: Int): Fragment? {
        var fragment: Fragment? = null
        when (page) {
            10 -> fragment = AccountManagerFragment()
            21 -> {
                fragment = VerifyRealNameFragment()
            }
            24 -> {
                fragment = RetrievePasswordFragment()
            }
            // Codes 22 and 26 choose by the current session: an account that already has a phone
            // gets the replace screen, and the others get the first-time bind screen.
            22, 26 -> {
                fragment = if (AccountApiImpl.getInstance().curSession.hasPhone) {
                    ReplaceBindPhoneFragment()
                } else {
                    BindPhoneFragment()
                }
            }
            25 -> {
                // Code 25 always opens the bind screen, switched into bind-a-new-phone mode before
                // it is attached.
                fragment = BindPhoneFragment()
                fragment.setBindNewPhone()
            }
            23 -> {
                fragment = OldPwdModifyPwdFragment()
            }
            20 -> {
                fragment = ModifyNickNameFragment()
            }
            32 -> {
                fragment = PasswordChangeSuccessFragment()
            }
            1000 -> {
                fragment = SettingFragment()
            }
            1100 -> {
                fragment = AboutWeFragment()
            }
            1200 -> {
                fragment = UserHelpFragment()
            }
            1300 -> {
                fragment = MyCommentFragment()
            }
            1400 -> {
                fragment = MyPrizeFragment()
            }
            14 -> {
                fragment = GiftFragment()
            }
            13 -> {
                fragment = LdbitFragment()
            }
            1600 -> {
                fragment = GameManagerFragment()
            }
            17 -> {
                fragment = OrderBaseFragment()
            }
            28, 27 -> {
                val agreementFragment = AgreementFragment()
                // One fragment serves both agreements: 28 passes true to isPrivacyPolicy and 27
                // passes false.
                agreementFragment.isPrivacyPolicy(page == 28)
                fragment = agreementFragment
            }
            18 -> {
                fragment = OrderBaseFragment()
            }
            1900 -> {
                fragment = GiftMoreFragment()
            }
            2000 -> {
                fragment = GameCouponFragment()
            }
            2100 -> {
                fragment = ClassifyMoreFragment()
            }
            2200 -> {
                fragment = MyFavoriteFragment()
            }
            2500 -> {
                fragment = LuckDrawFr()
            }
            2710 -> {
                fragment = SmallBellFragment()
            }
            2900 -> {
                fragment = XiaoBianMoreFragment()
            }
            3000 -> {
                fragment = UpdateMoreFragment()
            }

            3200 -> {
                fragment = CommunityPlateFragment()
            }
            3400 -> {
                fragment = ReplyPostFragment()
            }
            3500 -> {
                fragment = SendPostFragment()
            }
            3600 -> {
                fragment = PostMessageFragment()
            }
            3700 -> {
                fragment = PostAllCommendFragment()
            }
            3800 -> {
                fragment = PostDraftsFragment()
            }
            3900 -> {
                fragment = MonthCardFragment()
            }
            4000 -> {
                fragment = HomePageMoreFragment()
            }
            4100 -> {
                fragment = PostSearchFragment()
            }

            4200 -> {
                fragment = GameAllCommendFragment()
            }
            4300 -> {
                fragment = PlanPageFragment()
            }
            4400 -> {
                fragment = CustomWebFragment()
            }
            4500 -> {
                fragment = SpecialSubjectFragment()
            }
            4700 -> {
                fragment = LegendInfoFragment()
            }
            5000 -> {
                fragment = EmulatorSelectFragment()
            }
            5100 -> {
                fragment = SelectAppFragment()
            }
            5200 -> {
                fragment = CommunityPageFragment()
            }
            5300 -> {
                fragment = CouponDetailsFragment()
            }
            5400 -> {
                fragment = AutoClickFragment()
            }
            99999 -> {
                fragment = HideDebugPage()
            }

            else -> {}
        }
        return fragment
    }

    class ContainerState : StateHolder()

    companion object {
        private val TAG = FragmentContainerActivity::class.simpleName

        /**
         * Intent extra key shared by every jump method and read back in onInitData.
         */
        private const val PAGE = "page"
        const val COMMON_TITLE = "common_title"
        const val COMMON_LIST = "common_list"
        const val COMMON_TYPE = "common_type"
        const val COMMON_ID = "common_id"
        /**
         * 跳转到对应页面
         */
        @JvmStatic
        fun jumpPage(context: Context?, page: Int, vararg pares: Pair<String, Any?> = arrayOf()) {
            try {
                val intent = Intent(context, FragmentContainerActivity::class.java)
                intent.putExtra(PAGE, page)
                pares.forEach {
                    when (it.second) {
                        is Boolean -> intent.putExtra(it.first, it.second as Boolean)
                        is Int -> intent.putExtra(it.first, it.second as Int)
                        is String -> intent.putExtra(it.first, it.second as String)
                        is Serializable -> intent.putExtra(it.first, it.second as Serializable)
                        is ArrayList<*> -> intent.putParcelableArrayListExtra(it.first, it.second as ArrayList<Parcelable?>)
                    }
                }
                context?.startActivity(intent)

            }catch (e:Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }

        @JvmStatic
        fun jumpPageForResultWithNewTask(activity: Activity?, page: Int) {
            try {
                val intent = Intent(activity, FragmentContainerActivity::class.java)
                intent.putExtra(PAGE, page)
                activity?.startActivityForResult(intent, 888)
            }catch (e:Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }

        @JvmStatic
        fun jumpPageWithNewTask(context: Context?, page: Int) {
            try {
                val intent = Intent(context, FragmentContainerActivity::class.java)
                intent.putExtra(PAGE, page)
                // FLAG_ACTIVITY_NEW_TASK lets this start work from a context that is not an
                // activity, such as an application or service context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            }catch (e:Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }
    }
}
