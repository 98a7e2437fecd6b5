/*
 * Reacts to configuration-change broadcasts by reading the current screen orientation and telling
 * AccessibilityManager whether the screen is now landscape or portrait.
 * MonitorTask.initMonitorOrientationChange registers it at runtime.
 */
package com.ld.phonestore.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.ld.phonestore.accessibility.AccessibilityManager;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class OrientationChangeReceiver extends BroadcastReceiver {
        private final String TAG = "OrientationChange";

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if(Intent.ACTION_CONFIGURATION_CHANGED.equals(intent.getAction())){
                    // The orientation is read from the context's resources, not from the intent.
                    // Any value other than landscape or portrait, such as undefined, triggers
                    // neither callback.
                    int orientation = context.getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        AccessibilityManager.onLandScape();
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        AccessibilityManager.onPortrait();
                    }
                }
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }

        }

}
