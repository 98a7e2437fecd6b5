package com.ld.game.entry;

import java.io.Serializable;

/** A picture card of the home page ("old_img" sections and recent-update cards). */
public class OldImage implements Serializable {
    public int id;
    public String title;
    public String descs;
    public String link;
    public String auth;
    public String cdnl;
    public String urls;
    public String newVersionUrl;
    public String reserTime;
    public String updateTime;
    public GameInfoBean gameInfo;
}
