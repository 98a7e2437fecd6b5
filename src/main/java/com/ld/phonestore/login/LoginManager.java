package com.ld.phonestore.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.login.bean.LdUserInfo;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.ui.login.AccountLoginActivity;
import com.ld.phonestore.ui.login.PhoneLoginActivity;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.Session;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's view of the sign-in: wraps the account SDK (AccountApiImpl), opens the sign-in pages
 * and tells the pages about changes through LiveData:
 * loginLiveData ("login" / "logout"), userInfoLiveData (LdUserInfo) and loginTypeLiveData (what the
 * page that asked for a sign-in wants to do next, reported when the sign-in succeeds; 0 = nothing).
 */
public class LoginManager {
    public static final String LOGIN = "login";
    public static final String LOGOUT = "logout";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static volatile LoginManager sInstance;

    private final MutableLiveData<String> loginLiveData = new MutableLiveData<>();
    private final MutableLiveData<LdUserInfo> userInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> loginTypeLiveData = new MutableLiveData<>();
    /** Game ids reserved in this session (added on a successful reservation). */
    private final List<String> bespeakList = new ArrayList<>();
    private LdUserInfo mUserInfo = new LdUserInfo();
    private boolean mLastLogin;
    /** The login type set by the page that asked for a sign-in; posted on loginTypeLiveData once it succeeds. */
    private int mLoginType;

    public static LoginManager getInstance() {
        if (sInstance == null) {
            synchronized (LoginManager.class) {
                if (sInstance == null) {
                    sInstance = new LoginManager();
                }
            }
        }
        return sInstance;
    }

    private LoginManager() {
    }

    // ---------------------------------------------------------------- setup

    public void setChannel(String channelId, String sunChannelId) {
        AccountApiImpl.getInstance().setChannel(channelId, sunChannelId);
    }

