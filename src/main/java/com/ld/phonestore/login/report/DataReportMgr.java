/*
 * Times reported operations and sends their outcome to the statistics service through one
 * BDReportImp held by a singleton. beginTask stores the start time under a new index, and endTask
 * looks that index up to send a success or failure event and a network-quality event. The
 * network-quality event is bucketed from elapsed time. On failure it also queues a background
 * error event that carries the network type and the results of two ping checks. mTaskMap and
 * mTaskIndex are shared by all callers, and init sets up the channel attributes that the later
 * events carry.
 */
package com.ld.phonestore.login.report;

import android.content.Context;

import com.ld.commonlib.thread.ThreadManager;
import com.ld.phonestore.login.utils.NetworkUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DataReportMgr {

    /**
     * Created lazily by getInstance; the method is synchronized, so two first callers still get
     * the same object.
     */
    private static DataReportMgr instance;
    private BDReportImp mBDReportImp = new BDReportImp();
    /**
     * Pending tasks keyed by the index that beginTask returns; endTask removes each entry, so an
     * index is reported at most once.
     */
    private Map<Integer,ReportTask> mTaskMap = new HashMap<>();
    /**
     * Starts at -1 so that the first beginTask returns 0.
     */
    private int mTaskIndex = -1;

    /**
     * Both hosts are pinged by reportError, and each result is reported as the string "true" or
     * "false".
     */
    private static final String TEST_NET_IP = "www.baidu.com";
    private static final String SERVER_NET_IP = "sdkuser.example";
    private static final String Status_Good = "较好";
    private static final String Status_Normal = "一般";
    private static final String Status_NotGood = "较差";
    private static final String Status_Bad = "很差";

    public static synchronized DataReportMgr getInstance() {
        if (instance == null) {
            instance = new DataReportMgr();
        }
        return instance;
    }

    /**
     * Buckets the wall-clock time elapsed since timestamp: [0,3000) ms is good, [3000,6000)
     * normal, [6000,10000) not good, anything else bad, including a negative delta. Example: a
     * task begun 4500 ms ago yields Status_Normal.
     */
    private String getNetStatus(long timestamp) {
        String status;
        long delta = System.currentTimeMillis() - timestamp;
        if (delta >= 0 && delta < 3000) {
            status = Status_Good;
        } else if (delta >= 3000 && delta < 6000) {
            status = Status_Normal;
        } else if (delta >= 6000 && delta < 10000) {
            status = Status_NotGood;
        } else {
            status = Status_Bad;
        }
        return status;
    }

    /**
     * Returns true only when ping exits with status 0; a null or empty ip falls back to a fixed
     * address, and an IOException or interruption returns false.
     */
    public static boolean isAvailableByPing(String ip) {
        if(ip==null || ip.length()<=0) {
            ip="223.5.5.5";// 默认ping  阿里巴巴服务器来判断
        }
        Runtime runtime=Runtime.getRuntime();
        Process process = null;
        try
        {
            // ping3次; the host is passed as a single argument
            process = runtime.exec(new String[] { "ping", "-c", "3", "-w", "3", ip });

            // Blocks the calling thread until ping exits, which the -w 3 deadline limits to about
            // three seconds.
            int status = process.waitFor();

            return status == 0;

        } catch (IOException e)
        {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }finally {
            if(process!=null) {
                // Ends the child process even on the error paths, before runtime.gc() is
                // requested.
                process.destroy();
            }
            runtime.gc();
        }
        return false;
    }

    /**
     * The two pings can block for several seconds each, so they run inside a ThreadManager task;
     * the event goes out through eventReportEx with its own map, without the channel attribute.
     */
    private void reportError(Context context, String eventId, String errMsg) {
        try {
            ThreadManager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        String netWorkTypeName = NetworkUtils.getNetWorkTypeName(context);
                        Map map = new HashMap();
                        map.put("网络类型",netWorkTypeName);
                        // The pings run one after another, so this task can take about twice the
                        // ping deadline.
                        map.put("网络可用_", String.valueOf(isAvailableByPing(TEST_NET_IP)));
                        map.put("服务可用_", String.valueOf(isAvailableByPing(SERVER_NET_IP)));
                        mBDReportImp.eventReportEx(context, eventId, errMsg, map);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Records the wall-clock start time; a task that is never ended stays in mTaskMap.
     */
    public int beginTask(String eventId, String eventLabel) {
        ReportTask task = new ReportTask();
        task.eventId = eventId;
        task.eventLabel = eventLabel;
        task.timestamp = System.currentTimeMillis();

        // Pre-increment makes the stored key equal to the returned value.
        mTaskMap.put(++mTaskIndex, task);
        return mTaskIndex;
    }

    /**
     * An unknown or already-ended idx is ignored. A null errMsg means success: label "login"
     * becomes "login成功", and any other errMsg gives "login失败" plus an asynchronous error event.
     * The two outcome events are sent synchronously.
     */
    public void endTask(Context context, int idx, String errMsg) {
        try {
            ReportTask task = mTaskMap.get(idx);
            if (task != null) {
                mTaskMap.remove(idx);
                String eventLabel = task.eventLabel + (errMsg == null ? "成功" : "失败");
                task.eventLabel = eventLabel;
                mBDReportImp.eventReport(context, task.eventId, task.eventLabel);
                mBDReportImp.eventReport(context, "net_status","网络" + getNetStatus(task.timestamp));
                if (errMsg != null) {
                    reportError(context, task.eventId, errMsg);
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * When isBaidu is false, the service setup is skipped but the channel attributes are still
     * filled.
     */
    public void init(Context context, String channel, boolean isBaidu) {
        try {
            if (isBaidu) {
                mBDReportImp.init(context, channel);
            }
            mBDReportImp.setChannelAttributes(context, channel);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
