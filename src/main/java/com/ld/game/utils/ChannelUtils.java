/*
 * Resolves the install channel name, main channel id and sub-channel id, and answers keyword
 * questions about the channel name. The values are cached in static fields, and the first getter
 * that finds its field empty calls getChannelInfo, which acts only when all three are empty.
 * getChannelInfo prefers the name and sub-channel id saved in the "config" preferences. Otherwise
 * it reads all three values from the Walle channel block embedded in the APK, falling back to
 * fixed defaults, and saves the name and sub-channel id when running in the default process. The
 * main channel id is never saved, so it is read from the APK again in each process.
 */
package com.ld.game.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.brinonex.channel.common.ChannelReader;
import com.ld.commonlib.utils.SPUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

import java.io.File;

public class ChannelUtils {
    private static String curChannelId;
    private static String curSunChannelId;
    private static String curChannelName;

    public static final String SEARCH_CONTAIN = "搜索投放";
    public static final String TOU_TIAO_CONTAIN = "头条";
    public static final String JING_PIN_CONTAIN = "竞品词";
    public static final String HANG_YE_CONTAIN = "行业词";
    public static final String ZHE_KOU_CONTAIN = "折扣词";
    public static final String YING_YONG_BAO_CHANNEL_NAME = "应用宝";

    public static String getAllChannelFormat() {
        // Joins the two ids with a hyphen, e.g. "100" and "7" give "100-7"; each getter may first
        // trigger channel resolution.
        return String.format("%s-%s", getChannelId(), getSunChannelId());
    }


    //获取是否同意协议的状态
    @SuppressWarnings("unchecked")
    public static boolean isAgreeUserProtocol(Context context) {
        // Defaults to false when the preference was never written.
        return (Boolean) SPUtils.get(context, "config",
                "show_user_agreement", Boolean.FALSE);
    }

    //获取渠道名称
    public static String getChannelName(Context context) {
        // getChannelInfo is called on every request while the cached name is empty or null.
        if (curChannelName == null || curChannelName.isEmpty()) {
            getChannelInfo();
        }
        return curChannelName;
    }


    /**
     * Reads a channel string from the installed APK file itself through ChannelReader. Returns
     * null when there is no context or no source path.
     */
    public static String getApkInfo(Context context) {
        if (context == null)
            return null;
        String mApkPath = getApkPath(context);
        if (TextUtils.isEmpty(mApkPath)) {
            return null;
        }
        return ChannelReader.readChannel(new File(mApkPath));
    }

    private static String getApkPath(Context context) {
        String apkPath = null;
        try {
            ApplicationInfo applicationInfo =
                    context.getApplicationInfo();
            if (applicationInfo != null) {
                apkPath = applicationInfo.sourceDir;
            }
        } catch (Throwable e) {
            // ignore
        }
        return apkPath;
    }

