package com.ld.phonestore.utils;

import org.jsoup.Jsoup;

/** HTML helpers over Jsoup. */
public class JsoupUtil {
    /** The plain text of an HTML fragment, every tag removed. */
    public static String none(String html) {
        if (html == null) return "";
        return Jsoup.parse(html).text();
    }
}
