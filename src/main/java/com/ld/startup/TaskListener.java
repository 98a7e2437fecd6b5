package com.ld.startup;

/** Hears each task of a {@link StartupProject} (called on the thread the task runs on). */
public interface TaskListener {
    void onTaskStart(StartupTask task);

    /** costTime: how long run() took, in milliseconds. */
    void onTaskFinish(StartupTask task, long costTime);
}
