package com.ld.game.entry;

import java.io.Serializable;

/** An article/post card ("article&img&log" sections). */
public class LeiFenRecommBean implements Serializable {
    public String id;
    public String title;
    public String remark;
    public String cover;
    public String type;
    public String userId;
    public String headImg;
    public String gameName;
}
