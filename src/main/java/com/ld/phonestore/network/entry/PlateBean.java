package com.ld.phonestore.network.entry;

import java.io.Serializable;

/** A forum plate (id; fid of its forum; label "hot" etc.). */
public class PlateBean implements Serializable {
    public int id;
    public int fid;
    public String name;
    public String title;
    public String label;
    public String icon;
    public String desc;
    public int topicNum;
    public int postNum;
}