    /**
     * Reads all three values from the APK and then persists two of them; it is reached only when
     * the preferences hold no channel name.
     */
    private static void getOriginChannel() {
        try {
            curChannelName = getWalleChannelName();
            curSunChannelId = getWalleSunChannelId();
            curChannelId = getWalleChannelId();
            writeChannelInfo();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


    private static String getWalleChannelId() {
        ChannelInfo channelInfo =
                WalleChannelReader.getChannelInfo(ApplicationUtils.getApplication());

        // Without channel info or extra entries, the fixed default id is returned. With extras but
        // no "mainchannel" key, the map lookup returns null.
        if (channelInfo != null && channelInfo.getExtraInfo() != null) {
            return channelInfo.getExtraInfo().get("mainchannel");
        }
        return "19100";
    }

    private static String getWalleChannelName() {
        String channel = WalleChannelReader.getChannel(ApplicationUtils.getApplication());
        // An empty or missing channel falls back to the fixed default name.
        return StringUtils.isEmpty(channel) ? "云手机华为" : channel;
    }

    private static String getWalleSunChannelId() {
        ChannelInfo channelInfo =
                WalleChannelReader.getChannelInfo(ApplicationUtils.getApplication());

        if (channelInfo != null && channelInfo.getExtraInfo() != null) {
            return channelInfo.getExtraInfo().get("sunchannel");
        }
        return "19101";
    }

    private static void getChannelInfo() {
        try {
            // Runs only when all three fields are empty, so a getter whose own field is empty
            // while another field is set gets no new value from here.
            if (StringUtils.isEmpty(curChannelName) && StringUtils.isEmpty(curChannelId) && StringUtils.isEmpty(curSunChannelId)) {
                Application context = ApplicationUtils.getApplication();
                String channel_name = (String) SPUtils.get(context, "config", "channel_name", "");
                // A saved name means an earlier run already resolved the channel. The sub-channel
                // id also comes from preferences, but the main id is read from the APK again.
                if (channel_name.isEmpty()) {
                    getOriginChannel();
                } else {
                    curChannelName = channel_name;
                    curSunChannelId = (String) SPUtils.get(context, "config", "sun_channel_id", "");
                    curChannelId = getWalleChannelId();
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void writeChannelInfo() {
        try {
            Application context = ApplicationUtils.getApplication();
            String processName = ProcessUtils.getProcessName(context);
            // Only the default process writes preferences; other processes keep the values in
            // memory only.
            boolean defaultProcess = processName != null && processName.equals(context.getPackageName());
            if (defaultProcess) {
                SPUtils.put(context, "config", "channel_name", curChannelName);
                SPUtils.put(context, "config", "sun_channel_id", curSunChannelId);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static String getChannelId() {
        if (curChannelId == null || curChannelId.isEmpty()) {
            getChannelInfo();
        }
        return curChannelId;
    }

    public static String getSunChannelId() {
        if (curSunChannelId == null || curSunChannelId.isEmpty()) {
            getChannelInfo();
        }
        return curSunChannelId;
    }

    public static boolean isPutOnChannel(Context context) {
        String channel_name = getChannelName(context);
        // Uses substring matches, so a name containing any one of the four keywords counts.
        if (channel_name != null
                && (channel_name.contains(ZHE_KOU_CONTAIN)
                || channel_name.contains(JING_PIN_CONTAIN)
                || channel_name.contains(HANG_YE_CONTAIN)
                || channel_name.contains(TOU_TIAO_CONTAIN))) {
            return true;
        }
        return false;
    }


    public static boolean isSearchPutOnChannel(Context context) {
        String channel_name = getChannelName(context);
        if (channel_name != null
                && (channel_name.contains(SEARCH_CONTAIN))) {
            return true;
        }
        return false;
    }

    public static boolean isTouTiao(Context context) {
        String channel_name = getChannelName(context);
        if (channel_name != null
                && (channel_name.contains(TOU_TIAO_CONTAIN))) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the other checks, this one needs an exact match of the whole name.
     */
    public static boolean isYingYongBao(Context context) {
        String channel_name = getChannelName(context);
        if (channel_name != null
                && (channel_name.equals(YING_YONG_BAO_CHANNEL_NAME))) {
            return true;
        }
        return false;
    }

    public static String getGameIdByChannel(Context context) {
        String gameId = "";
        String channel_name = getChannelName(context);
        if (channel_name != null) {
            gameId = getGameId(channel_name);
        }
        return gameId;
    }

    /**
     * Takes everything after the last "GameId" marker, checking the full-width-colon form first;
     * both markers are 7 characters long. Example: "xGameId:123" finds the marker at index 1 and
     * returns substring(8), which is "123". A name that ends right at the marker, or has no
     * marker, returns "". A null name throws.
     */
    public static String getGameId(String channelName) {
        String gameId = "";
        int i = channelName.lastIndexOf("GameId：");
        int j = channelName.lastIndexOf("GameId:");
        if (i != -1) {
            if (channelName.length() > 7 + i) {
                gameId = channelName.substring(i + 7);
            }
        } else if (j != -1) {
            if (channelName.length() > 7 + j) {
                gameId = channelName.substring(j + 7);
            }
        }
        return gameId;
    }
}
