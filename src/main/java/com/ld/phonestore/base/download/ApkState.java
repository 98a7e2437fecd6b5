package com.ld.phonestore.base.download;

/**
 * An app package change posted by ApkManager.apkChange: packetName is the intent data
 * ("package:<name>") and state "added" or "removed".
 */
public class ApkState {
    public String packetName;
    public String state;

    public ApkState(String packetName, String state) {
        this.packetName = packetName;
        this.state = state;
    }
}
