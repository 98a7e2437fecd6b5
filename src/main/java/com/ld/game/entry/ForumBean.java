package com.ld.game.entry;

import java.io.Serializable;

/** A forum plate ({@code forum/zs/forumPlate/listByType}). */
public class ForumBean implements Serializable {
    public int id;
    public int fid;
    public String name;
    public String icon;
    public String remark;
    public int topicNum;
    public int postNum;
    /** The plate page header: a background image URL, or else a colour ("#RRGGBB" or "RRGGBB"). */
    public String background;
    public String colorValue;
}
