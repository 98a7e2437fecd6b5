package com.ld.phonestore.login.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.ld.sdk.account.api.result.PackageResultInfo;
import com.ld.sdk.account.entry.info.AccountMsgInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Red-dot state of messages and gifts: the ids the user has seen are kept per set ("msgSet",
 * "giftSet"); an item whose id is not in its set is unread. Saving a set posts its name.
 */
public class HotStatusUtils {
    private static final String SP_NAME = "hot_status";
    private static final MutableLiveData<String> LIVE_DATA = new MutableLiveData<>();

    public static MutableLiveData<String> getLiveData() {
        return LIVE_DATA;
    }

    public static int getUnread(Context context, List<AccountMsgInfo> list, String setName) {
        if (context == null || list == null) return 0;
        Set<String> seen = seen(context, setName);
        int unread = 0;
        for (AccountMsgInfo info : list) {
            if (info != null && !seen.contains(String.valueOf(info.id))) unread++;
        }
        return unread;
    }

    /** Marks every gift of the list as seen. */
    public static void saveSet(Context context, List<PackageResultInfo.DataBean.ReceivedlistBean> list, String setName) {
        if (context == null || list == null) return;
        Set<String> seen = seen(context, setName);
        for (PackageResultInfo.DataBean.ReceivedlistBean bean : list) {
            if (bean != null) seen.add(String.valueOf(bean.id));
        }
        save(context, setName, seen);
    }

    private static Set<String> seen(Context context, String setName) {
        return new HashSet<>(prefs(context).getStringSet(setName, new HashSet<>()));
    }

    private static void save(Context context, String setName, Set<String> seen) {
        prefs(context).edit().putStringSet(setName, seen).apply();
        LIVE_DATA.postValue(setName);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
