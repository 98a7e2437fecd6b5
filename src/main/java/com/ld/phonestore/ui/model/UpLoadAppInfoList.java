package com.ld.phonestore.ui.model;

import java.util.List;

/** The apps the user has uploaded; records is null when the server answered none. */
public class UpLoadAppInfoList {
    public final List<UpLoadAppInfoModel> records;

    public UpLoadAppInfoList(List<UpLoadAppInfoModel> records) {
        this.records = records;
    }
}
