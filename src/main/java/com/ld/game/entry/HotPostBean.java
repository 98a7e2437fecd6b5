package com.ld.game.entry;

import java.io.Serializable;

/** A hot post of the community page. */
public class HotPostBean implements Serializable {
    public int id;
    public String title;
    public String cover;
    public int fid;
}
