package com.ld.phonestore.network.entry;

/** Page request of the web-game list. */
public class WebGameRequest {
    public int current = 1;
    public int size = 20;
}
