package com.ld.phonestore.startup;

import android.os.Looper;

import com.ld.phonestore.startup.mainthread.GameLibTask;
import com.ld.phonestore.startup.task.LDAnalyticsTask;
import com.ld.startup.ProjectListener;
import com.ld.startup.StartupProject;
import com.ld.startup.StartupTask;
import com.ld.startup.TaskListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The startup framework MyApplication runs its tasks with: order, threads and listeners; the app's tasks wait for what they read. */
@RunWith(RobolectricTestRunner.class)
public class StartupProjectTest {

    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final List<Runnable> queued = new ArrayList<>();
    /** Holds work until the test runs it, so the order across threads is the test's to choose. */
    private final Executor executor = queued::add;

    private StartupTask task(String name, boolean main, int priority, String... deps) {
        return new StartupTask() {
            public String getTaskName() { return name; }
            public void run() { log.add(name + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@work")); }
            protected List<String> dependencies() { return Arrays.asList(deps); }
            public boolean isMustRunMainThread() { return main; }
            public int getPriority() { return priority; }
        };
    }

    private void runQueued() {
        while (!queued.isEmpty()) {
            Runnable r = queued.remove(0);
            Thread t = new Thread(r);
            t.start();
            try { t.join(); } catch (InterruptedException e) { throw new AssertionError(e); }
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void tasksRunAfterTheirDependenciesOnTheirThreadsAndTheListenersHearEach() {
        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        boolean[] finished = {false};
        StartupProject project = new StartupProject.Builder()
                .addTask(task("page", false, 0, "game"))
                .addTask(task("ad", true, Integer.MAX_VALUE))
                .addTask(task("game", true, 0))
                .addTask(task("login", false, 0))
                .addTask(task("cloud", true, 0, "page", "login"))
                .setExecutor(executor)
                .setTaskListener(new TaskListener() {
                    public void onTaskStart(StartupTask t) { heard.add("start " + t.getTaskName()); }
                    public void onTaskFinish(StartupTask t, long cost) { heard.add("end " + t.getTaskName()); }
                })
                .addProjectListener(new ProjectListener() {
                    public void onProjectStart() { }
                    public void onProjectFinish() { finished[0] = true; }
                    public void onStageFinish() { log.add("stage"); }
                })
                .build();
        project.start();
        // inside start(): the ready main-thread tasks, higher priority first; work tasks wait for the executor
        assertEquals(Arrays.asList("ad@main", "game@main", "stage"), log);
        assertFalse(finished[0]);
        runQueued();
        assertEquals(Arrays.asList("ad@main", "game@main", "stage", "login@work", "page@work", "cloud@main"), log);
        assertTrue(finished[0]);
        assertEquals(10, heard.size());
        for (String name : Arrays.asList("ad", "game", "page", "login", "cloud")) {
            assertTrue(heard.indexOf("start " + name) < heard.indexOf("end " + name));
        }
    }

    @Test
    public void analyticsStartsAfterTheGameLibraryHasTheApplication() {
        List<String> started = new ArrayList<>();
        new StartupProject.Builder()
                .addTask(new GameLibTask())
                .addTask(new LDAnalyticsTask())
                .setExecutor(Runnable::run)
                .setTaskListener(new TaskListener() {
                    public void onTaskStart(StartupTask t) { started.add(t.getTaskName()); }
                    public void onTaskFinish(StartupTask t, long cost) { }
                })
                .build().start();
        assertEquals(Arrays.asList("GameLibTask", "LDAnalyticsTask"), started);
    }
}
