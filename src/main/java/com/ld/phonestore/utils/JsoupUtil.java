package com.ld.phonestore.utils;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

/** HTML helpers over Jsoup. */
public class JsoupUtil {
    /** The text of an HTML fragment with every tag removed. */
    public static String none(String html) {
        if (html == null) return "";
        return Jsoup.clean(html, Safelist.none());
    }
}
