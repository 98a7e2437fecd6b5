package com.ld.phonestore.network.entry;

/** An app the user uploaded from the emulator (phone-sync list). */
public class AppBean {
    public int id;
    public int gameId;
    public String appName;
    public String appPackageName;
    public String appSize;
    public String iconUrl;
    public String url;
}
