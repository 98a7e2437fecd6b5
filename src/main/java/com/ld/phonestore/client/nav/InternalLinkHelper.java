/*
 * Routes link strings to screens inside the app. nav reads the URI scheme: http, https and www
 * links open a web page, either in WebActivity or in the system browser. An ldzs link with host
 * nav is dispatched on its first path segment to the home, bbs, tab or game handler. Each handler
 * starts an activity or fragment, or posts an RcEvent on the default EventBus and then starts
 * MainHomeActivity. A handler returns false for an unknown path rest, which nav reports with a
 * toast, and exceptions from a handler are reported through ServerLinkException; the single lazily
 * created instance keeps no state between calls.
 */
package com.ld.phonestore.client.nav;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ld.commonlib.utils.LogUtils;
import com.ld.game.utils.JumpWebUtils;
import com.ld.game.utils.StringUtils;
import com.ld.phonestore.activity.ArticleDetailsActivity;
import com.ld.phonestore.activity.CouponOfMineActivity;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.activity.PostDetailsActivity;
import com.ld.phonestore.activity.SyncActivity;
import com.ld.phonestore.activity.WebActivity;
import com.ld.phonestore.base.constant.PageConfig;
import com.ld.phonestore.base.utils.ToastUtils;
import com.ld.phonestore.common.base.event.RcEvent;
import com.ld.phonestore.fragment.MinePageFragment;
import com.ld.phonestore.fragment.SendPostFragment;
import com.ld.phonestore.fragment.SpecialSubjectFragment;
import com.ld.phonestore.fragment.mine.AutoClickFragment;
import com.ld.phonestore.fragment.mine.MyFavoriteFragment;
import com.ld.phonestore.game.activity.GameDetailsActivity;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.login.fragment.GiftFragment;
import com.ld.phonestore.login.fragment.LdbitFragment;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk.account.AccountApiImpl;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:
 * ldzs://nav/home/collection
 */

public class InternalLinkHelper {

    public static final String SCHEME_APP = "ldzs";
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
    public static final String SCHEME_WWW = "www";
    public static final String HOST_NAV = "nav";

    public static final String TAB = "tab";
    public static final String WELFARE = "welfare";
    public static final String MINE = "mine";
    public static final String CUSTOMER = "customer";
    public static final String HOME = "home";
    public static final String MAIN = "main";
    public static final String BBS = "bbs";
    public static final String GAME = "game";
    public static final String NOTICE = "notice";
    public static final String POSTS = "posts";
    public static final String PLATE = "plate";
    public static final String SEND = "send";
    public static final String DETAIL = "detail";
    public static final String ARTICLE = "article";

    public static final String KEY_type = "type";
    public static final String KEY_SUBTYPE = "subtype";
    public static final String KEY_ID = "id";

    public static final String KEY_ABOUT_ID = "aboutId";
    public static final String VALUE_BROWSER_SYSTEM = "system";

    public static final String VALUE_RECOMMEND = "recommend";
    public static final String VALUE_LEGEND = "legend";
    public static final String VALUE_WELFARE = "welfare";
    public static final String VALUE_find = "find";
    public static final String VALUE_rank = "rank";
    public static final String VALUE_HOT = "hot";
    public static final String VALUE_NEW = "new";
    public static final String VALUE_SUBSCRIBE = "subscribe";

    public static final String COLLECTION = "collection";
    public static final String COUPON = "coupon";
    public static final String LDCOIN = "ldcoin";
    public static final String PACKAGE = "package";
    public static final String AUTO_CLICK = "auto_click";
    public static final String VALUE_ACTIVITY = "activity";
    public static final String VIP = "vip";
    public static final String EMULATOR_SYNC = "emulator_sync";
    public static final String SUBJECT = "subject";

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_BROWSER = "browser";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-constructed instance.
     */
    private static volatile InternalLinkHelper INSTANCE;

