package com.ld.phonestore.network.entry;

import java.util.Objects;

/** An emulator of the user with the sync state of one uploaded app on it. */
public class MnqSyncAndRecord {
    public String deviceId;
    public String mnqId;
    public String mnqName;
    public Integer versionType;
    /** Sync state on this emulator (0 none, 1 syncing, 2 done, 3 failed). */
    public int status;
    public String errorMsg;
    /** Chosen in the picker (local only). */
    public boolean mSelect;

    public String getName() {
        return mnqName;
    }

    /** The label of an emulator version type as the pickers show it after the name, e.g. "9" gives "v9". */
    public String getName(Integer versionType) {
        return versionType == null ? "" : "v" + versionType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MnqSyncAndRecord)) return false;
        MnqSyncAndRecord that = (MnqSyncAndRecord) o;
        return Objects.equals(deviceId, that.deviceId) && Objects.equals(mnqId, that.mnqId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceId, mnqId);
    }
}
