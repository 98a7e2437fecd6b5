package com.ld.startup;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs a set of {@link StartupTask}s in dependency order. Tasks whose dependencies are done become ready;
 * ready tasks start by priority (higher first). Main-thread tasks that are ready when {@link #start()} is
 * called on the main thread run inside start() (the "stage"); later ones are posted to the main looper.
 * Other tasks run on the executor. Listeners hear the project and every task.
 */
public class StartupProject {
    private static final String TAG = "LdStartup";

    private final List<StartupTask> tasks;
    private final StartupConfig config;
    private final TaskListener taskListener;
    private final Executor executor;
    private final List<ProjectListener> projectListeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Map<String, Integer> waiting = new HashMap<>();
    private final Map<String, List<StartupTask>> dependents = new HashMap<>();
    private final ArrayDeque<StartupTask> mainQueue = new ArrayDeque<>();
    private int unfinished;
    private boolean started;
    private boolean inStage;

    private StartupProject(Builder b) {
        this.tasks = new ArrayList<>(b.tasks.values());
        this.config = b.config != null ? b.config : new StartupConfig();
        this.taskListener = b.taskListener;
        this.executor = b.executor != null ? b.executor : Executors.newCachedThreadPool();
        this.projectListeners = new ArrayList<>(b.projectListeners);
    }

    public void start() {
        List<StartupTask> ready = new ArrayList<>();
        synchronized (this) {
            if (started) return;
            started = true;
            unfinished = tasks.size();
            for (StartupTask t : tasks) {
                int n = 0;
                List<String> deps = t.dependencies();
                if (deps != null) {
                    for (String d : deps) {
                        if (d == null || d.equals(t.getTaskName()) || !hasTask(d)) {
                            log("task " + t.getTaskName() + " depends on unknown task " + d + ", ignored");
                            continue;
                        }
                        n++;
                        List<StartupTask> list = dependents.get(d);
                        if (list == null) dependents.put(d, list = new ArrayList<>());
                        list.add(t);
                    }
                }
                waiting.put(t.getTaskName(), n);
                if (n == 0) ready.add(t);
            }
        }
        for (ProjectListener l : projectListeners) l.onProjectStart();
        if (tasks.isEmpty()) {
            finishProject();
            return;
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        synchronized (this) {
            inStage = onMain;
        }
        dispatch(ready);
        if (onMain) {
            while (true) {
                StartupTask next;
                synchronized (this) {
                    next = mainQueue.poll();
                    if (next == null) {
                        inStage = false;
                        break;
                    }
                }
                execute(next);
            }
            for (ProjectListener l : projectListeners) l.onStageFinish();
        }
    }

    private boolean hasTask(String name) {
        for (StartupTask t : tasks) if (t.getTaskName().equals(name)) return true;
        return false;
    }

    /** Starts ready tasks, higher priority first. */
    private void dispatch(List<StartupTask> ready) {
        Collections.sort(ready, (a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        for (StartupTask t : ready) {
            if (t.isMustRunMainThread()) {
                synchronized (this) {
                    if (inStage) {
                        mainQueue.add(t);
                        continue;
                    }
                }
                mainHandler.post(() -> execute(t));
            } else {
                executor.execute(() -> execute(t));
            }
        }
    }

    private void execute(StartupTask t) {
        if (taskListener != null) taskListener.onTaskStart(t);
        long begin = SystemClock.elapsedRealtime();
        log("start " + t.getTaskName() + " on " + Thread.currentThread().getName());
        try {
            t.run();
        } catch (Throwable e) {
            Log.e(TAG, "task " + t.getTaskName() + " failed", e);
        }
        long cost = SystemClock.elapsedRealtime() - begin;
        log("end " + t.getTaskName() + " in " + cost + " ms");
        if (taskListener != null) taskListener.onTaskFinish(t, cost);
        List<StartupTask> ready = new ArrayList<>();
        boolean last;
        synchronized (this) {
            List<StartupTask> list = dependents.get(t.getTaskName());
            if (list != null) {
                for (StartupTask d : list) {
                    int n = waiting.get(d.getTaskName()) - 1;
                    waiting.put(d.getTaskName(), n);
                    if (n == 0) ready.add(d);
                }
            }
            last = --unfinished == 0;
        }
        dispatch(ready);
        if (last) finishProject();
    }

    private void finishProject() {
        log("all tasks finished");
        for (ProjectListener l : projectListeners) l.onProjectFinish();
    }

    private void log(String msg) {
        if (config.enableLog) Log.d(TAG, msg);
    }

    public static class Builder {
        private final Map<String, StartupTask> tasks = new LinkedHashMap<>();
        private final List<ProjectListener> projectListeners = new ArrayList<>();
        private StartupConfig config;
        private TaskListener taskListener;
        private Executor executor;

        /** Adds a task; a second task with the same name replaces the first. */
        public Builder addTask(StartupTask task) {
            tasks.put(task.getTaskName(), task);
            return this;
        }

        public Builder setConfig(StartupConfig config) {
            this.config = config;
            return this;
        }

        public Builder setTaskListener(TaskListener listener) {
            this.taskListener = listener;
            return this;
        }

        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public Builder addProjectListener(ProjectListener listener) {
            projectListeners.add(listener);
            return this;
        }

        public StartupProject build() {
            return new StartupProject(this);
        }
    }
}
