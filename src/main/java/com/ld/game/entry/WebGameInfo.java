package com.ld.game.entry;

import java.io.Serializable;

/** A web (H5) game of the web-game list. */
public class WebGameInfo implements Serializable {
    public String id;
    public String gameName;
    public String icon;
    public String gameUrl;
    public String appDesc;
}
