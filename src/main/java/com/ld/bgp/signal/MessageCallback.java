package com.ld.bgp.signal;

/**
 * Receives a message as a tag and its data, both strings.
 */
public interface MessageCallback {
    void onMessage(String tag, String data);
}
