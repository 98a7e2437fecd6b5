/*
 * Announces account events to broadcast receivers with a fixed action string and fixed extra keys.
 */
package com.ld.phonestore.login.utils;

import android.content.Intent;

import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class AccountUtils {

    /**
     * Event codes sent in the STATUS extra.
     */
    public final static int LOGIN = 1;
    public final static int REGISTER = 2;
    public final static int RECHARGE = 3;
    public final static int OUT_LOGIN = 4;

    /**
     * Receivers filter on this action and read the extras by these keys; AMOUNT holds an int, so
     * it must be read with getIntExtra.
     */
    public final static String ACTION = "com.ld.account.broadcast";
    public final static String STATUS = "status";
    public final static String USER_ID = "userId";
    public final static String AMOUNT = "amount";
    public final static String CP_ORDER_ID = "cpOrderId";

    /**
     * 发送广播
     */
    public static void sendBroadcast(int status, String userId, int amount, String cpOrderId) {
        try {
            // Sent from the application context; a failure, such as a missing context, goes to
            // MethodExceptionHandler instead of the caller.
            Intent intent = new Intent(ACTION);
            intent.putExtra(STATUS, status);
            intent.putExtra(USER_ID, userId);
            intent.putExtra(AMOUNT, amount);
            intent.putExtra(CP_ORDER_ID, cpOrderId);
            MyApplication.getContext().sendBroadcast(intent);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

}
