/*
 * A startup task that sets up the cloud SDK on the main thread: MMKV storage, LDSdk, the APK
 * server registration, the native SDK API with a log directory, and the toast library. The static
 * init can also be called directly, and a volatile flag makes later calls return early. Each step
 * reports failures to MethodExceptionHandler instead of throwing.
 */
package com.ld.phonestore.startup.idletask;

import android.view.Gravity;

import com.hjq.toast.Toaster;
import com.ld.cloud.sdk.base.LDSdk;
import com.ld.cloud.sdk.base.server.IApkServer;
import com.ld.cloud.sdk.base.server.ServerKit;
import com.ld.cloud.sdk.base.style.C9ToastStyle;
import com.ld.cloud.sdk.flavor.ApkServiceImpl;
import com.ld.cloud.utils.LdFileUtils;
import com.ld.cloud.utils.MMKVHelper;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk_api.LdCloudSdkApi;
import com.ld.startup.StartupTask;

import java.util.List;

public class LdCloudTask extends StartupTask {
	@Override
	public String getTaskName() {
		return LdCloudTask.class.getSimpleName();
	}

	@Override
	public void run() {
		try {
			init();
		} catch (Throwable e) {
			MethodExceptionHandler.handleException(e);
		}
	}

	private static volatile boolean initSuccess = false;

	public static void init() {
		try {
			if (initSuccess) return;
			String thread = "启动云挂机，线程为" + Thread.currentThread().getName();
			MMKVHelper.init(MyApplication.getInstance());
			// The flag is set right after MMKV is initialised, before the remaining steps. If a
			// later step throws, later init calls still return early and do not retry it.
			initSuccess = true;
			LDSdk.sdkInitialized(MyApplication.getInstance());
			ServerKit.INSTANCE.registerService(IApkServer.class, new ApkServiceImpl());
			// The log path is the cache directory path with "log" appended directly; no separator
			// is added here.
			String logPath = LdFileUtils.getCacheDirectory(MyApplication.getContext(), null) + "log";
			LdCloudSdkApi.instance().Init(logPath, MyApplication.getContext());
			initToast();
		}catch (Throwable e){
			MethodExceptionHandler.handleException(e);
		}
	}


	@Override
	protected List<String> dependencies() {
		return null;
	}

	@Override
	public boolean isMustRunMainThread() {
		return true;
	}

	/**
	 * Centres toasts and applies C9ToastStyle. A failure here is caught locally and does not undo
	 * the SDK steps already done.
	 */
	private static void initToast() {
		try {
			Toaster.init(MyApplication.getInstance());
			Toaster.setGravity(Gravity.CENTER);
			Toaster.setStyle(new C9ToastStyle());
		}catch (Throwable e){
			MethodExceptionHandler.handleException(e);
		}
	}
}
