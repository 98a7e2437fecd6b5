package com.ld.phonestore.base.download;

/** Told when a download starts (isComplete false) or completes (true), for game gameId. */
public interface DownloadListener {
    void callback(boolean isComplete, boolean isReDown, int gameId);
}
