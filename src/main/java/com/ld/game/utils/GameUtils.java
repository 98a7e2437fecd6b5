/*
 * Holds shared UI helpers and app-wide state: a compact popularity formatter, elapsed-time
 * formatting into Chinese relative labels, date parsing and formatting, and a click throttle. The
 * LiveData fields and flags are public statics read and written elsewhere; lastClickTime and the
 * lazily created simpleDateFormat persist between calls, so these methods keep state for the whole
 * process.
 */
package com.ld.game.utils;

import androidx.lifecycle.MutableLiveData;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 通用工具类
 */

public class GameUtils {
    /**
     * Minimum gap in milliseconds between two calls of isFastClick for it to return true.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;
    public static MutableLiveData<Boolean> mHotLiveData = new MutableLiveData<Boolean>();
    public static MutableLiveData<List<String>> mUpdateLiveData = new MutableLiveData<List<String>>();
    public static boolean isShowUpdateHot = true;
    public static final long oneHour = 60 * 60 * 1000;
    public static final long oneMinutes = 60 * 1000;
    public static final long oneDay = 60 * 60 * 24 * 1000;
    public static String gameId = "";

    /**
     * Formats counts: below 1000 unchanged, up to 9999 in thousands with one decimal ("k"), up to
     * 100000 in ten-thousands ("w"), above that "10w+". A zero decimal is dropped: 2000 gives
     * "2k", 1500 gives "1.5k", 12345 gives "1.2w".
     */
    public static String changeText(int hot) {
        DecimalFormat df = new DecimalFormat("0.0");
        if (hot < 1000) {
            return hot + "";
        } else if (hot < 10000) {
            String display = df.format((float) hot / 1000);
            if (display.contains(".0")) {
                return hot / 1000 + "k";
            } else {
                return display + "k";
            }
        } else if (hot <= 100000) {
            String display = df.format((float) hot / 10000);
            if (display.contains(".0")) {
                return hot / 10000 + "w";
            } else {
                return display + "w";
            }
        } else {
            return "10w+";
        }
    }

    /**
     * 时间转换小时
     *
     * @param time
     * @return
     */
    public static String getHour(long time) {
        // Removes whole days, then counts whole hours: 90,000,000 ms is one day plus 3,600,000 ms,
        // giving "1". The only value starting with "0" is "0" itself, which becomes an empty
        // string.
        String hourS = String.valueOf((time - oneDay * (time / oneDay)) / oneHour);
        if (hourS.startsWith("0")) {
            return hourS.substring(1);
        } else {
            return hourS;
        }
    }

    public static long getLongTime(String time) {
        long longTime = System.currentTimeMillis();
        if (!StringUtils.isEmpty(time)) {
            try {
                // The formatter is shared and created on first use, and the pattern is reapplied
                // on every call. Empty or unparseable input falls back to the current time.
                if (simpleDateFormat == null) {
                    simpleDateFormat = new SimpleDateFormat();
                }
                simpleDateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
                Date date = simpleDateFormat.parse(time);
                longTime = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return longTime;
    }

    public static SimpleDateFormat simpleDateFormat;

    /**
     * 时间转换分钟
     *
     * @param time
     * @return
     */
    public static String getMinutes(long time) {
        long dayRest = time - oneDay * (time / oneDay);
        // Strips whole days and whole hours, then counts minutes: 3,750,000 ms leaves 150,000 ms
        // after one hour, giving "2".
        String hourS = String.valueOf((dayRest - oneHour * (dayRest / oneHour)) / oneMinutes);
        if (hourS.startsWith("0")) {
            return hourS.substring(1);
        } else {
            return hourS;
        }
    }

    public static String getTime() {
        String time;
        Date date = new Date();//取时间

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        time = sdf.format(date);
        return time;
    }

    /**
     * 防止连续点击
     *
     * @return
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Returns true when at least 1000 ms have passed since the previous call; the time is
        // recorded on every call, so a run of rapid calls keeps returning false.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    public static String getTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formats as yyyy-MM-dd; through getLongTime, empty or unparseable input yields today's
        // date.
        return sdf.format(new Date(getLongTime(time)));
    }

    /**
     * Turns an elapsed duration into a label: under a minute "刚刚", then minutes, hours, "昨天" for
     * exactly one whole day, or a day count up to six days; seven days or more returns null.
     */
    public static String getTime(long times) {
        if (times < oneMinutes) {
            return "刚刚";
        } else if (times < oneHour) {
            return getMinutes(times) + "分钟前";
        } else if (times < oneDay) {
            return getHour(times) + "小时前";
        } else if (times < oneDay * 7) {
            int days = (int) (times / oneDay);
            if (days == 1) {
                return "昨天";
            } else{
                return days + "天前";
            }
        }else {
            return null;
        }
    }
}
