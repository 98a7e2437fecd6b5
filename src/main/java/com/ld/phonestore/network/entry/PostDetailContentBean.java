package com.ld.phonestore.network.entry;

import java.io.Serializable;
import java.util.List;

/** A forum post with its author and counters. */
public class PostDetailContentBean implements Serializable {
    public int id;
    public int fid;
    /** Sub-plate id. */
    public int sid;
    public String title;
    public String content;
    public String ctime;
    public String postTime;
    public String nikeName;
    public String headPortraitUrl;
    public String userIp;
    public String uid;
    public List<String> images;
    public List<String> video;
    public int give;
    public int thumbupNum;
    public int postNum;
    /** Pinned to the top of its plate (the top-post list marks its posts so). */
    public boolean top;
    public String source;
    public boolean isMine;
    public int oneself;
}
