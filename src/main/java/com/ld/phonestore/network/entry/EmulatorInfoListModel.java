package com.ld.phonestore.network.entry;

/** One emulator (device) of the user that apps can be synced to. */
public class EmulatorInfoListModel {
    public String deviceId;
    public String mnqId;
    public String mnqName;
    public Integer versionType;
    public int status;
}
