package com.ld.phonestore.network.entry;

/** Marks the sync record syncId of a device/emulator as handled. */
public class UpdateSyncRecordReq {
    public String deviceId;
    public String mnqId;
    public int syncId;

    public UpdateSyncRecordReq(String deviceId, String mnqId, int syncId) {
        this.deviceId = deviceId;
        this.mnqId = mnqId;
        this.syncId = syncId;
    }
}
