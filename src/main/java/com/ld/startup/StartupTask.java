package com.ld.startup;

import java.util.List;

/**
 * One piece of start-up work run by {@link StartupProject}: it runs after the tasks named by
 * {@link #dependencies()} have finished, on the main thread when {@link #isMustRunMainThread()}, otherwise
 * on the project's executor. Among tasks that are ready together, a higher {@link #getPriority()} starts first.
 */
public abstract class StartupTask implements Runnable {

    /** Unique name; other tasks name it in their dependencies. */
    public abstract String getTaskName();

    @Override
    public abstract void run();

    /** Names of the tasks that must finish first (null or empty: none). */
    protected abstract List<String> dependencies();

    public boolean isMustRunMainThread() {
        return false;
    }

    public int getPriority() {
        return 0;
    }
}
