/*
 * Builds a text block of version, device identifiers and channel values and shows it in an
 * AlertDialog. One button closes the dialog; the other copies the text with CopyUtils and then
 * closes it.
 */
package com.ld.phonestore.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.ads.convert.hume.readapk.HumeSDK;
import com.ld.commonlib.utils.CopyUtils;
import com.ld.commonlib.utils.DeviceInfo;
import com.ld.commonlib.utils.DeviceUtils;
import com.ld.game.utils.ChannelUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * 显示手机参数
 */

public class ApplicationInfoUtil {

    //显示手机信息弹框
    public static void showApplicationInfoDialog(Context context) {
        // A null context returns before the try, so nothing is built or shown.
        if (context == null) return;
        try {
            // Each label is followed by its value and a newline, except at the end, where the
            // HumeSDK channel is appended straight after the sunChannel value with no separator.
            // For example, sub-channel 5 and HumeSDK channel x give "sunChannel : 5x".
            String applicationInfo = "VersionName : "
                    + DeviceUtils.getVerName(context, false) + "\n"
                    + "VersionCode : "
                    + DeviceUtils.getVerCode(context) + "\n"
                    + "OAID : "
                    + DeviceUtils.getOAID() + "\n"
                    + "UmengId : "
                    + DeviceUtils.getUmengDeviceId() + "\n"
                    + "IMEI : "
                    + DeviceInfo.getImeiCode(context) + "\n"
                    + "AndroidID : "
                    + DeviceInfo.getAndroidId() + "\n"
                    + "MAC : "
                    + DeviceInfo.getMacAddress(context) + "\n"
                    + "model : "
                    + DeviceInfo.getModel() + "\n"
                    + "channel : "
                    + ChannelUtils.getChannelId() + "\n"
                    + "channelName : "
                    + ChannelUtils.getChannelName(context) + "\n"
                    + "sunChannel : "
                    + ChannelUtils.getSunChannelId()
                    + "" + HumeSDK.getChannel(context);

            // Any Throwable from building or showing the dialog is passed to
            // MethodExceptionHandler, so the caller never sees an exception.
            new AlertDialog.Builder(context)
                    .setTitle("Application info")
                    .setMessage(applicationInfo)
                    .setNegativeButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                dialog.dismiss();
                            }catch (Throwable e){
                                MethodExceptionHandler.handleException(e);
                            }
                        }
                    })
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Copies the exact text shown, which was captured when the dialog
                                // was built, then dismisses; if the copy fails, the dismiss is
                                // skipped.
                                CopyUtils.copy(context, applicationInfo);
                                dialog.dismiss();
                            }catch (Throwable e){
                                MethodExceptionHandler.handleException(e);
                            }
                        }
                    })
                    .create().show();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
