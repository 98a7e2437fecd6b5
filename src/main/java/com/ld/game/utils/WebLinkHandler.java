package com.ld.game.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links that are not web pages (app schemes such as market:// or the app's own deep links)
 * with the app that handles them. Returns false for http(s) links and for links nothing handles,
 * so the caller opens them its own way.
 */
public class WebLinkHandler {

    public static boolean handle(Context context, String url, boolean newTask) {
        if (context == null || url == null) {
            return false;
        }
        String link = url.trim();
        if (link.isEmpty() || !link.contains(":")) {
            return false;
        }
        String scheme = Uri.parse(link).getScheme();
        if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
