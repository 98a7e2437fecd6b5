package com.ld.commonlib.thread;

import java.util.concurrent.ExecutorService;

/**
 * Pool for uploads, apart from ThreadManager so long uploads don't hold up short jobs. shutdown()
 * stops it (running uploads finish); the next getInstance() makes a new pool.
 */
public class UpLoadThreadManager {

    private static volatile UpLoadThreadManager sInstance;
    private final ExecutorService executor;

    private UpLoadThreadManager() {
        executor = ThreadManager.createPool("ld-upload", 3);
    }

    public static UpLoadThreadManager getInstance() {
        if (sInstance == null) {
            synchronized (UpLoadThreadManager.class) {
                if (sInstance == null) {
                    sInstance = new UpLoadThreadManager();
                }
            }
        }
        return sInstance;
    }

    public void executeTask(Runnable runnable) {
        if (runnable != null) {
            executor.execute(runnable);
        }
    }

    public void shutdown() {
        synchronized (UpLoadThreadManager.class) {
            executor.shutdown();
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
