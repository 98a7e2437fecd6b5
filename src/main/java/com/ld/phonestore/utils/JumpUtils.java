package com.ld.phonestore.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ld.phonestore.activity.ArticleDetailsActivity;
import com.ld.phonestore.client.nav.InternalLinkHelper;
import com.ld.phonestore.game.activity.GameDetailsActivity;
import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * Opens the target of a home card, banner or module item: a game, an article, or a link (app
 * links "ldzs://nav/..." and web pages go through InternalLinkHelper).
 */
public enum JumpUtils {
    Instances;

    /** Numeric target types of the cards. */
    public static final int TYPE_GAME = 0;
    public static final int TYPE_WEB = 1;
    public static final int TYPE_GAME_DETAIL = 3;
    public static final int TYPE_ARTICLE = 4;

    public void jump(Context context, int targetType, int id, String url, String title) {
        jump(context, targetType, id, url, title, 0);
    }

    /** targetType: 0/3 game id, 4 article id, 1 (or any other with a url) a link. */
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

    /** String target types: a link wins; otherwise "game"/"article" open that id. */
    public void jump2(Context context, String targetType, int id, String link, String title, int fid) {
        try {
            if (!TextUtils.isEmpty(link)) {
                openLink(context, link);
            } else if ("article".equalsIgnoreCase(targetType) || String.valueOf(TYPE_ARTICLE).equals(targetType)) {
                ArticleDetailsActivity.startActivity(context, String.valueOf(id), title, null);
            } else if (id > 0) {
                GameDetailsActivity.jumpDetailsActivity(context, id, fid);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /** value is a link, or the id for "game"/"article" targets. */
    public void jump3(Context context, String targetType, String value, String title, int fid) {
        try {
            if (value == null) return;
            if (("game".equalsIgnoreCase(targetType) || "article".equalsIgnoreCase(targetType)) && TextUtils.isDigitsOnly(value)) {
                jump2(context, targetType, Integer.parseInt(value), null, title, fid);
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
