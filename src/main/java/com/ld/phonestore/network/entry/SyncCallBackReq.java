package com.ld.phonestore.network.entry;

/** Outcome of one sync on the device (status, error text). */
public class SyncCallBackReq {
    public String errMsg;
    public int status;
    public int syncId;

    public SyncCallBackReq(String errMsg, int status, int syncId) {
        this.errMsg = errMsg;
        this.status = status;
        this.syncId = syncId;
    }
}
