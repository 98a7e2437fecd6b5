/*
 * A startup task flagged for the main thread whose only work is one call to
 * ChannelUtils.getChannelName with the application context. Any Throwable, whether in run or
 * inside initGrowing, goes to MethodExceptionHandler instead of propagating.
 */
package com.ld.phonestore.startup.mainthread;

import com.ld.game.utils.ChannelUtils;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.startup.StartupTask;

import java.util.List;

public class GrowingTask extends StartupTask {

    @Override
    public String getTaskName() {
        return GrowingTask.class.getSimpleName();
    }

    @Override
    public void run() {
        try {
            initGrowing();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


    @Override
    protected List<String> dependencies() {
        return null;
    }

    @Override
    public boolean isMustRunMainThread() {
        return true;
    }

    /**
     * Static, so it can be called directly without a task instance; its own try means callers need
     * no error handling of their own.
     */
    public static void initGrowing(){
        try {
            ChannelUtils.getChannelName(MyApplication.getContext());
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }
}
