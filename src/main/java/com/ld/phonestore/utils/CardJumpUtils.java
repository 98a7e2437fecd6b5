/*
 * Sends a card click to a screen chosen by an int type code: a web page, article details,
 * JumpWebUtils, game details, or the luck-draw page behind a login check. The shorter jump
 * overloads only fill in a null title and an empty page name before calling the full version.
 * Unknown type codes do nothing, and failures end in a toast or MethodExceptionHandler rather than
 * a thrown exception.
 */
package com.ld.phonestore.utils;

import android.content.Context;

import com.ld.game.utils.JumpWebUtils;
import com.ld.phonestore.activity.ArticleDetailsActivity;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.WebActivity;
import com.ld.phonestore.base.constant.PageConfig;
import com.ld.phonestore.base.utils.ToastUtils;
import com.ld.phonestore.game.activity.GameDetailsActivity;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk.account.AccountApiImpl;

public class CardJumpUtils {

    public static void jump(Context context,int type, String urlOrId){
        try {
            jump(context, type, urlOrId, null);
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void jump(Context context, int type, String urlOrId, String h5Title){
        try {
            jump(context, type, urlOrId, h5Title, "");
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
    * @Description 点击跳转
    */
    public static void jump(Context context, int type, String urlOrId, String h5Title, String pageName){
        try {
            // Types 1 and 4 share a case with its own try, so a failure while opening either page
            // shows the toast there and does not reach the outer handlers.
            switch (type){
                case 1:
                case 4:
                    try {
                        if (type == 1)
                            WebActivity.jumpWebPage(context, h5Title, 0, urlOrId, pageName);
                        else ArticleDetailsActivity.Companion.startActivity(context, urlOrId, h5Title, null);

                    }catch (Exception e){
                        e.printStackTrace();
                        ToastUtils.showToastLongGravity("");
                    }
                    break;
                case 2:
                    JumpWebUtils.jumpWeb(context,"2", urlOrId);
                    break;
                case 3:
                    // The id must be a decimal integer string. For example, "abc" throws
                    // NumberFormatException, which the outer catch turns into a toast.
                    GameDetailsActivity.jumpDetailsActivity(context, Integer.parseInt(urlOrId));
                    break;
                case 6:
                    // Logged-in users open the luck-draw page; everyone else is sent to the phone
                    // login page.
                    if (AccountApiImpl.getInstance().isLogin()) {
                        FragmentContainerActivity.jumpPage(context, PageConfig.INTENT_LUCK_DRAW_PAGE);
                    } else {
                        LoginManager.getInstance().jumpPhoneLoginPage(context);
                    }
                    break;
            }
        }catch (Exception e){
            // Exceptions get a toast, while Errors skip to the Throwable catch. The toast call has
            // its own try, so a failure there is still handled.
            try {
                e.printStackTrace();
                ToastUtils.showToastLongGravity("");
            }catch (Throwable ele){
                MethodExceptionHandler.handleException(ele);
            }
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }
}
