/*
 * Starts or stops the separate web-game process by broadcasting to this app's own package with
 * action game_web_action and an int extra "type", 1 to start and 2 to kill. The receiver of that
 * broadcast does the actual work, and both methods pass any failure to MethodExceptionHandler.
 */
package com.ld.game.utils;

import android.content.Intent;

import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * Desc：游戏webView相关工具类
 */

public class GameWebUtils {

    private static final String GAME_WEB_ACTION = "game_web_action";
    public static final String TYPE = "type";
    private static final int START = 1;
    private static final int KILL = 2;

    /**
     * 杀死游戏进程
     */
    public static void killGameWebProcess() {
        try {
            Intent intent = new Intent();
            intent.setAction(GAME_WEB_ACTION);
            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the app's receivers even
            // while the package is in the stopped state.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.setPackage(ApplicationUtils.getApplication().getPackageName());
            intent.putExtra(TYPE, KILL);
            ApplicationUtils.getApplication().sendBroadcast(intent);
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * 开启游戏进程
     */
    public static void sendStartGameWebProcess() {
        try {
            // The start broadcast goes out only when the game model enables web games and no
            // process named <package>:gameWeb is running, so repeated calls do not start it twice.
            if (ApplicationUtils.getGameModelInterface().openWebGame()) {
                if (!ProcessUtils.isRunningProcess(ApplicationUtils.getApplication(),
                        ApplicationUtils.getApplication().getPackageName() + ":gameWeb")) {
                    Intent intent = new Intent();
                    intent.setAction(GAME_WEB_ACTION);
                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    intent.setPackage(ApplicationUtils.getApplication().getPackageName());
                    intent.putExtra(TYPE, START);
                    ApplicationUtils.getApplication().sendBroadcast(intent);
                }
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

}
