/*
 * Asks the launcher to pin a home-screen shortcut for a mini app, doing nothing where pinning is
 * unsupported. addShortcut loads the app's icon through Glide and builds a ShortcutInfo whose
 * intent opens SchemeActivity with the app id. It then requests pinning, with a broadcast to
 * ShortcutReceiver as the result callback.
 */
package com.ld.phonestore.shortcut;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.SchemeActivity;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.commonlib.utils.ToastUtils;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

public class ShortcutUtil {

    private static final String TAG = "ShortcutUtil";


    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void addShortcut(Context context, MiniAppInfo appInfo) {
        try {
            ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
            // 判断当前是否支持Pin Shortcut
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // 转换Bitmap为Icon对象
                Bitmap iconBitmap = null;
                Icon shortcutIcon;
                try {
                    // submit().get() blocks until the image loads. Any failure leaves iconBitmap
                    // null, and the launcher icon is used instead.
                    iconBitmap = Glide.with(context).asBitmap().load(appInfo.iconUrl).submit().get();
                } catch (Exception e) {

                }
                if (iconBitmap == null) {
                    shortcutIcon = Icon.createWithResource(context, R.drawable.ic_launcher);

                } else {
                    shortcutIcon = Icon.createWithBitmap(iconBitmap);
                }

                Intent intent = new Intent(context, SchemeActivity.class);
                // ShortcutInfo rejects an intent that has no action, so ACTION_VIEW is required
                // here.
                intent.setAction(Intent.ACTION_VIEW);
                // The app id also serves as the shortcut id, so pinning the same app twice reuses
                // that id.
                intent.putExtra("shortcut_appid", appInfo.appId);

                // 创建快捷方式对象
                ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(context, appInfo.appId)
                        .setIcon(shortcutIcon)
                        // 快捷方式名称
                        .setShortLabel(appInfo.name)
                        .setIntent(intent)
                        .build();
                // 添加快捷方式后的回调广播
                try {
                    PendingIntent shortcutCallbackIntent =
                            PendingIntent.getBroadcast(context, 0, new Intent(context, ShortcutReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                    // A false return means the request was not made, so the user is prompted to
                    // enable shortcut permission in settings.
                    if (!shortcutManager.requestPinShortcut(pinShortcutInfo, shortcutCallbackIntent.getIntentSender())) {
                        ToastUtils.showToastShortGravity(MyApplication.getContext(),"请前往设置开启快捷方式权限");
                    }
                } catch (Exception e) {
                }
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
}
