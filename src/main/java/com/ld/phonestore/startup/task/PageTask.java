/*
 * A startup task that requests the app page configuration through PageManager.requestAppPage(true)
 * once GameLibTask has run; errors go to MethodExceptionHandler. run and the static init share the
 * same path, so init can also be called outside the startup framework.
 */
package com.ld.phonestore.startup.task;

import com.ld.phonestore.manager.PageManager;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.startup.StartupTask;

import java.util.List;

/**
 * 获取跳转配置
 */
public class PageTask extends StartupTask {

    @Override
    public String getTaskName() {
        return PageTask.class.getSimpleName();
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
            PageManager.INSTANCE.requestAppPage(true);
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    /** PageManager reads the application that GameLibTask hands to the libraries (LibApplicationUtils). */
    @Override
    protected List<String> dependencies() {
        return java.util.Collections.singletonList(com.ld.phonestore.startup.mainthread.GameLibTask.class.getSimpleName());
    }
}
