/*
 * Holds one process-wide thread pool for startup work, created lazily: the nested holder class
 * builds the manager on the first getInstance call. The static block sizes the pool from the
 * processor count before that. Each pool thread lowers its own priority and passes any throwable
 * from its task to MethodExceptionHandler.
 */
package com.ld.phonestore.startup;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class LdStartThreadManager {
	public static LdStartThreadManager getInstance() {
		return Holder.sLdStartThreadManager;
	}

	private static class Holder {
		static LdStartThreadManager sLdStartThreadManager = new LdStartThreadManager();
	}

	/**
	 * 总线程数量
	 */
	private static final int ALL_THREAD_COUNT;

	/**
	 * 磁盘读写线程数量
	 */
	private static final int DISK_IO_THREAD_COUNT;

	//网络线程池线程数量
	private static final int NET_WORK_THREAD_COUNT;

	static {
		// Example with 8 processors: 1.5*8+1 = 13 threads in all. 13/4 truncates to 3 for disk IO,
		// which leaves 10 for the network count. That count becomes the pool's core size, with a
		// maximum of 14.
		ALL_THREAD_COUNT = (int) Math.max(3, 1.5f * Runtime.getRuntime().availableProcessors() + 1);
		DISK_IO_THREAD_COUNT = Math.max(1, (int) (1.0f / 4 * ALL_THREAD_COUNT));
		NET_WORK_THREAD_COUNT = ALL_THREAD_COUNT - DISK_IO_THREAD_COUNT;
	}


	public ThreadPoolExecutor WORK_EXECUTOR;

	private LdStartThreadManager() {
		WORK_EXECUTOR = new ThreadPoolExecutor(
				NET_WORK_THREAD_COUNT,
				(NET_WORK_THREAD_COUNT+4),
				40,
				TimeUnit.SECONDS,
				new LinkedBlockingQueue<>(),
				new ThreadFactory() {
					private final AtomicInteger mThreadId = new AtomicInteger(0);
					@Override
					public Thread newThread(final Runnable r) {
						// Threads are named ld-start-0, ld-start-1 and so on. Because the run
						// override catches every throwable, an exception from a task is reported
						// through MethodExceptionHandler instead of escaping the thread.
						Thread ret = new Thread(r, "ld-start-" + mThreadId.getAndIncrement()){
							@Override
							public void run() {
								try {
									android.os.Process.setThreadPriority(DEFAULT_PRIORITY);
									super.run();
								}catch (Throwable e){
									MethodExceptionHandler.handleException(e);
								}

							}
						};
						return ret;
					}
				});
		// Core threads may also end after 40 idle seconds, so the pool can shrink to zero threads
		// once startup work stops.
		WORK_EXECUTOR.allowCoreThreadTimeOut(true);
	}


	public static final int DEFAULT_PRIORITY = 9;

}
