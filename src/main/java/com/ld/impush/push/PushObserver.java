package com.ld.impush.push;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app parts that want the text of arriving push messages (PushUtils hands each one to all). */
public enum PushObserver {
    INSTANCE;

    public interface CallBack {
        void callback(String msg);
    }

    private final List<CallBack> callBackList = new CopyOnWriteArrayList<>();

    public List<CallBack> getCallBackList() {
        return callBackList;
    }

    public void addCallBack(CallBack callBack) {
        if (callBack != null && !callBackList.contains(callBack)) callBackList.add(callBack);
    }

    public void removeCallBack(CallBack callBack) {
        callBackList.remove(callBack);
    }
}
