/*
 * Binds at runtime to the static statistics-service class named in CLASS_NAME through reflection,
 * so it keeps working when that class cannot be loaded. The constructor resolves every method
 * handle once. A lookup that fails leaves its field null, and every call site skips null handles.
 * init configures the service, and setChannelAttributes fills a shared map that eventReport sends
 * with each event. eventReportEx sends a caller-supplied map instead. Exceptions from reflection
 * are printed and swallowed, while any other Throwable goes to MethodExceptionHandler.
 */
package com.ld.phonestore.login.report;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class BDReportImp {

    /**
     * Loaded with Class.forName; if loading fails, all five handles stay null and every public
     * method below does nothing.
     */
    private static final String CLASS_NAME = "com.baidu.mobstat.StatService";
    /**
     * Static target with parameters (Context, String, String, int, Map), invoked with a null
     * receiver.
     */
    private Method StatService_onEvent;
    private Method StatService_setOn;
    private Method StatService_enableDeviceMac;
    private Method StatService_setAppChannel;
    Method StatService_setAppKey;

    /**
     * Flag value passed to setOn during init.
     */
    public static final int JAVA_EXCEPTION_LOG = 16;


    /**
     * Sent as the attribute map of every eventReport call; setChannelAttributes writes one fixed
     * key, so calling it again overwrites that entry rather than adding one.
     */
    private Map<String,String> mAttributesChannel;

    /**
     * Each paramType array must match the declared parameters exactly, because getDeclaredMethod
     * neither boxes nor widens types: int.class will not match an Integer parameter.
     */
    public BDReportImp() {
        Class<?>[] paramType = new Class[] { String.class };
        StatService_setAppKey = findMethod(CLASS_NAME, "setAppKey", paramType);

        paramType = new Class[] { Context.class, int.class };
        StatService_setOn = findMethod(CLASS_NAME, "setOn", paramType);

        paramType = new Class[] { Context.class, boolean.class };
        StatService_enableDeviceMac = findMethod(CLASS_NAME, "enableDeviceMac", paramType);

        paramType = new Class[] { Context.class, String.class, boolean.class };
        StatService_setAppChannel = findMethod(CLASS_NAME, "setAppChannel", paramType);

        paramType = new Class[] { Context.class, String.class, String.class, int.class, Map.class };
        StatService_onEvent = findMethod(CLASS_NAME, "onEvent", paramType);

        mAttributesChannel = new HashMap<>();
    }

    /**
     * Returns null after printing the stack trace when the class or method is missing;
     * getDeclaredMethod only sees methods declared on that class itself, not inherited ones.
     */
    private static Method findMethod(String className, String method, Class<?>[] param) {
        Method result = null;
        Class<?> cls;
        try {
            cls = Class.forName(className);
            result = cls.getDeclaredMethod(method, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Passes a count of 1, boxed to Integer for the int parameter, and passes the shared channel
     * map as it stands at call time; that map is empty if setChannelAttributes never ran.
     */
    public void eventReport(Context context, String eventId, String eventLabel) {
        try {
            try {
                if (StatService_onEvent != null) {
                    StatService_onEvent.invoke(null, context, eventId, eventLabel, 1, mAttributesChannel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Same call as eventReport, but the caller's map replaces the channel map, so the channel
     * attribute is sent only if the caller put it there; a null map is passed on unchanged.
     */
    public void eventReportEx(Context context, String eventId, String eventLabel, Map attributes) {
        try {
            try {
                if (StatService_onEvent != null) {
                    StatService_onEvent.invoke(null, context, eventId, eventLabel, 1, attributes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * All four setup calls share one try block, so if one invoke throws, the calls after it are
     * skipped.
     */
    public void init(Context context, String channel) {
        try {
            try {
                if (StatService_setAppKey != null) {
                    StatService_setAppKey.invoke(null, "YOUR_BAIDU_APP_KEY");
                }

                if (StatService_setOn != null) {
                    StatService_setOn.invoke(null, context, JAVA_EXCEPTION_LOG);
                }

                if (StatService_enableDeviceMac != null) {
                    StatService_enableDeviceMac.invoke(null, context, true);
                }

                if (StatService_setAppChannel != null) {
                    StatService_setAppChannel.invoke(null, context, channel, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Reads the app's own label through applicationInfo.labelRes and stores it under the channel
     * key; the channel argument is used only when getString returns null. If the lookup throws
     * instead, the map is left unchanged.
     */
    public void setChannelAttributes(Context context, String channel) {
        try {
            try {
                PackageInfo packageinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                int labelRes = packageinfo.applicationInfo.labelRes;
                String channelName = context.getResources().getString(labelRes);
                if (channelName != null) {
                    mAttributesChannel.put("渠道", channelName);
                } else {
                    mAttributesChannel.put("渠道", channel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
