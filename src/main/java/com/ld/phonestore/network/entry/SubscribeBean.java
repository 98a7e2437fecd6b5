/*
 * One subscription record: the game's id, name, package, icon, version code and download URL,
 * together with push id and count, type, game status and creation time.
 */
package com.ld.phonestore.network.entry;

public class SubscribeBean {

    public String packageName;
    public String createTime;
    public int gameId;
    public int type;
    public String gameName;
    public String pushId;
    public String downloadUrl;
    public int pushCount;
    public int versionCode;
    public String icon;
    public int gameStatus;
    public int randomInt;
}
