/*
 * Sends shell commands to one cloud phone through LdCloudSdkApi. Each method builds a command
 * string, choosing between two variants when it takes a flag. It passes that string with the app
 * id, the device index as a one-element target array and LdCloudManager's shared callback. Results
 * come back only through that callback, since the methods return nothing and hand any Throwable to
 * MethodExceptionHandler. The root toggle sends three commands in a fixed order.
 */
package com.ld.cloud.utils;

import com.ld.cloud.manager.LdCloudManager;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk_api.LdCloudSdkApi;

public class SendAdbUtils {
    /**
     * The app id sent as the first argument with every command.
     */
    private static final String LD_CLOUD_SDK_APP_ID = "YOUR_LD_CLOUD_APP_ID";

    /**
     * Returns true, so sendChannelADB sends its first command.
     */
    public static boolean isHideXdStore(){
        return true;
    }
    /**变更输入法*/
    public static void sendChangeIme(int index ,boolean isOpen){
        try {
            String command = "ime set com.sohu.inputmethod.sogou/.SogouIME";
            // When isOpen is true, the adbkeyboard IME is selected; when it is false, the IME in
            // the default string is used.
            if (isOpen){
                command = "ime set com.android.adbkeyboard/.AdbIME";
            }
            // The device index is sent as a one-element string array, and the command's outcome
            // arrives only through the callback from LdCloudManager.
            LdCloudSdkApi.instance().native_send_adbcmd_tob(LD_CLOUD_SDK_APP_ID, new String[]{String.valueOf(index)}, 1, command, LdCloudManager.getLdCallBack());
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**关闭输入法*/
    public static void sendCloseInputKeyboard(int index){
        try {
            String command = "am broadcast -a ADB_CLOSE_IME";
            LdCloudSdkApi.instance().native_send_adbcmd_tob(LD_CLOUD_SDK_APP_ID, new String[]{String.valueOf(index)}, 1, command, LdCloudManager.getLdCallBack());
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**隐藏或显示xd商店*/
    public static void sendChannelADB(int index) {
        try {
            String command = "sh /data/local/tmp/.ld/com.xd.xdyunstore/.run.sh del_xdstore";
            if (!isHideXdStore()){
                command = "pm unhide com.xd.xdyunstore";
            }
            LdCloudSdkApi.instance().native_send_adbcmd_tob(LD_CLOUD_SDK_APP_ID, new String[]{String.valueOf(index)}, 1, command, LdCloudManager.getLdCallBack());
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    public static void sendStartFilesClear(int index){
        try {
            String command = "am start com.google.android.apps.nbu.files/com.google.android.apps.nbu.files.home.HomeActivity";
            LdCloudSdkApi.instance().native_send_adbcmd_tob(LD_CLOUD_SDK_APP_ID, new String[]{String.valueOf(index)}, 1, command, LdCloudManager.getLdCallBack());
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**腾讯机型开关root装置*/
    public static void changeTencentDeviceRoot(int index ,int op){
        try {
            String command = "copydata root rm /system/xbin/su";
            // An op of 1 removes the su binary, and any other value copies copydata into its
            // place, so 0 and 2 both restore it.
            if (op!=1){
                command = "copydata root cp -a /system/bin/copydata /system/xbin/su";
            }
            LdCloudSdkApi.instance().native_send_adbcmd_tob(LD_CLOUD_SDK_APP_ID, new String[]{String.valueOf(index)}, 1, command, LdCloudManager.getLdCallBack());
            //显示root开启或关闭状态
            command = "ls /system/xbin/su";
            LdCloudSdkApi.instance().native_send_adbcmd_tob(LD_CLOUD_SDK_APP_ID, new String[]{String.valueOf(index)}, 1, command, LdCloudManager.getLdCallBack());
            //重启生效root
            command = "reboot";
            LdCloudSdkApi.instance().native_send_adbcmd_tob(LD_CLOUD_SDK_APP_ID, new String[]{String.valueOf(index)}, 1, command, LdCloudManager.getLdCallBack());
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     * Sends the same listing as the root toggle without changing anything; the answer arrives
     * through the callback.
     */
    public static void checkTencentDeviceIsRoot(int index){
        try {
            String command = "ls /system/xbin/su";
            LdCloudSdkApi.instance().native_send_adbcmd_tob(LD_CLOUD_SDK_APP_ID, new String[]{String.valueOf(index)}, 1, command, LdCloudManager.getLdCallBack());
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

}
