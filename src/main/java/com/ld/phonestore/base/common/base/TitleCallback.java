package com.ld.phonestore.base.common.base;

/** Told the title a page fragment wants its host to show. */
public interface TitleCallback {
    void callTitle(String title);
}
