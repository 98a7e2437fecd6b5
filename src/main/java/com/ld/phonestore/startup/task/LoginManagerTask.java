/*
 * Initialises the LoginManager SDK with the channel ids from ChannelUtils, after the GameLibTask
 * dependency. The static isInit flag makes any later init call return at once.
 */
package com.ld.phonestore.startup.task;

import com.ld.game.utils.ChannelUtils;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.startup.StartupTask;

import java.util.List;

public class LoginManagerTask extends StartupTask {

    /**
     * Declared volatile so that a value written on one thread is seen by init running on another.
     */
    private volatile static boolean isInit;

    @Override
    public String getTaskName() {
        return LoginManagerTask.class.getSimpleName();
    }

    @Override
    public void run() {
        try {
            init();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void init() {
        try {
            if (isInit) return;
            LoginManager.getInstance().setChannel(ChannelUtils.getChannelId(), ChannelUtils.getSunChannelId());
            LoginManager.getInstance().initSdk(MyApplication.getContext());
            // Set only after initSdk returns normally, so a thrown error leaves the flag false and
            // the next init call tries again.
            isInit = true;
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    /** ChannelUtils reads the application that GameLibTask hands to the libraries. */
    @Override
    protected List<String> dependencies() {
        return java.util.Collections.singletonList(com.ld.phonestore.startup.mainthread.GameLibTask.class.getSimpleName());
    }
}
