package com.ld.game.entry;

/** Body of the download-state report of a synced (cloud-phone to local) download. */
public class DownloadReportBody {
    public String deviceId;
    public int status;
    public int uploadId;
    public int syncId;
}
