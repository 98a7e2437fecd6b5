/*
 * Reports a caught throwable as an analytics event, once per distinct stack trace. handleException
 * turns the throwable into a stack string and checks it against a shared static list under that
 * list's lock, returning early on a repeat. Otherwise it builds a JSON payload with the current
 * page, message, stack and device details, and sends it through the library interface's ldReport.
 * Out-of-memory errors clear the image cache first.
 */
package com.ld.phonestore.network.method;

import android.os.Build;

import com.ld.commonlib.manager.AppActivityManager;
import com.ld.commonlib.utils.DeviceUtils;
import com.ld.commonlib.utils.ExceptionUtils;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.commonlib.utils.LibApplicationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class MethodExceptionHandler {
    private static final String TAG = "exception_analysis";
    /**
     * Stack strings already seen in this process. Entries are only ever added, so each distinct
     * stack is reported at most once.
     */
    private static List<String> stringList = new ArrayList<>();

    private static void clearAndGc() {
        GlideUtils.clearAndGc();
    }

    public static void handleException(Throwable throwable) {
        // Frees Glide memory before the string and JSON allocations below.
        if (throwable instanceof OutOfMemoryError) {
            clearAndGc();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            String exceptionStack;
            if (throwable instanceof Exception) {
                exceptionStack = ExceptionUtils.getStackTrace((Exception) throwable);
            } else {
                exceptionStack = Arrays.toString(throwable.getStackTrace());
            }
            // 同一个问题，不上报多次
            synchronized (stringList) {
                if (stringList.contains(exceptionStack)) {
                    return;
                } else {
                    // The stack is recorded before the payload is built. If reporting later fails,
                    // this stack is still suppressed next time.
                    stringList.add(exceptionStack);
                }
            }
            jsonObject.put("current_page", AppActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName());
            jsonObject.put("trace_message", throwable.getMessage());
            jsonObject.put("stack_trace", exceptionStack);
            // Without the library interface nothing is sent, but the stack stays recorded.
            if (LibApplicationUtils.getLdGameLibInterface() != null) {
                String deviceId = LibApplicationUtils.getLdGameLibInterface().getNewDeviceId();
                if (deviceId != null) {
                    jsonObject.put("deviceId", deviceId);
                } else {
                    jsonObject.put("deviceId", "设备id为空");
                }
                jsonObject.put("version", DeviceUtils.getVerName(LibApplicationUtils.getApplication()));
                jsonObject.put("androidVersion", Build.VERSION.SDK_INT);
                JSONObject jsonObjectSend = new JSONObject();
                // The inner object is nested as its string form, not as a JSON object.
                jsonObjectSend.put("method_invoke_trace", jsonObject.toString());
                jsonObjectSend.put("ldq_version", DeviceUtils.getVerName(LibApplicationUtils.getApplication()));
                LibApplicationUtils.getLdGameLibInterface().ldReport("method_protect_point", jsonObjectSend);
            }
        } catch (OutOfMemoryError TE) {
            // Running out of memory while building or sending clears Glide again. Any other
            // throwable is dropped, so the handler itself never throws.
            clearAndGc();
        } catch (Throwable TE) {

        }
    }
}
