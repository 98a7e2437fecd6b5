package com.ld.phonestore.startup;

import com.ld.commonlib.utils.LogUtils;
import com.ld.startup.StartupTask;
import com.ld.startup.TaskListener;

/**
 * Watches the start-up tasks: logs (under tag, when logging is on) each task's start and how long
 * it took, so slow tasks show up in the log.
 */
public class MonitorTaskListener implements TaskListener {
    private final String mTag;
    private final boolean mLog;

    public MonitorTaskListener(String tag, boolean log) {
        mTag = tag;
        mLog = log;
    }

    @Override
    public void onTaskStart(StartupTask task) {
        if (mLog) LogUtils.d(mTag, "task start: " + task.getTaskName());
    }

    @Override
    public void onTaskFinish(StartupTask task, long costMillis) {
        if (mLog) LogUtils.d(mTag, "task finish: " + task.getTaskName() + " cost " + costMillis + "ms");
    }
}
