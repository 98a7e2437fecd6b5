/*
 * Adapts a Runnable to a raw LiveData Observer: each change runs it whatever the value, a null
 * Runnable does nothing, and exceptions go to MethodExceptionHandler.
 */
package com.ld.phonestore.cloud;

import androidx.lifecycle.Observer;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class CloudListener implements Observer {

    private Runnable mRunnable;

    public CloudListener(Runnable runnable) {
        mRunnable = runnable;
    }

    @Override
    public void onChanged(Object o) {
        try {
            if (mRunnable != null) {
                mRunnable.run();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
