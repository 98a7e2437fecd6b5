package com.ld.phonestore.network.api;

/**
 * Receives the result of one ApiManager request on the main thread; {@code data} is null when the
 * request failed.
 */
public interface ResultDataCallback<T> {
    void callback(T data);
}
