package com.ld.phonestore.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ld.phonestore.activity.ArticleDetailsActivity;
import com.ld.phonestore.activity.PostDetailsActivity;
import com.ld.phonestore.client.nav.InternalLinkHelper;
import com.ld.phonestore.game.activity.GameDetailsActivity;
import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * Opens the target of a home card, banner or module item: a game, an article, or a link (app
 * links "ldzs://nav/..." and web pages go through InternalLinkHelper).
 */
public enum JumpUtils {
    Instances;

    /** Numeric target types of the cards (the app's table: DefaultGameModelImpl.jumpUtils, the cards' click reports). */
    public static final int TYPE_GAME = 0;
    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_GAME_DETAIL = 5;
    public static final int TYPE_POST = 6;

    public void jump(Context context, int targetType, int id, String url, String title) {
        jump(context, targetType, id, url, title, 0);
    }

    /** targetType: 0/5 game id, 1 article id, 6 post id, any other (2, 7, 8) the url. */
    public void jump(Context context, int targetType, int id, String url, String title, int fid) {
        try {
            switch (targetType) {
                case TYPE_GAME:
                case TYPE_GAME_DETAIL:
                    GameDetailsActivity.jumpDetailsActivity(context, id, fid);
                    break;
                case TYPE_ARTICLE:
                    ArticleDetailsActivity.startActivity(context, String.valueOf(id), title, null);
                    break;
                case TYPE_POST:
                    PostDetailsActivity.startActivity(context, id);
                    break;
                default:
                    openLink(context, url);
                    break;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void jump2(Context context, String targetType, int id, String link, String title) {
        jump2(context, targetType, id, link, title, 0);
    }

    /** String target types (auth): "1"/"game" game id, "10"/"article" article id, "12" post id, any other ("3", "11") the link. */
    public void jump2(Context context, String targetType, int id, String link, String title, int fid) {
        try {
            if ("1".equals(targetType) || "game".equalsIgnoreCase(targetType)) {
                GameDetailsActivity.jumpDetailsActivity(context, id, fid);
            } else if ("10".equals(targetType) || "article".equalsIgnoreCase(targetType)) {
                ArticleDetailsActivity.startActivity(context, String.valueOf(id), title, null);
            } else if ("12".equals(targetType)) {
                PostDetailsActivity.startActivity(context, id);
            } else {
                openLink(context, link);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /** value is a link, or the id of a jump2 target type. */
    public void jump3(Context context, String targetType, String value, String title, int fid) {
        try {
            if (value == null) return;
            if (!value.isEmpty() && TextUtils.isDigitsOnly(value)) {
                jump2(context, targetType, Integer.parseInt(value), value, title, fid);
            } else {
                openLink(context, value);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void openLink(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            InternalLinkHelper.getInstance().nav(context, url);
        }
    }
}
