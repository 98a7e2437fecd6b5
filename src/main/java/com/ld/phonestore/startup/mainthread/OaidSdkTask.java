/*
 * Looks up the OAID at startup and passes it to DeviceUtils, the saved device id, DataTraceManager
 * and the public oaidLiveData, in that order. The task is flagged for the main thread, but init
 * only hands a Runnable to ThreadManager, so the lookup does not block the caller. Observers of
 * oaidLiveData get the value once that background work finishes.
 */
package com.ld.phonestore.startup.mainthread;

import androidx.lifecycle.MutableLiveData;

import com.ld.commonlib.thread.ThreadManager;
import com.ld.commonlib.utils.DeviceInfo;
import com.ld.commonlib.utils.DeviceUtils;
import com.ld.ld_data_trace.core.DataTraceManager;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk.account.oaid.SAOaidHelper;
import com.ld.startup.StartupTask;

import java.util.List;

public class OaidSdkTask extends StartupTask {
    /**
     * Shared by every caller; it holds no value until the background lookup posts one, so
     * observers must not expect a value right away.
     */
    public static final MutableLiveData<String> oaidLiveData = new MutableLiveData<>();

    @Override
    public String getTaskName() {
        return OaidSdkTask.class.getSimpleName();
    }

    @Override
    public void run() {
        try {
            init();
        } catch (Throwable e) {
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

    public static void init(){
        try {
            ThreadManager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        String oaid = SAOaidHelper.getOpenAdIdentifier(MyApplication.getContext());
                        DeviceUtils.setOAID(oaid);
                        DeviceInfo.saveDeviceId(MyApplication.getContext(), oaid, true);
                        DataTraceManager.getInstance().setOaid(oaid);
                        // Uses postValue because this runs on a worker thread, and LiveData allows
                        // setValue only on the main thread. If any earlier step throws, this post
                        // is skipped and observers receive nothing.
                        oaidLiveData.postValue(oaid);
                    }catch (Throwable e){
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }
}
