/*
 * Opens a web address outside the app. For type "2" it first hands the address to any receiver of
 * the OPEN_HOST_URI broadcast; otherwise, or when no receiver exists, it sends a VIEW intent,
 * preferring the stock com.android.browser activity and falling back to an intent parsed from the
 * address itself. Null addresses are ignored, and failures are logged or passed to
 * MethodExceptionHandler.
 */
package com.ld.game.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.net.URISyntaxException;
import java.util.List;

/**
 * Desc：跳转到浏览器
 */

public class JumpWebUtils {



    public static String OPEN_HOST_URI = "android.intent.action.OPEN_HOST_URI";

    /**
     * 跳转浏览器
     *
     * @param context  .
     * @param path     跳转类型，为"2"时优先交给OPEN_HOST_URI广播的接收方处理
     * @param webPath  跳转地址
     */
    public static void jumpWeb(Context context, String path, String webPath) {
        if (webPath == null) {
            return;
        }
        try {
            if (path.equals("2")) {
                PackageManager pm = context.getPackageManager();
                Intent i = new Intent(OPEN_HOST_URI);
                // 接受广播的应用的数量
                int appsNum = pm.queryBroadcastReceivers(i, 0).size();
                // The broadcast is sent only when at least one receiver is registered, carrying
                // the address in the "uri" extra.
                if (appsNum > 0) {
                    i.putExtra("uri", webPath);
                    context.sendBroadcast(i);
                    return;
                }
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(webPath));
            boolean has = hasbrowser(context, intent);
            if (has) {
                try {
                    // The explicit component targets the stock browser; if starting it throws, the
                    // parsed-intent fallback is tried instead.
                    intent.setComponent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));
                    context.startActivity(intent);
                } catch (Exception e) {
                    try {
                        Intent marketIntent = parseWebIntent(webPath);
                        // FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an
                        // Activity.
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(marketIntent);
                    } catch (Exception eMarket) {
                        eMarket.printStackTrace();
                    }
                }
            } else {
                try {
                    Intent marketIntent = parseWebIntent(webPath);
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(marketIntent);
                } catch (Exception eMarket) {
                    eMarket.printStackTrace();
                }
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * 将跳转地址解析为可由外部浏览类应用处理的Intent
     *
     * @param webPath 跳转地址
     * @return .
     */
    private static Intent parseWebIntent(String webPath) throws URISyntaxException {
        // parseUri accepts both plain URLs and intent: URIs; clearing the component and selector
        // stops the URI from naming a specific activity, and the browsable category limits matches
        // to activities that accept browsable intents.
        Intent intent = Intent.parseUri(webPath, 0);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }

    /**
     * 是否有默认浏览器包名
     *
     * @param context .
     * @param intent  .
     * @return .
     */
    private static boolean hasbrowser(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : list) {
            // Uses contains, so any default handler whose package name includes
            // com.android.browser counts.
            if (info.activityInfo.packageName.contains("com.android.browser")) {
                return true;
            }
        }
        return false;
    }

}
