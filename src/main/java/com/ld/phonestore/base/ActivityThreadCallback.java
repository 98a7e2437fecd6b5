/*
 * Acts as the Handler.Callback for the Handler it is given. Each message is forwarded to that
 * Handler's own handleMessage inside a try block, and any Throwable goes to MethodExceptionHandler
 * instead of propagating.
 */
package com.ld.phonestore.base;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ActivityThreadCallback implements Handler.Callback {
    private final Handler mHandler;

    public ActivityThreadCallback(Handler handler) {
        mHandler = handler;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        try {
            String s="what="+msg.what;
           mHandler.handleMessage(msg);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
        // Returning true tells Handler.dispatchMessage that the message is handled, so the Handler
        // does not run its handleMessage a second time after this forward.
        return true;
    }
}
