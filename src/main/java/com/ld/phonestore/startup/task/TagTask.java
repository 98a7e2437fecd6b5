/*
 * At startup, writes a fixed source tag into the PayWebViewData preferences, so later readers of
 * that file find key_h5_source set.
 */
package com.ld.phonestore.startup.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.startup.StartupTask;

import java.util.List;

public class TagTask extends StartupTask {

    @Override
    public String getTaskName() {
        return TagTask.class.getSimpleName();
    }

    @Override
    public void run() {
        try {
            init();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void init(){
        try {
            SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("PayWebViewData",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Each run overwrites any earlier value under this key. The literal matches the
            // productId in LDAnalyticsTask.
            editor.putString("key_h5_source", "6666");
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the caller is not blocked.
            editor.apply();
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected List<String> dependencies() {
        return null;
    }
}
