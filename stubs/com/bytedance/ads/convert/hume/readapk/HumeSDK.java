// Stand-in for ByteDance's Hume channel reader (com.bytedance.ads.convert, not served): answers the channel
// that an ad platform wrote into the installed APK; this build's APK carries none, so "".
package com.bytedance.ads.convert.hume.readapk;

import android.content.Context;

import com.brinonex.channel.common.ChannelReader;

import java.io.File;

public class HumeSDK {
    public static String getChannel(Context context) {
        if (context == null || context.getApplicationInfo() == null || context.getApplicationInfo().sourceDir == null) return "";
        String c = ChannelReader.readChannel(new File(context.getApplicationInfo().sourceDir));
        return c == null ? "" : c;
    }
}
