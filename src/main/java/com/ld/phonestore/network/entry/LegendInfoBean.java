package com.ld.phonestore.network.entry;

import androidx.databinding.BaseObservable;

/** A news item of a legend game (id, type, title, cover, remark, time). */
public class LegendInfoBean extends BaseObservable {
    public int id;
    public String type;
    public String title;
    public String cover;
    public String remark;
    public String createTime;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }
}
