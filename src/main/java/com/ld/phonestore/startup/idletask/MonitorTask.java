/*
 * Static helpers run at startup in the main process. initOtherService installs a filtering
 * uncaught-exception handler, starts a memory watcher, forwards image-monitor reports to GrowingIO
 * tracking and hooks the activity thread. initMonitorOrientationChange registers the orientation
 * receiver. The memory watcher runs on a single-thread scheduler; above a heap-usage threshold it
 * posts clearAndGc to the main thread, which clears Glide's memory cache, switches decoding to RGB
 * 565 and signals a GC.
 */
package com.ld.phonestore.startup.idletask;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.utils.ProcessUtils;
import com.ld.imagepluginlib.IHandleData;
import com.ld.imagepluginlib.ImageMonitor;
import com.ld.phonestore.base.ActivityThreadHooker;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.startup.OrientationChangeReceiver;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class MonitorTask {
	private final static String TAG = "handle_exception";

	/**
	 * One background thread runs the periodic memory check; each handleMemoryControl call adds
	 * another schedule to it.
	 */
	private final static ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);


	/**
	 * A main-looper handler, so the Glide cache clear and the GC request run on the UI thread
	 * whichever thread asks.
	 */
	private static final Handler sHandler = new Handler(Looper.getMainLooper());



	public static void clearAndGc() {
		try {
			sHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						Glide.get(MyApplication.getContext()).clearMemory();
						GlideUtils.setDecodeFormatWith565();
						forceGC();
					} catch (Throwable e) {
						MethodExceptionHandler.handleException(e);
					}
				}
			});

		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}

	private static void forceGC() {
		try {
			// send signal to do a GC
			Process.sendSignal(Process.myPid(), Process.SIGNAL_USR1);
		} catch (Exception e) {
		} catch (Throwable e) {
			// Only Errors and other non-Exception throwables reach this handler, since any
			// Exception is caught and ignored just above.
			MethodExceptionHandler.handleException(e);
		}
	}

	private static void handleMemoryControl() {
		try {
			String processName = ProcessUtils.getProcessName(MyApplication.getInstance());
			// The watcher starts only in the process whose name equals the package name.
			if (null != processName && processName.equals(MyApplication.getInstance().getPackageName())) {
				// The first check runs after 10 seconds, then each one 2 seconds after the
				// previous finishes. Errors inside a check are swallowed, so a failing check does
				// not cancel the schedule.
				scheduler.scheduleWithFixedDelay(new Runnable() {
					@Override
					public void run() {
						try {
							// Usage is (total - free) / max as a whole percentage, with each value
							// in whole MB. Example: max 512, total 400 and free 50 give 350/512 =
							// 0.68, so 68, which is below the 80 threshold and clears nothing.
							int maxMemory = (int) (Runtime.getRuntime().maxMemory() * 1.0 / (1024 * 1024));
							int totalMemory = (int) (Runtime.getRuntime()
									.totalMemory() * 1.0 / (1024 * 1024));
							int freeMemory = (int) (Runtime.getRuntime()
									.freeMemory() * 1.0 / (1024 * 1024));
							double result = (totalMemory - freeMemory)
									* 1.0 / maxMemory;
							result = result * 100;
							int resultInt = new Double(result).intValue();// 真实用了多少
							String log = "maxMemory=" + maxMemory +
									" result=" + resultInt +
									" 进程id为:" + Process.myPid();
							// Larger heaps tolerate a higher share before clearing: at least 80
							// percent at 512 MB or more, at least 75 from 256 to 511, and over 70
							// below that.
							if (maxMemory >= 512) {
								if (resultInt >= 80) {
									clearAndGc();
								}
							} else if (maxMemory >= 256) {
								if (resultInt >= 75) {
									clearAndGc();
								}
							} else {
								if (resultInt > 70) {
									clearAndGc();
								}
							}
						} catch (Throwable e) {
						}
					}
				}, 10, 2, TimeUnit.SECONDS);
			}

		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}

	/**
	 * 捕获异常
	 */
	private static void handlerException() {
		try {
			// The previous default handler is kept so that crashes not filtered out are still
			// passed on to it. If there was none, those crashes are dropped.
			final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				@Override
				public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
					try {
						// Two cases are swallowed: a TimeoutException on FinalizerWatchdogDaemon,
						// and any exception other than NullPointerException on HeapTaskDaemon.
						// Every other crash goes to the previous handler.
						if (t.getName().equals("FinalizerWatchdogDaemon") && (e instanceof TimeoutException)) {
							return;
						}
						if (e instanceof NullPointerException) {
							if (uncaughtExceptionHandler != null) {
								uncaughtExceptionHandler.uncaughtException(t, e);
							}
						} else {
							if ("HeapTaskDaemon".equals(t.getName())) {
								return;
							} else {
								if (uncaughtExceptionHandler != null) {
									uncaughtExceptionHandler.uncaughtException(t, e);
								}
							}
						}
					} catch (Throwable throwable) {
						MethodExceptionHandler.handleException(throwable);
					}
				}
			});
		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}

	/**
	 * 初始化屏幕监听
	 */
	public static void initMonitorOrientationChange() {
		try {
			OrientationChangeReceiver orientationChangeReceiver = new OrientationChangeReceiver();
			// Registered on the application context at runtime, since configuration-change
			// broadcasts reach only receivers registered this way. Each call registers another
			// receiver.
			IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED);
			MyApplication.getContext().registerReceiver(orientationChangeReceiver, intentFilter);
		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}

	public static void initOtherService() {
		try {
			String processName = ProcessUtils.getProcessName(MyApplication.getContext());
			if (null != processName && processName.equals(MyApplication.getInstance().getPackageName())) {
				handlerException();
				handleMemoryControl();
				// Each image report is sent as a monitor_image tracking event, and failures while
				// tracking are ignored.
				ImageMonitor.init(MyApplication.getInstance(), new IHandleData() {
					@Override
					public void reportData(@NonNull JSONObject jsonObject) {
						try {
							String log = "图片监控信息为:" + jsonObject;
							AbstractGrowingIO.getInstance().track("monitor_image", jsonObject);
						} catch (Throwable e) {

						}
					}
				}, 2 * 1024 * 1024, 1.5);
				ActivityThreadHooker.hook();
			}

		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}

}
