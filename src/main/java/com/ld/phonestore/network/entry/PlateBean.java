package com.ld.phonestore.network.entry;

import java.io.Serializable;

/** A forum plate (id; fid of its forum; label: 6 hot, 7 activity, 8 notice, as the plate page tags it). */
public class PlateBean implements Serializable {
    public int id;
    public int fid;
    public String name;
    public String title;
    public int label;
    public String icon;
    public String desc;
    public int topicNum;
    public int postNum;
}
