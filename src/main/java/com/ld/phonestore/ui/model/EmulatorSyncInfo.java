package com.ld.phonestore.ui.model;

import com.ld.phonestore.network.entry.MnqSyncAndRecord;

import java.util.List;

/** The sync records of one uploaded app (package/sync/getSyncRecords). */
public class EmulatorSyncInfo {
    public List<MnqSyncAndRecord> records;
    public int total;
    /** How many emulators the user has. */
    public int devices;
}
