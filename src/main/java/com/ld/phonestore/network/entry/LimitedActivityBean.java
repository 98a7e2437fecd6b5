package com.ld.phonestore.network.entry;

/** The limited-time activity: whether to show the pop-up, and its page. */
public class LimitedActivityBean {
    public boolean showWindow;
    public String url;
    public String title;
    public String endTime;
}
