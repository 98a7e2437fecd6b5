package com.ld.phonestore.network.entry;

/** Asks for the sync records of one uploaded app. */
public class QuerySyncRecordStatusReq {
    public int uploadId;

    public QuerySyncRecordStatusReq(int uploadId) {
        this.uploadId = uploadId;
    }
}
