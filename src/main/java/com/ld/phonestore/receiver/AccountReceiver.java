/*
 * Turns account broadcasts into statistics events. The status extra selects login (1), register
 * (2) or recharge (3), and recharge also passes the amount and order id.
 */
package com.ld.phonestore.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.StatisticsUtils;

public class AccountReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                // A missing status defaults to 0 and falls to the default branch, so nothing is
                // recorded. A missing amount is sent as 0.
                int status = intent.getIntExtra("status", 0);
                String userId = intent.getStringExtra("userId");
                int amount = intent.getIntExtra("amount", 0);
                String cpOrderId = intent.getStringExtra("cpOrderId");
                switch (status) {
                    case 1:
                        StatisticsUtils.popularizeStatistics(context, "LOGIN",userId);
                        break;
                    case 2:
                        StatisticsUtils.popularizeStatistics(context, "REGISTER",userId);
                        break;
                    case 3:
                        StatisticsUtils.popularizeStatistics(context, "RECHARGE", userId,amount,cpOrderId);
                        break;
                    default:
                        break;
                }
            } catch (Throwable throwable) {
                // Failures are reported, not rethrown, so a bad extra cannot crash onReceive.
                MethodExceptionHandler.handleException(throwable);
            }
        }
    }
}
