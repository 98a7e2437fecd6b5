/*
 * A lazily created singleton that asks ApiManager for update data and shows an AppUpdateDialog.
 * checkUpdate shows the dialog whenever the server returns data, stores the time when the user
 * closes it without updating, and reports the outcome through AppUpdateCallback. isUpdate compares
 * the server's versionCode with the installed one and shows either the dialog or a toast. Both
 * flows hold the Context only weakly while the request is pending and register a lifecycle
 * observer that dismisses and clears the single shared mAppUpdateDialog when the owner is
 * destroyed.
 */
package com.ld.phonestore.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ld.commonlib.utils.DeviceUtils;
import com.ld.commonlib.utils.SPUtils;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.base.utils.ToastUtils;
import com.ld.phonestore.fragment.mine.emulator.download.SyncManager;
import com.ld.phonestore.network.api.ResultDataCallback;
import com.ld.phonestore.network.entry.AppUpdateBean2;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.widget.dialog.AppUpdateDialog;

import java.lang.ref.WeakReference;

public class AppUpdateMgr {
    /**
     * Creates the instance on first call; the synchronized re-check stops two threads racing on
     * first use from each creating one.
     */
    public static AppUpdateMgr getInstance() {
        if (instance == null) {
            synchronized (AppUpdateMgr.class) {
                if (instance == null) {
                    instance = new AppUpdateMgr();
                }
            }
        }
        return instance;
    }

    private static AppUpdateMgr instance;
    /**
     * One slot shared by both flows: each new dialog replaces the reference, and the destroy
     * observers dismiss whichever dialog is current.
     */
    public AppUpdateDialog mAppUpdateDialog;

    /**
     * Turns off SyncManager.canToast before the update dialog is built.
     */
    private void handleSomeDialog() {
        try {
            SyncManager.canToast = false;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void checkUpdate(LifecycleOwner owner, Context context, AppUpdateCallback callback) {
        try {
            // Held weakly so a late network reply does not keep the screen's Context alive; if it
            // has been collected, no dialog is shown.
            final WeakReference<Context> weakReference = new WeakReference<>(context);
            // Registered before the request so that a dialog created later is still dismissed and
            // cleared when the owner is destroyed.
            owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    try {
                        // The observer removes itself so the lifecycle does not keep holding it.
                        owner.getLifecycle().removeObserver(this);
                        DefaultLifecycleObserver.super.onDestroy(owner);
                        if (mAppUpdateDialog != null) {
                            mAppUpdateDialog.dismiss();
                            mAppUpdateDialog = null;
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
            ApiManager.getInstance().getAppUpdateData2(owner, new ResultDataCallback<AppUpdateBean2>() {
                @Override
                public void callback(AppUpdateBean2 object) {
                    try {
                        // Unlike isUpdate, this flow makes no version comparison: any non-null
                        // reply shows the dialog, and setUpdateData gets false here where isUpdate
                        // passes true.
                        if (object != null) {//服务器检测成功
                            Context context = weakReference.get();
                            // If the Context is gone, no dialog is created and the caller's
                            // callback is never invoked.
                            if (context != null) {
                                handleSomeDialog();
                                mAppUpdateDialog = new AppUpdateDialog(context);
                                mAppUpdateDialog.setOnDismissCallback(new AppUpdateDialog.OnDismissCallback() {
                                    @Override
                                    public void callback(boolean isUpdate) {
                                        try {
                                            // Closing without updating stores the current time
                                            // through setTodayChecked; the caller then receives
                                            // the dialog's result.
                                            if (!isUpdate) {
                                                setTodayChecked();
                                            }
                                            callback.callback(isUpdate);
                                        } catch (Throwable e) {
                                            MethodExceptionHandler.handleException(e);
                                        }
                                    }
                                });
                                mAppUpdateDialog.setUpdateData(object, false);
                            }
                        } else {
                            // A null reply reports false to the caller without storing a check
                            // time.
                            if (callback != null) {
                                callback.callback(false);
                            }
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private void setTodayChecked() {
        try {
            long milliseconds = System.currentTimeMillis();
            // Stores the epoch-millisecond time under "last_check_update" in the "config"
            // preferences.
            SPUtils.put(MyApplication.getContext(), "config", "last_check_update", milliseconds);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


    /**
     * Returns nothing to the caller; the only feedback is the dialog or a toast, and no check time
     * is stored.
     */
    public void isUpdate(LifecycleOwner owner, Context context) {
        try {
            final WeakReference<Context> weakReference = new WeakReference<>(context);
            owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    try {
                        owner.getLifecycle().removeObserver(this);
                        DefaultLifecycleObserver.super.onDestroy(owner);
                        if (mAppUpdateDialog != null) {
                            mAppUpdateDialog.dismiss();
                            mAppUpdateDialog = null;
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
            ApiManager.getInstance().getAppUpdateData2(owner, new ResultDataCallback<AppUpdateBean2>() {
                @Override
                public void callback(AppUpdateBean2 object) {
                    try {
                        Context context = weakReference.get();
                        if (object != null && context != null) {
                            int versionCode = DeviceUtils.getVerCode(context);
                            // For example, a server versionCode of 120 against an installed 118
                            // shows the dialog; an equal or lower value shows the up-to-date
                            // toast.
                            if (object.versionCode > versionCode) {
                                mAppUpdateDialog = new AppUpdateDialog(context);
                                mAppUpdateDialog.setUpdateData(object, true);
                            } else {
                                ToastUtils.showToastLongGravity("当前已是最新版本");
                            }
                        } else {
                            // A null reply and a lost Context both end in this failure toast.
                            ToastUtils.showToastLongGravity("获取失败");
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Receives true when the user chose to update from the dialog and false otherwise, including
     * when the server returned nothing.
     */
    public interface AppUpdateCallback {
        void callback(boolean isUpdate);
    }
}
