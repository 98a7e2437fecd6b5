/*
 * Joins device ids from phone records into one comma-separated string and puts text on the system
 * clipboard, showing a short toast once the clip is set. copyDevicesIds chains the two steps.
 * Failures in the copy methods are printed or passed to MethodExceptionHandler, so those calls do
 * not throw to the caller.
 */
package com.ld.cloud.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ld.cloud.R;
import com.ld.cloud.entity.PhoneRsp;
import com.ld.cloud.sdk.base.util.ToastHelper;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

public class TextCopyUtils {
    /**复制设备ID到剪贴板*/
    public static void copyDevicesIds(Context mContext, @NonNull List<PhoneRsp.RecordsBean> recordsBeans){
        try {
            String devicesId = getDevicesIdsText(recordsBeans);
            copyTextToClipBoard(mContext,devicesId);
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     * Null records are skipped, and the first flag, not the loop index, decides whether a comma
     * goes in. So [A, null, B] gives "A,B", and a leading null adds no comma. An empty list gives
     * an empty string.
     */
    public static String getDevicesIdsText(@NonNull List<PhoneRsp.RecordsBean> recordsBeans){
        StringBuilder devicesIds = new StringBuilder();
        boolean first = true;
        for (int i=0;i<recordsBeans.size();i++){
            PhoneRsp.RecordsBean record = recordsBeans.get(i);
            if (record!=null){
                if (!first){
                    devicesIds.append(',');
                }
                devicesIds.append(record.deviceId);
                first = false;
            }
        }
        return devicesIds.toString();
    }

    public static void copyTextToClipBoard(Context mContext, String text){
        try {
            try {
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData textCd = ClipData.newPlainText("data", text);
                // The toast shows only after setPrimaryClip returns, so when an Exception inside
                // this block is printed, no success toast appears.
                if (textCd!=null){
                    clipboardManager.setPrimaryClip(textCd);
                    ToastHelper.showShort(mContext.getString(R.string.common_toast_copy_succeed));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     * Works like the two-argument form, but shows the caller's toastText instead of the fixed
     * success string.
     */
    public static void copyTextToClipBoard(Context mContext, String text, String toastText){
        try {
            try {
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData textCd = ClipData.newPlainText("data", text);
                if (textCd!=null){
                    clipboardManager.setPrimaryClip(textCd);
                    ToastHelper.showShort(toastText);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

}
