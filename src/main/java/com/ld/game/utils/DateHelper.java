package com.ld.game.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting for game and draft times.
 */
public class DateHelper {

    /** "yyyy-MM-dd HH:mm" in local time for a millisecond timestamp. */
    public static String getDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** Whether the timestamp falls on today's local date. */
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Turns a UTC time from the backend ("2021-05-06T07:08:09.000Z", with or without millis or the
     * "T") into a local "yyyy-MM-dd" date. Text that can't be parsed is returned as it is.
     */
    public static String utc2Local(String utcTime) {
        if (utcTime == null || utcTime.isEmpty()) {
            return "";
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat utc = new SimpleDateFormat(pattern, Locale.US);
                utc.setTimeZone(TimeZone.getTimeZone("UTC"));
                utc.setLenient(false);
                Date date = utc.parse(utcTime);
                if (date != null) {
                    SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    local.setTimeZone(TimeZone.getDefault());
                    return local.format(date);
                }
            } catch (Exception ignored) {
            }
        }
        return utcTime;
    }
}
