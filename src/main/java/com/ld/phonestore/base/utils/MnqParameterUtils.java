package com.ld.phonestore.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ld.commonlib.utils.SPUtils;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.pluginlib.device.PrivacyHooks;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * 模拟器参数配置工具类
 */
public class MnqParameterUtils {

    //获取/设置属性getprop和setprop
    public static final String OLD_RO_PRODUCT_COPENID = "ro.product.copenid";
    public static final String OLD_RO_PHONE_INDEX = "ro.product.index";
    public static final String OLD_RO_PRODUCT_CVERSION = "ro.product.cversion";
    public static final String NEWS_RO_PRODUCT_COPENID = "phone.openid";
    public static final String NEWS_RO_PRODUCT_CVERSION = "phone.version";
    public static final String NEWS_RO_PRODUCT_MECHINEID = "phone.mechineid";
    public static final String NEWS_RO_PHONE_INDEX = "phone.index";
    public static final String PHONE_NUMBER = "phone.multi_count";
    public static final String PHONE_INDEX = "phone.index";
    public static final String PHONE_X64 = "phone.x64";
    public static final String OLD_RO_PRODUCT_MECHINEID = "ro.product.cmid";

    /**
     * 关闭root后弹窗
     */
    public static void closeRootNotice(Context context) {
        // The flag becomes 1 only after the su shell exits with 0. The default -1 or a failure
        // means the commands run again on the next call.
        try {
            int isCloseRootNotice = (int) SPUtils.get(context, "config", "closeRootNotice", -1);
            if (isCloseRootNotice != 1) {
                String sqlite3Path = "";
                Process process = null;
                try {
                    Runtime runtime = Runtime.getRuntime();
                    process = runtime.exec("su");
                    OutputStream outputStream = process.getOutputStream();
                    DataOutputStream dataOutputStream = new DataOutputStream(outputStream);

                    // Below API 25 (N_MR1) the data/data path is used, otherwise the user_de path
                    // for user 0.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                        sqlite3Path = "data/data/com.android.settings/databases/su.sqlite";
                    } else {
                        sqlite3Path = "data/user_de/0/com.android.settings/databases/su.sqlite";
                    }
                    // Sets notification = 0 in the uid_policy table for the named package.
                    String command = "sqlite3 " + sqlite3Path + " \"update uid_policy set notification = 0 where package_name = 'com.android.flysilkworm'\"\n";

                    dataOutputStream.writeBytes(command);
                    dataOutputStream.flush();
                    // "exit" closes the su shell. Without it, waitFor would block on a shell still
                    // reading input.
                    dataOutputStream.writeBytes("exit\n");
                    dataOutputStream.flush();
                    int value = process.waitFor();
                    if (value == 0) {
                        SPUtils.put(context, "config", "closeRootNotice", 1);
                    }
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    if (process != null) {
                        // Destroyed in finally, so the shell process is released even when a write
                        // throws.
                        process.destroy();
                    }
                }
            }
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    /**
     * 获取ro参数
     */
    public static String getProperty(String property) {
        // Returns "" when the reflective call fails. IllegalArgumentException is rethrown instead
        // of swallowed.
        String value = "";
        try {
            ClassLoader classLoader = MyApplication.getContext().getClassLoader();
            Class<?> systemProperties = classLoader.loadClass("android.os.SystemProperties");

            //Parameters Types
            @SuppressWarnings("unchecked")
            Class<String>[] paramTypes = new Class[1];
            paramTypes[0] = String.class;

            Method get = systemProperties.getMethod("get", paramTypes);

            //Parameters
            Object[] params = new Object[1];
            // A null property throws NullPointerException here, which is caught, so the result is
            // "".
            params[0] = new String(property);
            value = (String) get.invoke(systemProperties, params);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 获取配置参数，旧属性为空时读取对应的新属性
     */
    public static String execCommand(String propertyKey) {
        // Both "" and "0" count as unset. For example, ro.product.copenid = "0" falls back to
        // phone.openid. The fallback may itself return "", and keys not listed are returned as
        // read.
        String propertyValue = getProperty(propertyKey);
        if (propertyValue.length() == 0 || propertyValue.equals("0")) {
            if (propertyKey.equals(OLD_RO_PRODUCT_COPENID)) {
                propertyValue = MnqParameterUtils.getProperty(NEWS_RO_PRODUCT_COPENID);
            } else if (propertyKey.equals(OLD_RO_PRODUCT_CVERSION)) {
                propertyValue = MnqParameterUtils.getProperty(NEWS_RO_PRODUCT_CVERSION);
            } else if (propertyKey.equals(OLD_RO_PRODUCT_MECHINEID)) {
                propertyValue = MnqParameterUtils.getProperty(NEWS_RO_PRODUCT_MECHINEID);
            } else if (propertyKey.equals(OLD_RO_PHONE_INDEX)) {
                propertyValue = MnqParameterUtils.getProperty(NEWS_RO_PHONE_INDEX);
            }
        }
        return propertyValue;
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode() {
        PackageInfo pckInfo;
        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        try {
            pckInfo = MyApplication.getContext().getPackageManager().getPackageInfo(MyApplication.getContext().getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            if (null != pckInfo)
                versionCode = pckInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取IMEI
     */
    public static String getIMEI() {
        // Stays "0" when the id is null or the call throws.
        String imei = "0";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            imei = PrivacyHooks.getDeviceId(telephonyManager);
            if (imei == null) {
                imei = "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }


}
