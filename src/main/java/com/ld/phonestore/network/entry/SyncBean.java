package com.ld.phonestore.network.entry;

/** New emulator-sync message: whether something is waiting and its id. */
public class SyncBean {
    public boolean hasNew;
    public int syncId;
    public String message;
}
