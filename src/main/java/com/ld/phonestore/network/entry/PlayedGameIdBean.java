package com.ld.phonestore.network.entry;

/** A game the user played (id and when). */
public class PlayedGameIdBean {
    public int gameId;
    public String time;
}
