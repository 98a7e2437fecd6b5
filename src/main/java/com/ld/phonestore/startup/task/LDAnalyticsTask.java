/*
 * Configures and starts AnalyticsManager at startup with a fixed product id and the channel and
 * sunChannelId values from ChannelUtils, after the GameLibTask dependency. Debug mode is turned
 * off before init so the setting applies from the start.
 */
package com.ld.phonestore.startup.task;

import com.ld.analytics.sdk.AnalyticsConfig;
import com.ld.analytics.sdk.AnalyticsManager;
import com.ld.game.utils.ChannelUtils;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.startup.StartupTask;

import java.util.List;

public class LDAnalyticsTask extends StartupTask {

    @Override
    public String getTaskName() {
        return LDAnalyticsTask.class.getSimpleName();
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
            AnalyticsManager.getInstance().setDebug(false);
            AnalyticsConfig analyticsConfig = new AnalyticsConfig();
            // A fixed literal, the same one TagTask stores under key_h5_source.
            analyticsConfig.productId = "6666";
            analyticsConfig.channelId = ChannelUtils.getChannelId();
            analyticsConfig.sunChannelId = ChannelUtils.getSunChannelId();
            AnalyticsManager.getInstance().init(MyApplication.getInstance(), analyticsConfig);
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    /** ChannelUtils reads the application that GameLibTask hands to the libraries. */
    @Override
    protected List<String> dependencies() {
        // Names the dependency by its simple class name, the same form every getTaskName shown
        // here returns, so renaming GameLibTask changes this key.
        return java.util.Collections.singletonList(com.ld.phonestore.startup.mainthread.GameLibTask.class.getSimpleName());
    }
}