    public void initSdk(Context context) {
        try {
            AccountApiImpl.getInstance().init(context);
            updateUserInfo();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /** The carrier one-tap sign-in has no SDK here; the phone page is used instead. */
    public void initOneKeyLogin() {
    }

    // ---------------------------------------------------------------- state

    public MutableLiveData<String> getLoginLiveData() {
        return loginLiveData;
    }

    public MutableLiveData<LdUserInfo> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    public MutableLiveData<Integer> getLoginTypeLiveData() {
        return loginTypeLiveData;
    }

    /**
     * Records the type to report at the next sign-in, on a new loginTypeLiveData: a new observer gets no type an earlier
     * sign-in reported, and the listeners of an abandoned sign-in are left behind.
     */
    public void setLoginType(int type) {
        mLoginType = type;
        loginTypeLiveData = new MutableLiveData<>();
    }

    public void resetLoginType() {
        mLoginType = 0;
        postOrSet(loginTypeLiveData, 0);
    }

    public List<String> getBespeakList() {
        return bespeakList;
    }

    public String getUserId() {
        return AccountApiImpl.getInstance().getUserId();
    }

    public String getToken() {
        return AccountApiImpl.getInstance().getUserToken();
    }

    /** The session token handed to pages that sign in with this account (authorised login). */
    public String getLoginToken() {
        return AccountApiImpl.getInstance().getSign();
    }

    public String getNickName() {
        Session session = AccountApiImpl.getInstance().getCurSession();
        if (session == null) return "";
        return session.nickName != null && !session.nickName.isEmpty() ? session.nickName : session.userName;
    }

    /**
     * Reads the account SDK's session again and tells the pages: userInfoLiveData always, and
     * loginLiveData the state it starts in and then when the signed-in state changed (or a new user signed in).
     */
    public void updateUserInfo() {
        try {
            AccountApiImpl api = AccountApiImpl.getInstance();
            Session session = api.getCurSession();
            LdUserInfo info = new LdUserInfo();
            if (session != null) {
                info.isLogin = true;
                info.userId = session.sessionId;
                info.user_name = session.userName;
                info.nike_name = session.nickName;
                info.portrait_url = session.avatarUrl;
                if (mUserInfo.isLogin && session.sessionId != null && session.sessionId.equals(mUserInfo.userId)) {
                    info.coupon_number = mUserInfo.coupon_number;
                    info.ldbit_number = mUserInfo.ldbit_number;
                }
            } else {
                bespeakList.clear();
            }
            boolean changed = info.isLogin != mLastLogin
                    || (info.isLogin && info.userId != null && !info.userId.equals(mUserInfo.userId));
            mUserInfo = info;
            mLastLogin = info.isLogin;
            postOrSet(userInfoLiveData, info);
            if (changed || loginLiveData.getValue() == null) {
                postOrSet(loginLiveData, info.isLogin ? LOGIN : LOGOUT);
            }
            if (changed && info.isLogin) {
                getLdbitNumber();
                postOrSet(loginTypeLiveData, mLoginType);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /** Something of the account changed (0 phone, 1 nick name, 2 real name, or bound accounts). */
    public void updateOther(int type) {
        updateUserInfo();
    }

    public void updatePortrait() {
        updateUserInfo();
    }

    public void updateLdbitNumber(String ldbit) {
        LdUserInfo info = copyForNumbers();
        info.ldbit_number = ldbit;
        mUserInfo = info;
        postOrSet(userInfoLiveData, info);
    }

    /** Asks the account SDK for the user's coupons and posts their count. */
    public void getCouponNumber() {
        try {
            AccountApiImpl.getInstance().getMyCoupon(result -> {
                if (result == null || result.code != AccountApiImpl.OK) return;
                LdUserInfo info = copyForNumbers();
                info.coupon_number = result.data == null ? 0 : result.data.size();
                mUserInfo = info;
                postOrSet(userInfoLiveData, info);
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /** Asks the account SDK for the user's LD coins and posts their count. */
    public void getLdbitNumber() {
        try {
            AccountApiImpl.getInstance().getLdBitNum((code, label, message, detail, extra, number, data) -> {
                if (code == AccountApiImpl.OK) updateLdbitNumber(message);
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private LdUserInfo copyForNumbers() {
        LdUserInfo old = mUserInfo;
        LdUserInfo info = new LdUserInfo();
        info.isLogin = old.isLogin;
        info.userId = old.userId;
        info.user_name = old.user_name;
        info.nike_name = old.nike_name;
        info.portrait_url = old.portrait_url;
        info.coupon_number = old.coupon_number;
        info.ldbit_number = old.ldbit_number;
        info.isUpdateData = true;
        return info;
    }

    private static <T> void postOrSet(MutableLiveData<T> liveData, T value) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    // ---------------------------------------------------------------- pages

    public void jumpPhoneLoginPage(Context context) {
        startPage(context, PhoneLoginActivity.class);
    }

    /** The phone page without trying the one-tap sign-in first. */
    public void jumpPhoneLoginPageNoOneLogin(Context context) {
        startPage(context, PhoneLoginActivity.class);
    }

    public void jumpAccountLoginPage(Context context) {
        startPage(context, AccountLoginActivity.class);
    }

    public void jumpToLoginForWechatMiniGame(Context context) {
        jumpPhoneLoginPage(context);
    }

    /** Opens an account page of FragmentContainerActivity (e.g. 21 bind phone, 22 real name). */
    public void jumpPage(Context context, int page) {
        FragmentContainerActivity.jumpPage(context, page);
    }

    /** Third-party sign-in: "wx" asks WeChat for an auth code (answered in WXEntryActivity). */
    public void onLogin(Activity activity, String type) {
        try {
            if ("wx".equals(type)) {
                IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
                api.registerApp(WX_APP_ID);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "login";
                api.sendReq(req);
            } else {
                com.ld.phonestore.base.utils.ToastUtils.showToastShortGravity("暂不支持该登录方式");
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void startPage(Context context, Class<?> page) {
        try {
            if (context == null) return;
            Intent intent = new Intent(context, page);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
