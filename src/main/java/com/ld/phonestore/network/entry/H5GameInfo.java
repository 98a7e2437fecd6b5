/*
 * Flat record of a game's display state: identity, size, download URL, reservation state, an h5
 * button's progress and text, and a taskId that starts at 0.
 */
package com.ld.phonestore.network.entry;

public class H5GameInfo {

    public int id;
    public int status;
    public String icon;
    public String gameName;
    public String descTab;
    public long gameSize;
    public String gameSltUrl;
    public int reservedNum;
    public String appPackageName;
    public int h5BtnProgress;
    public String h5BtnText;
    public String downloadUrl;
    public boolean reserved;
    public String reserveTime;
    public int taskId = 0;
}
