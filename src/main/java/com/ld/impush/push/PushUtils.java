/*
 * Wraps the push SDK in an enum singleton. registerPush picks an alternate config file on devices
 * that look like emulators, sets the device token as the registration ID and, only after that
 * succeeds, registers for push with sdkAppID and appSecretKey. It also adds a listener that hands
 * each received message's description to the non-null callbacks in PushObserver. registerEvent
 * subscribes to TUICore notifications whose key and subKey are both "TIMPushNotifyEvent", and
 * unRegisterPush empties the registration ID and then unregisters.
 */
package com.ld.impush.push;

import android.content.Context;
import android.os.Build;

import com.tencent.qcloud.tim.push.TIMPushCallback;
import com.tencent.qcloud.tim.push.TIMPushListener;
import com.tencent.qcloud.tim.push.TIMPushManager;
import com.tencent.qcloud.tim.push.TIMPushMessage;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;

import java.util.Map;

public enum PushUtils {
    INSTANCE;
    private static final String TAG = "日志";
    private static final int sdkAppID = 0;
    private static final String appSecretKey = "YOUR_APP_SECRET_KEY";

    private String getCpuInfo() {
        // Joins every ABI followed by a comma, so ["arm64-v8a","x86_64"] gives
        // "arm64-v8a,x86_64,". A null array gives "", which makes isEmulator2 return false.
        String supportedAbis = "";
        String[] abis = Build.SUPPORTED_ABIS;
        if (  abis == null ) {
            return supportedAbis;
        }

        StringBuilder builder = new StringBuilder();
        for (String abi : abis) {
            builder.append(abi).append(',');
        }
        supportedAbis =  builder.toString();
        return supportedAbis;
    }

    // Reports an emulator when the device lists both x86 and ARM ABIs.
    public boolean isEmulator2() {
        String abis = getCpuInfo();
        if(abis.length()>0){
            // These are substring tests, so "x86" already matches "x86_64" and "armeabi" matches
            // "armeabi-v7a". For example, "x86_64,arm64-v8a," returns true, and
            // "arm64-v8a,armeabi-v7a,armeabi," returns false.
            boolean isX86 = abis.contains("x86_64") || abis.contains("x86");
            boolean isARM = abis.contains("armeabi")||abis.contains("armeabi-v7a")||abis.contains("arm64-v8a");
            if(isX86 && isARM){
                return true;
            }
        }
        return  false;
    }

    public void registerEvent(){
        TUICore.registerEvent("TIMPushNotifyEvent", "TIMPushNotifyEvent", new ITUINotification() {
            @Override
            public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
                String log = "onNotifyEvent key = " + key + "subKey = " + subKey;
                // Only notifications whose key and subKey both equal the registered name get past
                // this check.
                if ("TIMPushNotifyEvent".equals(key) && "TIMPushNotifyEvent".equals(subKey)) {
                    if (param != null) {
                        String extString = "extString: " + (String) param.get("ext");

                    }
                }
            }
        });
    }

    public void registerPush(Context context,String deviceToken){
        if(PushUtils.INSTANCE.isEmulator2()){
            // The alternate config is set before setRegistrationID and registerPush are called in
            // this method.
            TIMPushManager.getInstance().setCustomConfigFile("timpush-configs2.json");
        }
        TIMPushManager.getInstance().setRegistrationID(deviceToken, new TIMPushCallback() {
            @Override
            public void onSuccess(Object data) {
                // Registration is nested in the success callback, so push is registered only after
                // the device token is accepted. If setRegistrationID fails, nothing is registered.
                TIMPushManager.getInstance().registerPush(context, sdkAppID, appSecretKey, new TIMPushCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, Object data) {
                        super.onError(errorCode, errorMsg, data);
                        String errCode = "errCode: " + errorCode;
                        String errMsg = "errMsg: " + errorMsg;
                        String  errData = "data: " + data;
                    }

                });
            }

        });
        // The message listener is added straight away and does not wait for either registration
        // callback.
        TIMPushManager.getInstance().addPushListener(new TIMPushListener() {
            @Override
            public void onRecvPushMessage(TIMPushMessage timPushMessage) {
                super.onRecvPushMessage(timPushMessage);
                try {
                    // The try wraps the whole loop, so an exception from one callback stops
                    // delivery of that message to the callbacks after it.
                    for (PushObserver.CallBack callBack : PushObserver.INSTANCE.getCallBackList()) {
                        if (callBack != null) {
                            // A null message, or one with a null description, reaches no callback.
                            if (timPushMessage != null && timPushMessage.getDesc() != null) {
                                String msg = "msg: " + timPushMessage.getDesc();
                                callBack.callback(timPushMessage.getDesc());
                            }
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void unRegisterPush(){
        // Replaces the registration ID with an empty string before unregistering. The null
        // callbacks mean neither result is reported back.
        TIMPushManager.getInstance().setRegistrationID("", null);
        TIMPushManager.getInstance().unRegisterPush(null);
    }
}
