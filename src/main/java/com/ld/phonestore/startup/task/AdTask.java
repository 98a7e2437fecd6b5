/*
 * A startup task flagged for the main thread that triggers two ad requests: AdManager.getAd, then
 * LdReportManager.getAdList with a null argument. Errors go to MethodExceptionHandler.
 */
package com.ld.phonestore.startup.task;

import com.ld.phonestore.manager.AdManager;
import com.ld.phonestore.manager.LdReportManager;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.startup.StartupTask;

import java.util.List;

/**
 * 广告
 */
public class AdTask extends StartupTask {


    @Override
    public String getTaskName() {
        return AdTask.class.getSimpleName();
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
            AdManager.INSTANCE.getAd();
            // Runs only after getAd returns; if getAd throws, this request is skipped.
            LdReportManager.INSTANCE.getAdList(null);
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected List<String> dependencies() {
        return null;
    }

    @Override
    public int getPriority() {
        // Integer.MAX_VALUE is the top of the int range, so no task can report a higher priority
        // than this one.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isMustRunMainThread() {
        return true;
    }
}