    public static InternalLinkHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (InternalLinkHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new InternalLinkHelper();
                }
            }
        }
        return INSTANCE;
    }

    private InternalLinkHelper() {
    }

    /**
     * Only a case-sensitive prefix test, so "ldzsx" also passes here, while nav itself accepts
     * exactly "ldzs".
     */
    public boolean canNavScheme(String scheme) {
        return scheme != null && scheme.startsWith(SCHEME_APP);
    }

    public boolean nav(Context context, String url) {
        return nav(context, Uri.parse(url));
    }

    public boolean nav(Context context, Uri uri) {
        // Both the URL-as-title behaviour and sharing default to on.
        return nav(context, uri, true, true);
    }

    public boolean nav(Context context, String url, boolean isShowState, boolean isShare) {
        return nav(context, Uri.parse(url), isShowState, isShare);
    }

    public boolean nav(Context context, Uri uri, boolean isShowState, boolean isShare) {
        // A null uri fails here with a NullPointerException before any dispatch.
        LogUtils.d(String.format("InternalLinkHelper nav uri(%s)", uri.toString()));
        String scheme = uri.getScheme();
        boolean isNav = false;
        // Web schemes are matched ignoring case, but the app scheme below must match exactly; web
        // links always return true because handleWeb handles its own errors.
        if (SCHEME_HTTP.equalsIgnoreCase(scheme) || SCHEME_HTTPS.equalsIgnoreCase(scheme) || SCHEME_WWW.equalsIgnoreCase(scheme)) {
            isNav = true;
            handleWeb(context, uri, isShowState, isShare);
        } else if (SCHEME_APP.equals(scheme)) {
            String host = uri.getHost();
            if (HOST_NAV.equals(host)) {
                // Set before the call so that when handleNavJump throws, isNav stays true and only
                // ServerLinkException's toast appears, not the unsupported-link toast as well.
                isNav = true;
                try {
                    isNav = handleNavJump(context, uri);
                } catch (Exception e) {
                    new ServerLinkException(e).handle(uri);
                }
            }
            // Only ldzs links get this "unsupported link, please upgrade" toast; any other scheme,
            // or a missing one, returns false silently.
            if (!isNav) {
                ToastUtils.showToastShortGravity("不支持的跳转链接，请升级到最新版本");
            }
        }
        return isNav;
    }

    private boolean handleNavJump(Context context, Uri uri) throws Exception {
        LogUtils.d(String.format("InternalLinkHelper handleNavJump uri(%s)", uri.toString()));
        boolean isNav = false;
        List<String> paths = uri.getPathSegments();
        if (paths != null && !paths.isEmpty()) {
            String firstPath = paths.get(0);
            if (firstPath != null) {
                switch (firstPath) {
                    case HOME:
                        isNav = handleNavHome(context, uri);
                        break;
                    case BBS:
                        isNav = handleNavBBS(context, uri);
                        break;
                    case TAB:
                        isNav = handleNavTab(context, uri);
                        break;
                    case GAME:
                        isNav = handleNavGame(context, uri);
                        break;
                    default:
                        break;
                }
            }
        }
        return isNav;
    }

    private boolean handleNavTab(Context context, Uri uri) {
        String value = uri.getPath();
        // Strips the "/tab/" prefix, so "/tab/main" becomes "main"; a trailing slash such as
        // "/tab/main/" leaves "main/", which falls to default and returns false.
        value = value.replace("/" + TAB + "/", "");
        switch (value) {
            case MAIN:
                String type = null;
                String subtype = null;
                try {
                    // A missing parameter yields null, which matches none of the equals checks
                    // below and ends in the plain RcEvent(HOME) branch.
                    type = uri.getQueryParameter(KEY_type);
                    subtype = uri.getQueryParameter(KEY_SUBTYPE);
                } catch (Exception exception) {
                }


                if (VALUE_rank.equals(type)) {
                    if (VALUE_NEW.equals(subtype)) {
                        EventBus.getDefault().post(new RcEvent(HOME,
                                VALUE_rank
                                , VALUE_NEW));
                    } else if (VALUE_HOT.equals(subtype)) {
                        EventBus.getDefault().post(new RcEvent(HOME,
                                VALUE_rank
                                , VALUE_HOT));
                    } else if (VALUE_SUBSCRIBE.equals(subtype)) {
                        EventBus.getDefault().post(new RcEvent(HOME,
                                VALUE_rank
                                , VALUE_SUBSCRIBE));
                    } else {
                        EventBus.getDefault().post(new RcEvent(HOME,
                                VALUE_rank));
                    }
                } else if (VALUE_RECOMMEND.equals(type)) {
                    EventBus.getDefault().post(new RcEvent(HOME,
                            VALUE_RECOMMEND));
                } else if (VALUE_find.equals(type)) {
                    EventBus.getDefault().post(new RcEvent(HOME,
                            VALUE_find));
                } else if (VALUE_LEGEND.equals(type)) {
                    EventBus.getDefault().post(new RcEvent(HOME,
                            VALUE_LEGEND));
                } else {
                    EventBus.getDefault().post(new RcEvent(HOME));
                }
                context.startActivity(new Intent(context, MainHomeActivity.class));

                break;
            case BBS:
                EventBus.getDefault().post(new RcEvent(BBS));
                context.startActivity(new Intent(context, MainHomeActivity.class));
                break;
            case MINE:
                EventBus.getDefault().post(new RcEvent(MINE));
                context.startActivity(new Intent(context, MainHomeActivity.class));
                break;
            default:
                // An unknown tab returns false so nav shows the unsupported-link toast.
                return false;
        }
        return true;
    }


    /**
     * 系统浏览器
     * 默认webview
     */
    private void handleWeb(Context context, Uri uri, boolean isShowState, boolean isShare) {
        try {
            String url;
            String title = null;
            String browser = null;
            // "#" is masked so the fragment does not cut off the query parameters
            uri = Uri.parse(uri.toString().replace("#", "localhash"));
            // The browser and title values are read from the URI with "#" still masked.
            try {
                browser = uri.getQueryParameter(KEY_BROWSER);
                title = uri.getQueryParameter(KEY_TITLE);
            } catch (Exception exception) {
            }

            // The system-browser path passes the restored URL undecoded, while the in-app path
            // below runs it through Uri.decode.
            if (VALUE_BROWSER_SYSTEM.equals(browser)) {
                JumpWebUtils.jumpWeb(context, "2", uri.toString().replace("localhash", "#"));
            } else {
                url = Uri.decode(uri.toString().replace("localhash", "#"));
                // With isShowState true and no title parameter, the URL itself becomes the page
                // title; otherwise the title parameter is used, which is null when isShowState is
                // false and no title is given.
                WebActivity.jumpWebPage(context, (isShowState && TextUtils.isEmpty(title)) ? url : title, url, isShare);
            }
        } catch (Throwable th) {
            // Errors are handed to MethodExceptionHandler instead of propagating, so nav still
            // reports the web link as handled.
            MethodExceptionHandler.handleException(th);
        }
    }

    private boolean handleNavHome(Context context, Uri uri) {
        String value = uri.getPath();
        // "/home/coupon" becomes "coupon"; anything after an extra slash will not match a case.
        value = value.replace("/" + HOME + "/", "");
        boolean isNav = true;
        switch (value) {
            case COLLECTION:
                MyFavoriteFragment.jump(context);
                break;
            case COUPON:
                CouponOfMineActivity.jump(context);
                break;
            case LDCOIN:
                LdbitFragment.jump(context);
                break;
            case PACKAGE:
                GiftFragment.jump(context);
                break;
            case AUTO_CLICK:
                AutoClickFragment.jump(context);
                break;
            case VIP:
                MinePageFragment.jumpVip(context);
                break;
            case CUSTOMER:
                FragmentContainerActivity.jumpPage(context, PageConfig.CUSTOMER);
                break;
            case EMULATOR_SYNC:
                // When sync is disabled, a "feature under maintenance" toast is shown, yet isNav
                // stays true, so nav adds no second toast.
                if (MinePageFragment.Companion.getEmulatorSyncIsEnable()) {
                    SyncActivity.jump(context);
                } else {
                    ToastUtils.showToastShortGravity("功能维护中");
                }
                break;

            default:
                isNav = false;
                break;
        }
        return isNav;
    }

    private boolean handleNavGame(Context context, Uri uri) {
        String value = uri.getPath();
        value = value.replace("/" + GAME + "/", "");
        boolean isNav = true;
        switch (value) {
            case DETAIL:
                // The id stays 0 when the parameter is missing or not an integer, and the detail
                // page is still opened with 0.
                int id = 0;
                try {
                    id = Integer.parseInt(uri.getQueryParameter(KEY_ID));
                } catch (Exception exception) {
                }
                GameDetailsActivity.jumpDetailsActivity(context, id);
                break;
            case ARTICLE:
                String idStr = null;
                String titleStr = null;
                try {
                    idStr = uri.getQueryParameter(KEY_ID);
                    titleStr = uri.getQueryParameter(KEY_TITLE);
                } catch (Exception exception) {
                }
                // The article id is kept as a string and is not parsed, but it is required: a
                // missing id throws NumberFormatException, which nav catches and
                // ServerLinkException shows as a parameter-error toast.
                if(idStr == null){
                    throw new NumberFormatException("");
                }
                // An empty or missing title falls back to "详情" ("details").
                ArticleDetailsActivity.Companion.startActivity(context,idStr, StringUtils.isEmpty(titleStr) ? "详情" : titleStr,null);
                break;
            case SUBJECT:
                int id1 = 0;
                String aboutId = null;
                try {
                    // aboutId is read before the id is parsed, so an unparsable id leaves id1 at 0
                    // but keeps aboutId; only a missing aboutId throws.
                    aboutId = uri.getQueryParameter(KEY_ABOUT_ID);
                    id1 = Integer.parseInt(uri.getQueryParameter(KEY_ID));
                } catch (Exception exception) {
                }
                if(aboutId == null){
                    throw new NumberFormatException("");
                }
                SpecialSubjectFragment.jumpDetailsActivity(context, aboutId, id1);
                break;

            default:
                isNav = false;
                break;
        }
        return isNav;
    }

    private boolean handleNavBBS(Context context, Uri uri) {
        String value = uri.getPath();
        // Only the "/bbs/" prefix is removed, so "/bbs/posts/detail" leaves "posts/detail" and
        // matches the combined case labels below.
        value = value.replace("/" + BBS + "/", "");
        boolean isNav = true;
        switch (value) {
            case NOTICE:
                // A logged-out user is sent to the phone login page instead, and the link still
                // counts as handled.
                if (AccountApiImpl.getInstance().isLogin()) {
                    FragmentContainerActivity.jumpPage(context, PageConfig.COMMUNITY_MESSAGE_PAGE);
                } else {
                    LoginManager.getInstance().jumpPhoneLoginPage(context);
                }
                break;
            case POSTS + "/" + DETAIL:
                int id = 0;
                try {
                    // A missing or non-numeric id leaves 0, the same as in the send case below.
                    id = Integer.parseInt(uri.getQueryParameter(KEY_ID));
                } catch (Exception exception) {
                }
                PostDetailsActivity.startActivity(context, id);
                break;
            case POSTS + "/" + SEND:
                int id1 = 0;
                try {
                    id1 = Integer.parseInt(uri.getQueryParameter(KEY_ID));
                } catch (Exception exception) {
                }
                SendPostFragment.startActivity(context, id1);
                break;
            default:
                isNav = false;
        }
        return isNav;
    }
}
