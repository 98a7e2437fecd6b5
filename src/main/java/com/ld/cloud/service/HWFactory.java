/*
 * Wraps the cloud-phone SDK's native calls that fetch preview screenshots, push files or APKs to
 * devices and reboot them, plus helpers for images, IP strings and quality pairs. Preview requests
 * take one of two paths. getScreenCap reports straight to a SmileCallback, while screenCap builds
 * an Observable through screenCapObservable and requestPreviewImage. Both paths share the
 * requestScreenCap map, which drops repeated requests for the same device while isOpen is true.
 * Preview bytes can be stored with cachePreviewImage and shown with setImage. Most methods catch
 * every Throwable and hand it to MethodExceptionHandler instead of rethrowing.
 */
package com.ld.cloud.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.ld.cloud.adapter.BaseDisposable;
import com.ld.cloud.constants.LdYunCons;
import com.ld.cloud.entity.PhoneRsp;
import com.ld.cloud.manager.LdCloudManager;
import com.ld.cloud.sdk.base.base.RxFactory;
import com.ld.cloud.sdk.base.img.GlideUtils;
import com.ld.cloud.sdk.base.listener.SmileCallback;
import com.ld.cloud.sdk.base.net.SmileException;
import com.ld.cloud.sdk.base.ui.event.RxBus;
import com.ld.cloud.sdk.base.util.LogUtil;
import com.ld.cloud.utils.YunPhoneUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk_api.LdCloudSdkApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

public class HWFactory {
    private static final String TAG = "HWFactory";
    /**
     * Lazily created singleton. It is volatile so that the double-checked locking in getInstance
     * hands other threads a fully built object.
     */
    private static volatile HWFactory instance;
    private static final Object KEY = new Object();
    /**
     * 0x ff f6 预览专用的错误码
     */
    public static int PREVIEW_RESET_ERROR_CODE = 0xfff6;

    private final Handler mHandler;

    /**
     * The first check avoids locking once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static HWFactory getInstance() {
        if (instance == null) {
            synchronized (KEY) {
                if (instance == null) {
                    instance = new HWFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Maps a device id to the elapsedRealtime of its last preview request plus the caller's extra
     * delay. A later request with isOpen set is dropped until 500 ms after that stored value.
     */
    private final Map<String, Long> requestScreenCap = new ConcurrentHashMap<>();
    /**
     * Throttle window in ms for getScreenCap. requestPreviewImage uses the same 500 written as a
     * literal.
     */
    private final long MIN_REPEAT_TIME = 500;

    public HWFactory() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Fire-and-forget cache write. The work runs on Schedulers.io(), both subscriber handlers are
     * empty so results and errors are ignored, and the returned Disposable lets the caller cancel
     * it.
     */
    @SuppressLint("CheckResult")
    public Disposable cachePreviewImage(byte[] bytes, String deviceId) {
        return cachePreviewImageObservable(bytes, deviceId)
                .subscribeOn(Schedulers.io())
                .compose(RxFactory.transObservable2Main())
                .subscribe(o -> {
                }, throwable -> {
                });
    }

