package com.ld.phonestore.base.utils;

import com.ld.phonestore.base.bean.MessageEvent;

/**
 * All methods are empty, so posted events reach no subscriber. The constants and messageEvent are
 * not used in this class.
 */
public class EventBusUtils {
    public static final int SHOW_POPWONDIW_BG = 10101;
    public static final int HIDE_POPWONDIW_BG = 10102;
    public static final int UPDATE_SHOW_HOT = 10103;
    private static MessageEvent messageEvent = new MessageEvent();

    // 空实现
    public static void register(Object subscriber) {
    }

    // 空实现
    public static void unregister(Object subscriber) {
    }

    // 空实现
    public static void post(Object object) {
    }

}
