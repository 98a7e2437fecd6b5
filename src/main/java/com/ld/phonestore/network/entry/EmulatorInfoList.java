package com.ld.phonestore.network.entry;

import java.util.List;

/** The user's emulators. */
public class EmulatorInfoList {
    public List<EmulatorInfoListModel> list;

    public EmulatorInfoList(List<EmulatorInfoListModel> list) {
        this.list = list;
    }
}
