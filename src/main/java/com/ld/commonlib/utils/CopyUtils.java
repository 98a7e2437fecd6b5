package com.ld.commonlib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/** Copies text to the clipboard and says so. */
public class CopyUtils {

    public static void copy(Context context, String text) {
        if (toClipboard(context, text)) {
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    /** Copies a gift code. */
    public static void copyGift(Context context, String code) {
        if (toClipboard(context, code)) {
            Toast.makeText(context, "礼包码已复制", Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean toClipboard(Context context, String text) {
        if (context == null || text == null) {
            return false;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }
}
