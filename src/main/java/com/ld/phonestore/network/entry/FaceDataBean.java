package com.ld.phonestore.network.entry;

import java.util.List;

/** The emoji list of assets/emoje.json. */
public class FaceDataBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
