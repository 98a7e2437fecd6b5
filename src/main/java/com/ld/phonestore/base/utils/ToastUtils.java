/*
 * Shows long or short toast messages through the common-library toast helper, supplying the
 * application context from LibApplicationUtils so callers pass only the text.
 */
package com.ld.phonestore.base.utils;

import com.ld.commonlib.utils.LibApplicationUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ToastUtils {


    /**
     * @param message 显示长时间提示
     */
    public static void showToastLongGravity(String message) {
        try {


            com.ld.commonlib.utils.ToastUtils.showToastLongGravity(LibApplicationUtils.getApplication(), message);

        } catch (Throwable e) {
            // A Throwable from the toast call goes to MethodExceptionHandler and does not reach
            // the caller.
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * @param message 显示短时间提示
     */
    public static void showToastShortGravity(String message) {
        try {

            com.ld.commonlib.utils.ToastUtils.showToastShortGravity(LibApplicationUtils.getApplication(), message);

        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
