/*
 * Starts the QbSdk X5 web environment at startup with kernel download allowed off Wi-Fi. The
 * callback's results are not passed back to the caller, and errors go to MethodExceptionHandler.
 */
package com.ld.phonestore.startup.task;

import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.startup.StartupTask;
import com.tencent.smtt.sdk.QbSdk;

import java.util.List;

/**
 * webView
 */
public class X5WebTask extends StartupTask {

    @Override
    public String getTaskName() {
        return X5WebTask.class.getSimpleName();
    }

    @Override
    public void run() {
        try {
            initX5Web();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


    @Override
    protected List<String> dependencies() {
        return null;
    }

    /**
     * 初始化X5内核
     */
    public static void initX5Web() {
        try {
            //允许非WiFi网络下载内核资源
            QbSdk.setDownloadWithoutWifi(true);
            // x5内核初始化接口
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {

                }

                @Override
                public void onViewInitFinished(boolean result) {
                    // Has its own try because QbSdk invokes this callback outside the scope of the
                    // outer try.
                    try {
                        // x5內核初始化完成的回调
                        String message = "initX5Web onViewInitFinished result = " + result;
                    }catch (Throwable e){
                        MethodExceptionHandler.handleException(e);
                    }
                }
            };
            // The download setting is made before this call so it is already in place when
            // initialisation starts; progress comes back through cb.
            QbSdk.initX5Environment(MyApplication.getContext(), cb);
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }
}
