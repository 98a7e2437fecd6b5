// Stand-in for Tencent TIM push / TUICore (com.tencent.qcloud, not served): the push client. No push server is reached: registration is kept
// here, and deliver() hands a message to the listeners while registered (what the server would do).
package com.tencent.qcloud.tim.push;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMPushManager {
    private static final TIMPushManager INSTANCE = new TIMPushManager();
    private final List<TIMPushListener> listeners = new CopyOnWriteArrayList<>();
    private String registrationID = "";
    private String configFile;
    private boolean registered;

    public static TIMPushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCustomConfigFile(String file) {
        this.configFile = file;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setRegistrationID(String id, TIMPushCallback callback) {
        synchronized (this) {
            registrationID = id == null ? "" : id;
        }
        if (callback != null) callback.onSuccess(null);
    }

    public synchronized String getRegistrationID() {
        return registrationID;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void registerPush(Context context, int sdkAppId, String appKey, TIMPushCallback callback) {
        synchronized (this) {
            registered = true;
        }
        if (callback != null) callback.onSuccess(registrationID);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void unRegisterPush(TIMPushCallback callback) {
        synchronized (this) {
            registered = false;
        }
        if (callback != null) callback.onSuccess(null);
    }

    public synchronized boolean isRegistered() {
        return registered;
    }

    public void addPushListener(TIMPushListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void removePushListener(TIMPushListener listener) {
        listeners.remove(listener);
    }

    /** Hands a message to the listeners, as the push server does; false when not registered. */
    public boolean deliver(TIMPushMessage message) {
        if (!isRegistered()) return false;
        for (TIMPushListener l : listeners) l.onRecvPushMessage(message);
        return true;
    }
}
