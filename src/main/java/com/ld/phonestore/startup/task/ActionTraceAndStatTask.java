/*
 * Starts behaviour-tracking SDKs at startup, choosing one of two paths by ChannelUtils.isTouTiao.
 * One path starts AppLog and BDConvert with a channel resolved from HumeSDK; the other starts
 * DataTraceManager with a BaiduTrackerFactory tracker. StatService is set up after either path.
 * All of the work shares one try, so a failure in the first part also skips the StatService setup.
 */
package com.ld.phonestore.startup.task;

import com.baidu.mobstat.StatService;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.hume.readapk.HumeSDK;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.ld.game.utils.ChannelUtils;
import com.ld.game.utils.StringUtils;
import com.ld.ld_data_trace.baidu.BaiduTrackerFactory;
import com.ld.ld_data_trace.core.DataTraceManager;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.startup.StartupTask;

import java.util.List;

/**
 * 行为数据采集
 */

public class ActionTraceAndStatTask extends StartupTask {


    @Override
    public String getTaskName() {
        return ActionTraceAndStatTask.class.getSimpleName();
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
            if (ChannelUtils.isTouTiao(MyApplication.getContext())) {
                String channel = HumeSDK.getChannel(MyApplication.getContext());
                String channelName = ChannelUtils.getChannelName(MyApplication.getContext());
                // Channel fallback: the HumeSDK value if it is non-empty, else the channel name,
                // else an empty string. For example, if HumeSDK returns "" and getChannelName
                // returns "abc", AppLog gets "abc".
                if (!StringUtils.isNotEmpty(channel)) {
                    if (channelName != null) {
                        channel = channelName;
                    } else {
                        channel = "";
                    }
                }
                InitConfig config = new InitConfig("", channel);
                config.setUriConfig(0);
                config.setImeiEnable(false);
                config.setAutoTrackEnabled(true);
                config.setLogEnable(false);
                config.setEnablePlay(true);
                // Set before AppLog.init, and BDConvert is given the AppLog instance before that
                // init call as well.
                AppLog.setEncryptAndCompress(true);
                BDConvert.getInstance().init(MyApplication.getContext(), AppLog.getInstance());
                AppLog.init(MyApplication.getContext(), config);
            } else {
                DataTraceManager.getInstance().init(MyApplication.getContext(), BaiduTrackerFactory.of(12288L, ""), false);
                DataTraceManager.getInstance().setTraceMode(7);
            }
            //百度统计
            String channel = ChannelUtils.getChannelName(MyApplication.getContext());
            // Uses getChannelName directly on both paths, not the HumeSDK-resolved channel from
            // the first branch.
            StatService.setAppChannel(MyApplication.getContext(), channel, true);
            StatService.autoTrace(MyApplication.getContext());
        }catch (Throwable e){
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
}