    /**
     * If bytes or deviceId is null, emits false and writes nothing. Otherwise stores the bytes in
     * CacheDiskUtils under userId + "_" + deviceId, so user 42 and device abc give the key 42_abc.
     * Exceptions go to MethodExceptionHandler, not to the emitter.
     */
    private Observable<Boolean> cachePreviewImageObservable(byte[] bytes, String deviceId) {
        return Observable.create(t -> {
            try {
                if (t != null && !t.isDisposed()) {
                    if (bytes == null || deviceId == null) {
                        t.onNext(false);
                    } else {
                        CacheDiskUtils.getInstance().put(AccountApiImpl.getInstance().getUserId() + "_" + deviceId, bytes);
                    }
                }
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        });
    }

    /**
     * Same as the overload below with no extra delay (time = 0).
     */
    public void getScreenCap(final String instanceName, String deviceID, int width, int height, final boolean isOpen, final SmileCallback<byte[]> callback) {
        try {
            getScreenCap(instanceName, deviceID, width, height, isOpen, 0, callback);
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Callback form of the preview request. It applies the per-device throttle, records the new
     * request time and asks the SDK for one preview of deviceID at width x height.
     */
    public void getScreenCap(final String instanceName, String deviceID, int width, int height, final boolean isOpen, long time, final SmileCallback<byte[]> callback) {
        try {
            final long nowTime = SystemClock.elapsedRealtime();
            // Only requests with isOpen set are throttled. With time = 0, a request at 10000 ms
            // stores 10000. A second request at 10300 gives 300 < 500 and returns without calling
            // callback, while one at 10600 goes through. Setting time = 1000 stores 11000, which
            // blocks requests until 11500.
            if (requestScreenCap.containsKey(deviceID) && isOpen) {
                Long firstTime = requestScreenCap.get(deviceID);
                if (firstTime != null && nowTime - firstTime < MIN_REPEAT_TIME) {
                    return;
                }
            }
            // This is recorded even when isOpen is false, so such a request still starts a window
            // for later isOpen requests.
            requestScreenCap.put(deviceID, nowTime + time);
            LdCloudSdkApi.instance().native_req_preview_tob(instanceName, new String[]{deviceID}, 1, width, height, new LdCloudSdkApi.BSCallBack() {
                @Override
                public void onResult(String keyname, String schedname, String clientid, String mid, int code, ByteBuffer image) {
                    try {
                        LogUtil.e("SDK回调预览图", "deviceid:" + clientid + ",ReqName:" + keyname + ",Code:" + code);
                        // A reply whose keyname is not PREVIEW_KEYNAME is reported to callback as
                        // an error.
                        if (keyname == null || !keyname.equals(LdCloudSdkApi.PREVIEW_KEYNAME)) {
                            callback.done(null, new Throwable());
                            String description = "SDK回调预览图 ReqName:" + keyname + ",Code:" + code;
                            return;
                        }
                        if (code >= 0) {
                            if (code == PREVIEW_RESET_ERROR_CODE) {
                                return;
                            }
                            // A reply for another device, or one without an image, is reported as
                            // an error, so callback only gets bytes for the device it asked for.
                            if (clientid != null && clientid.equals(deviceID) && image != null) {
                                // Copies the bytes from the buffer's position up to its limit into
                                // a new array. For example, position 0 and limit 4096 give a
                                // 4096-byte array.
                                int size = image.remaining();
                                byte[] srcBuffer = new byte[size];
                                image.get(srcBuffer,0,size);
                                image.flip();
                                callback.done(srcBuffer, null);
                            } else {
                                callback.done(null, new Throwable());
                            }
                        }
                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public Disposable screenCap(final String instanceName, final String deviceID, int width, int height, final boolean isOpen, final SmileCallback<byte[]> callback) {
        return screenCap(instanceName, deviceID, width, height, isOpen, 0, callback);
    }

    /**
     * Subscribes to screenCapObservable through RxFactory.transObservable2Main and forwards the
     * image or the error to callback, which may be null. Disposing the returned Disposable makes
     * requestPreviewImage drop the SDK reply.
     */
    public Disposable screenCap(final String instanceName, final String deviceID, int width, int height, final boolean isOpen, long time, final SmileCallback<byte[]> callback) {
        return screenCapObservable(instanceName, deviceID, width, height, isOpen, time)
                .compose(RxFactory.transObservable2Main())
                .subscribe(bytes -> {
                    if (callback != null) {
                        try {
                            callback.done(bytes, null);
                        } catch (Throwable throwable) {
                            MethodExceptionHandler.handleException(throwable);
                        }
                    }
                }, throwable -> {
                    try {
                        String msg = "HW onCapture error:" + throwable.getMessage();
                        if (callback != null) {
                            callback.done(null, throwable);
                        }
                    } catch (Throwable throwable2) {
                        MethodExceptionHandler.handleException(throwable2);
                    }
                });
    }

    /**
     * Each subscription calls requestPreviewImage with its own emitter. retry(1) resubscribes once
     * after an error, so a failed preview runs requestPreviewImage a second time before the error
     * reaches the subscriber.
     */
    public Observable<byte[]> screenCapObservable(final String instanceName, final String deviceID, int width, int height, final boolean isOpen, long time) {
        return Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            requestPreviewImage(deviceID, isOpen, time, instanceName, width, height, emitter);
        }).retry(1);
    }

    /**
     * Emitter form of getScreenCap. It uses the same throttle and SDK call, but ends the stream
     * with onNext plus onComplete, or with onError.
     */
    private void requestPreviewImage(final String deviceID, final boolean isOpen, long time, String instanceName, int width, int height, ObservableEmitter<byte[]> emitter) throws Exception {
        try {
            // A null or disposed emitter has no listener, so no SDK request is sent.
            if (emitter == null || emitter.isDisposed()) {
                LogUtil.e("SDK请求预览图", "iDeviceid:" + deviceID + ":emitter == null || emitter.isDisposed()");
                return;
            }
            final long now = SystemClock.elapsedRealtime();
            // A request dropped here never signals the emitter, so the subscriber gets neither a
            // value nor an error.
            if (requestScreenCap.containsKey(deviceID) && isOpen) {
                Long firstTime = requestScreenCap.get(deviceID);
                if (firstTime != null && now - firstTime < 500) {
                    return;
                }
            }
            requestScreenCap.put(deviceID, now + time);
            LogUtil.e("SDK回调预览图", "deviceid:" + deviceID + ",ReqName:");
            LdCloudSdkApi.instance().native_req_preview_tob(instanceName, new String[]{deviceID}, 1, width, height, new LdCloudSdkApi.BSCallBack() {
                @Override
                public void onResult(String keyname, String schedname, String clientid, String mid, int code, ByteBuffer image) {
                    try {
                        LogUtil.e("SDK回调预览图", "deviceid:" + clientid + ",ReqName:" + keyname + ",Code:" + code);
                        // A wrong keyname, or an emitter disposed while the SDK was working,
                        // returns without signalling anything.
                        if (keyname == null || !keyname.equals(LdCloudSdkApi.PREVIEW_KEYNAME) || emitter.isDisposed()) {
                            String description = "SDK回调预览图 ReqName:" + keyname + ",Code:" + code + "emitter.isDisposed():" + emitter.isDisposed();
                            return;
                        }
                        if (code >= 0) {
                            if (code == PREVIEW_RESET_ERROR_CODE) {
                                // Removing the entry lets the resubscription from retry(1) pass
                                // the throttle instead of being dropped.
                                requestScreenCap.remove(deviceID);
                                emitter.onError(new SmileException(String.valueOf(code), "preview is fail (code = " + code + ")"));
                                return;
                            }
                            // One image followed by onComplete, so each subscription gets at most
                            // one frame.
                            if (clientid != null && clientid.equals(deviceID) && image != null) {
                                int size = image.remaining();
                                byte[] srcBuffer = new byte[size];
                                image.get(srcBuffer,0,size);
                                image.flip();
                                emitter.onNext(srcBuffer);
                                emitter.onComplete();
                            } else {
                                emitter.onError(new SmileException("img is null or port is not correct"));
                            }
                        } else {
                            // A negative code becomes a SmileException that carries the code as a
                            // string.
                            emitter.onError(new SmileException(String.valueOf(code), "preview is fail (code = " + code + ")"));
                        }
                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Sends a file to one device without installing it (TransferFileExecType.none).
     */
    public static void pushFile2Yun(String mDevice_status, String endTime, String app_path, LdCloudSdkApi.BSCallBack callBack) {
        try {
            push2OneYun(mDevice_status, endTime, app_path, LdCloudSdkApi.TransferFileExecType.none, callBack);
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Like pushFile2Yun, but with TransferFileExecType.install.
     */
    public static void pushAPK2Yun(String mDevice_status, String endTime, String app_path, LdCloudSdkApi.BSCallBack callBack) {
        try {
            push2OneYun(mDevice_status, endTime, app_path, LdCloudSdkApi.TransferFileExecType.install, callBack);
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Checks endTime first. If YunPhoneUtils reports the device expired, it posts RxBus event 71,
     * shows a toast and sends nothing. Otherwise it transfers app_path to the one device, with
     * results going to callBack.
     */
    private static void push2OneYun(String deviceId, String endTime, String app_path, LdCloudSdkApi.TransferFileExecType type, LdCloudSdkApi.BSCallBack callBack) {
        try {
            String description = "push2OneYun,deviceId:" + deviceId + " url:" + app_path;
            if (YunPhoneUtils.checkDeviceIsExpireWithEndTime(endTime)) {
                RxBus.getInstance().send(71, "");
                ToastUtils.showLong("该设备已过期");
                return;
            }
            // The SDK receives the enum's ordinal, so reordering the TransferFileExecType
            // constants changes the value sent.
            LdCloudSdkApi.instance().native_send_transfer_file_tob("YOUR_APP_ID", new String[]{deviceId}, 1, app_path, type.ordinal(), callBack);
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }


    public static void pushMoreFile2Yun(List<String> devices, String app_path, LdCloudSdkApi.BSCallBack callBack) {
        try {
            push2MoreYun(devices, app_path, LdCloudSdkApi.TransferFileExecType.none, callBack);
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public static void pushMoreAPK2Yun(List<String> devices, String app_path, LdCloudSdkApi.BSCallBack callBack) {
        try {
            push2MoreYun(devices, app_path, LdCloudSdkApi.TransferFileExecType.install, callBack);
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Multi-device transfer with no expiry check; the count passed to the SDK is the array length.
     * A null list throws inside the try and goes to MethodExceptionHandler.
     */
    private static void push2MoreYun(List<String> devices, String app_path, LdCloudSdkApi.TransferFileExecType type, LdCloudSdkApi.BSCallBack callBack) {
        try {
            String deviceId[] = new String[devices.size()];
            deviceId = devices.toArray(deviceId);
            LdCloudSdkApi.instance().native_send_transfer_file_tob("YOUR_APP_ID", deviceId, deviceId.length, app_path, type.ordinal(), callBack);
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Sends LdYunCons.CMD_REBOOT to every listed device in one SDK call, turning each deviceId
     * into a String with String.valueOf. A null list sends nothing, while an empty list still
     * makes the call with a count of 0.
     */
    public void restartYunPhones(List<PhoneRsp.RecordsBean> devices) {
        if (devices != null) {
            try {
                String deviceId[] = new String[devices.size()];
                for (int index = 0; index < devices.size(); index++) {
                    deviceId[index] = String.valueOf(devices.get(index).deviceId);
                }
                LdCloudSdkApi.instance().native_send_adbcmd_tob("YOUR_APP_ID", deviceId, devices.size(), LdYunCons.CMD_REBOOT, LdCloudManager.getLdCallBack());
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }
    }

    /**
     * Single-device form of the reboot above; a null id sends nothing.
     */
    public void restartYunPhones(String deviceId) {
        if (deviceId != null) {
            try {
                String ids[] = new String[1];
                ids[0] = deviceId;
                LdCloudSdkApi.instance().native_send_adbcmd_tob("YOUR_APP_ID", ids, ids.length, LdYunCons.CMD_REBOOT, LdCloudManager.getLdCallBack());
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }
    }

    /**
     * Checks whether the given activity's own class is at the top of the task stack.
     */
    public static boolean isForeground(Activity context) {
        return isForeground(context, context.getClass().getName());
    }

    /**
     * 判断某一个类是否位于任务栈顶部
     */
    public static boolean isForeground(Activity context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is read, and its topActivity class name is compared exactly. A null or
        // empty list gives false.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (cpn != null && className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Loads the bytes into imageView through GlideUtils with a cross-fade. It picks the rotated
     * loader when BaseDisposable.isRotate90 is true, and loads nothing if the activity is null or
     * finishing.
     */
    public static void setImage(Activity activity, byte[] bytes, ImageView imageView) {
        try {
            if (activity != null && !activity.isFinishing()) {
                if (BaseDisposable.isRotate90(bytes)) {
                    GlideUtils.loadWithCrossFade90ImageViewTarget(activity, bytes, imageView, 10);
                } else {
                    GlideUtils.loadWithCrossFadeImageViewTarget(activity, bytes, imageView, 10);
                }
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Same as the overload above, except that resourceId is passed to GlideUtils where that
     * overload passes 10.
     */
    public static void setImage(Activity activity, byte[] bytes, ImageView imageView, @DrawableRes int resourceId) {
        try {
            if (activity != null && !activity.isFinishing()) {
                if (BaseDisposable.isRotate90(bytes)) {
                    GlideUtils.loadWithCrossFade90ImageViewTarget(activity, bytes, imageView, resourceId);
                } else {
                    GlideUtils.loadWithCrossFadeImageViewTarget(activity, bytes, imageView, resourceId);
                }
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public static int ipStr2int(String ip_string) {
        try {
            InetAddress ip = InetAddress.getByName(ip_string);
            byte[] ipbytes = ip.getAddress();
            // Each byte is masked after shifting so its sign extension cannot spill into higher
            // bits. For example, 0xC0 is the byte -64 and would otherwise fill every bit above it.
            return (ipbytes[3] & 0xff) | ((ipbytes[2] << 8) & 0xff00) | ((ipbytes[1] << 16) & 0xff0000) | ((ipbytes[0] << 24) & 0xff000000);
        } catch (UnknownHostException e) {
            return 0;
        }
    }

    /**
     * Returns (70, 90) for type 2, and (50, 50) for null or any other type.
     */
    public static Pair<Integer, Integer> getQuality(Integer type) {
        Pair<Integer, Integer> quality = new Pair<>(50, 50);
        if (type != null) {
            switch (type) {
                case 2:
                    quality = new Pair<>(70, 90);
                    break;
            }
        }
        return quality;
    }
}
