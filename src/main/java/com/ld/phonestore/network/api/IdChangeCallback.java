package com.ld.phonestore.network.api;

/** Receives the label (channel or type list) text of a label request. */
public interface IdChangeCallback {
    void callback(String result);
}
