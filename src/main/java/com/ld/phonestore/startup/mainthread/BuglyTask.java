package com.ld.phonestore.startup.mainthread;

import com.ld.phonestore.manager.LdReportManager;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.startup.StartupTask;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import kotlin.Pair;

/**
 * Crash reporting: an uncaught exception is reported as the "app_crash" event (thread and stack)
 * before the previous handler (the system's) runs.
 */
public class BuglyTask extends StartupTask {
    private static boolean sInstalled;

    @Override
    public String getTaskName() {
        return BuglyTask.class.getSimpleName();
    }

    @Override
    public void run() {
        try {
            initBugly();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static synchronized void initBugly() {
        if (sInstalled) return;
        sInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                StringWriter stack = new StringWriter();
                throwable.printStackTrace(new PrintWriter(stack));
                LdReportManager.INSTANCE.report("app_crash",
                        new Pair<>("thread", thread.getName()), new Pair<>("stack", stack.toString()));
            } catch (Throwable ignored) {
                // Reporting must never hide the crash itself.
            }
            if (previous != null) previous.uncaughtException(thread, throwable);
        });
    }

    @Override
    protected List<String> dependencies() {
        return null;
    }
}
