package com.ld.phonestore.base.utils;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * <pre>
 * OAID SDK的接口调用
 * </pre>
 */
public class DemoHelper implements IIdentifierListener {

    /**
     * app证书
     */
    public static final String ASSET_FILE_NAME_CERT = "com.ld.phonestore.cert.pem";

    public static final String TAG = "DemoHelper";
    /**
     * 辅助代码版本
     */
    public static final int HELPER_VERSION_CODE = 20230516;
    /**
     * Static, so these timings are shared by every instance. They hold System.nanoTime() values
     * despite the Millis names.
     */
    public static long startTimeMillis, endTimeMillis;
    private final AppIdsUpdater appIdsUpdater;
    public boolean isSDKLogOn = true;
    private boolean isCertInit = false;
    private boolean isArchSupport = false;

    /**
     * loadLibrary must run first, because isArchSupport is only set there. appIdsUpdater may be
     * null, in which case onSupport does nothing.
     */
    public DemoHelper(AppIdsUpdater appIdsUpdater, String libraryName) {
        loadLibrary(libraryName);
        if (isArchSupport) {
            try {
                // 访问SDK类，试探其是否可用
                int v = MdidSdkHelper.SDK_VERSION_CODE;
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        this.appIdsUpdater = appIdsUpdater;
    }

    /**
     * 加载pem证书内容为字符串
     *
     * @param context   上下文
     * @param assetFileName 资源文件名
     * @return pem证书内容
     */
    public static String loadPemFromAssetFile(Context context, String assetFileName) {
        // Returns "" on any IOException, a missing asset included. Every line gets a trailing
        // '\n', the last one too.
        try (InputStream is = context.getAssets().open(assetFileName);
             BufferedReader in = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                builder.append(line).append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
        }
        return "";
    }

    public void getDeviceIds(Context cxt) {
        try {
            // Requests all three ids. endTimeMillis is set here after InitSdk returns and again in
            // onSupport, so getTimeConsume reflects whichever ran last.
            getDeviceIds(cxt, true, true, true);
            //初始化的时间
            endTimeMillis = System.nanoTime();
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    public long getTimeConsume() {
        return endTimeMillis - startTimeMillis;
    }

    public boolean isArchSupport() {
        return isArchSupport;
    }

    /**
     * The returned string is descriptive only; callers should read isArchSupport. If
     * System.loadLibrary throws, isArchSupport has already been set to true and stays true.
     */
    public String loadLibrary(String libraryName) {
        try {
            //这里使用反射是防止proguard的一些异常情况
            Class<?> cls = Class.forName("android.os.SystemProperties");
            //Get the get method handle
            Method mt = cls.getMethod("get", new Class<?>[]{String.class, String.class});
            // An absent property yields "", which contains no "x86", so the arch counts as
            // supported.
            String abi = (String) mt.invoke(cls, "ro.product.cpu.abi", "");
            if (!abi.contains("x86")) {
                isArchSupport = true;
                System.loadLibrary(libraryName);
            } else {
                isArchSupport = false;
            }
        } catch (Throwable e) {
        }

        return isArchSupport ? "Arch: Not x86" : "Arch: x86\n";
    }

    @Override
    public void onSupport(IdSupplier _supplier) {
        if (_supplier == null) {
            return;
        }
        try {
            if (appIdsUpdater == null) {
                return;
            }

            boolean isSupport = false;
            boolean isLimited = false;
            String oaid = null;
            String vaid = null;
            String aaid = null;
            // On x86 the supplier is never queried, so onIdsValid receives a null oaid.
            if (isArchSupport) {
                isSupport = _supplier.isSupported();
                isLimited = _supplier.isLimited();
                oaid = _supplier.getOAID();
                vaid = _supplier.getVAID();
                aaid = _supplier.getAAID();
            }

            String ids = "support: " + (isSupport ? "true" : "false") + "\n" +
                    "limit: " + (isLimited ? "true" : "false") + "\n" +
                    "Is arch Support: " + (!isArchSupport ? "false" : "true") + "\n" +
                    "OAID: " + oaid + "\n" +
                    "VAID: " + vaid + "\n" +
                    "AAID: " + aaid + "\n";
            String tmp = "onSupport: ids: \n" + ids;
            appIdsUpdater.onIdsValid(oaid);
            endTimeMillis = System.nanoTime();
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    public void getDeviceIds(Context cxt, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID) {
        try {
            // Cert init is retried on each call until it succeeds. startTimeMillis moves only on
            // those attempts.
            if (!isCertInit) {
                try {
                    startTimeMillis = System.nanoTime();
                    isCertInit = MdidSdkHelper.InitCert(cxt, loadPemFromAssetFile(cxt, ASSET_FILE_NAME_CERT));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            //下发全局请求超时时间
            try {
                // The 5000 ms timeout is reapplied on every call.
                MdidSdkHelper.setGlobalTimeout(5000);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // If InitSdk throws, errCode stays 0, which matches none of the codes below, so no
            // callback is made from here.
            int errCode = 0;
            try {
                errCode = MdidSdkHelper.InitSdk(cxt, isSDKLogOn, isGetOAID, isGetVAID, isGetAAID, this);
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                long diff = endTimeMillis - startTimeMillis;
                String diffStr = "Time Consume:" + diff;
            }

            // 以下返回码以空结果回调
            IdSupplier _supplier;
            // For the listed codes, the updater is still called once with an empty supplier's
            // values. For 1008614 and 1008610, this method makes no call.
            _supplier = new IdSupplierImpl();
            if (errCode == 1008616) {
                onSupport(_supplier);
            } else if (errCode == 1008612) {
                onSupport(_supplier);
            } else if (errCode == 1008613) {
                onSupport(_supplier);
            } else if (errCode == 1008611) {
                onSupport(_supplier);
            } else if (errCode == 1008615) {
                onSupport(_supplier);
            } else if (errCode != 1008614 && errCode != 1008610) {
                String reason = "getDeviceIds: unknown code: " + errCode;
            }
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }


    /**
     * 回调方法
     */
    public interface AppIdsUpdater {
        /**
         * 回调的id
         */
        void onIdsValid(String oaid);
    }
}
